/*
 * Receives WeChat Pay results from the OpenSDK and relays them to the rest of the app. onCreate
 * and onNewIntent hand the intent to the lazily created IWXAPI, which calls onResp. For pay
 * responses the error code maps to success, cancel or error. Each outcome is published three ways:
 * a PayStatus posted to PayVM.wxPayParams, a string event through sendMessageWithData, and a call
 * on PayHelper.CLIENT's core process listener. Responses of other types only finish the activity.
 */
package com.zendelia.funlife.qqxl.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.LogUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zendelia.miraclekeyboard.utils.WeChatUtils
import com.zendelia.miraclekeyboard.utils.sendMessageWithData
import com.zendelia.miraclekeyboard.utils.pay.PayHelper
import com.zendelia.miraclekeyboard.utils.pay.PayStatus
import com.zendelia.miraclekeyboard.utils.pay.PayVM

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Created on first use, which is the handleIntent call in onCreate after super.onCreate.
     */
    private val wxApi: IWXAPI by lazy { WXAPIFactory.createWXAPI(this, WeChatUtils.APP_WECHAT_ID) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    /**
     * Only logs; unlike onResp, it does not finish the activity.
     */
    override fun onReq(req: BaseReq) {
        LogUtils.e("onReq", req.transaction)
    }

    override fun onResp(resp: BaseResp) {
        LogUtils.e("onResp", resp.errStr)
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    PayVM.wxPayParams.postValue(PayStatus.SUCCESS)
                    sendMessageWithData("wx_pay_success")
                    PayHelper.CLIENT.getCoreProcessListener().paySuccess()
                }

                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    PayVM.wxPayParams.postValue(PayStatus.CANCEL)
                    sendMessageWithData("wx_pay_cancel")
                    PayHelper.CLIENT.getCoreProcessListener().payCancel()
                }

                else -> {
                    // Any code other than OK or user cancel lands here, including codes the SDK
                    // may add later.
                    PayVM.wxPayParams.postValue(PayStatus.ERROR)
                    sendMessageWithData("wx_pay_failure")
                    PayHelper.CLIENT.getCoreProcessListener().payFailed()
                }
            }
        }
        finish()
    }
}
