/*
 * Wraps one WeChat OpenSDK handle, created with the application context and the app id, for login
 * and web-page sharing. register must run before sendAuthRequest or shareWeb send anything, and
 * both use the same api handle and skip sending when it is null.
 */
package com.zendelia.miraclekeyboard.utils

import android.content.Context
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.Utils
import com.frame.basic.base.ui.toast.normalToast
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zendelia.funlife.qjjp.R

/**
 * 微信
 */
object WeChatUtils {

    const val APP_WECHAT_ID = "YOUR_WECHAT_APP_ID"

    val isWXAppInstalled: Boolean
        get() = api?.isWXAppInstalled == true

    /**
     * Created once, when the object is first initialized, from the application context.
     */
    private val api: IWXAPI? =
        WXAPIFactory.createWXAPI(Utils.getApp(), APP_WECHAT_ID)

    /**
     * Registers the app id; SdkInit calls it once per process, after consent and before any
     * request is sent.
     */
    fun register() {
        api?.registerApp(APP_WECHAT_ID)
    }

    //微信登录
    fun sendAuthRequest(): Boolean {
        if (null == api) {
            return false
        }

        if(!isWXAppInstalled){
            normalToast("检查到您手机没有安装微信，请安装后使用该功能")
            return false
        }

        val req = SendAuth.Req()
        // Asks for the user-info scope, and the fixed state string is sent along with the request.
        req.scope = "snsapi_userinfo"
        req.state = "yoc_qjjp"

        return api.sendReq(req)
    }

    /**
     * 微信分享
     * flag：0表示聊天，其他表示朋友圈
     */
    fun shareWeb(context: Context?, webUrl: String?, title: String?, content: String?, flag: Int) {
        val webpage = WXWebpageObject().apply {
            webpageUrl = webUrl
        }

        val msg = WXMediaMessage(webpage).apply {
            this.title = title
            this.description = content
        }
        // Every shared page uses the app launcher icon as its thumbnail, decoded from the given
        // context's resources.
        val thumb = BitmapFactory.decodeResource(context?.resources, R.mipmap.ic_launcher)
        msg.setThumbImage(thumb)
        val req = SendMessageToWX.Req().apply {
            message = msg
            // A flag of 0 sends to a chat session, and any other value, such as 1, posts to the
            // timeline.
            scene = if (flag == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        }

        api?.sendReq(req)
    }
}
