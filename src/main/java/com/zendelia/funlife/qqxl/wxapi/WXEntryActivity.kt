/*
 * Receives WeChat OpenSDK callbacks and turns them into toasts and sendMessageWithData events.
 * onCreate and onNewIntent pass the incoming intent to IWXAPI.handleIntent, which calls back onReq
 * or onResp on this activity. onResp picks a branch by the response type. Share results show a
 * toast. Mini program returns forward extMsg. Any other type is read by its error code as a login
 * result. onReq and onResp both end by finishing the activity.
 */
package com.zendelia.funlife.qqxl.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.frame.basic.base.ui.toast.normalToast
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zendelia.miraclekeyboard.constant.EventKey
import com.zendelia.miraclekeyboard.utils.WeChatUtils
import com.zendelia.miraclekeyboard.utils.sendMessageWithData

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Nullable because creation sits inside the try; if createWXAPI or handleIntent throws,
     * onCreate only logs, and the safe calls in onNewIntent skip handling while the field is null.
     */
    private var mIWXAPI: IWXAPI? = null
    private val tag = "WXEntryActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            mIWXAPI = WXAPIFactory.createWXAPI(this, WeChatUtils.APP_WECHAT_ID)
            mIWXAPI?.handleIntent(intent, this)
            LogUtils.e(tag, "onCreate")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(tag, "onCreate===Exception")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Updates the stored intent so later getIntent calls see this intent rather than the one
        // that first launched the activity.
        setIntent(intent)
        mIWXAPI?.handleIntent(intent, this)
        LogUtils.e(tag, "onNewIntent")
    }

    override fun onReq(req: BaseReq?) {
        LogUtils.e(tag, "onReq")
        // Requests coming from WeChat are not handled here; the activity just closes.
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        LogUtils.e(tag, "onResp==" + resp?.errCode)
        when (resp?.type) {
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                //微信分享返回数据  微信官方数值是2 其实是分享
                val result =
                    if (resp.errCode == 0) "分享成功" else "分享失败"
                normalToast(result)
            }
            ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                // 启动小程序回调
                val launchResp = resp as WXLaunchMiniProgram.Resp
                val extraData = launchResp.extMsg // 对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性
                LogUtils.e("小程序app-parameter--->" + extraData)
                // Forwards the app-parameter string to whatever listens on MINI_PROGRAM_BACK; it
                // is not inspected here.
                sendMessageWithData(EventKey.MINI_PROGRAM_BACK, extraData)
            }
            else -> {
                // Error codes not matched by any branch below post no event and show no toast, but
                // still reach finish.
                when (resp?.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        //微信登录返回数据
                        var code = ""
                        // An OK response that is not a SendAuth.Resp leaves code empty, so
                        // WX_LOGIN is still posted, with an empty string.
                        if (resp is SendAuth.Resp) {
                            code = resp.code
                        }
                        sendMessageWithData(EventKey.WX_LOGIN, code)
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        sendMessageWithData(EventKey.WX_CANCEL, "")
                        normalToast("授权取消")
                    }
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                        sendMessageWithData(EventKey.WX_AUTH_DENIED, "")
                        normalToast("授权拒绝")
                    }
                    // These failures post the same WX_CANCEL event as a user cancel, but without a
                    // toast.
                    BaseResp.ErrCode.ERR_COMM, BaseResp.ErrCode.ERR_UNSUPPORT, BaseResp.ErrCode.ERR_SENT_FAILED, BaseResp.ErrCode.ERR_BAN -> {
                        sendMessageWithData(EventKey.WX_CANCEL, "")
                    }
                }
            }
        }
        // Runs after whichever branch was taken, so the activity lives for one response only.
        finish()
    }
}
