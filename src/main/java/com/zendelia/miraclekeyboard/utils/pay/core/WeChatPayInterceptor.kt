/*
 * Handles WeChat payments as one step of the chain and passes every other method on. For WeChat it
 * checks that the app is installed, then sends an SDK pay request or opens an H5 page. Neither
 * path calls proceed, so the chain reports no payProcessEnd for it.
 */
package com.zendelia.miraclekeyboard.utils.pay.core

import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.utils.WeChatUtils
import com.zendelia.miraclekeyboard.utils.openH5Pay
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import com.zendelia.miraclekeyboard.utils.pay.core.interceptor.PayInterceptor

class WeChatPayInterceptor : PayInterceptor {
    /**
     * Created with the application context and registered once per interceptor instance, before
     * any intercept call.
     */
    private val wxApi: IWXAPI = WXAPIFactory.createWXAPI(Utils.getApp(), WeChatUtils.APP_WECHAT_ID)
    init {
        wxApi?.registerApp(WeChatUtils.APP_WECHAT_ID)
    }
    override fun intercept(chain: PayInterceptor.Chain) {
        val request: PayRequest = chain.request
        val params: PayParamBean? = request.payParams
        val listener: PayProcessListener? = chain.payProcessListener
        if (request.payMethod == PayMethod.WX_PAY) {
            if (wxApi != null && !wxApi.isWXAppInstalled) {
                if (listener != null) {
                    // The core listener treats false as a missing app and drops a one-shot
                    // listener; the return sends no pay request.
                    listener.checkClient(request, false)
                }
                return
            }
            // Only an explicit appPay of true uses the SDK; false or null falls back to the H5
            // route.
            if (params != null && params.appPay == true) {
                val req = PayReq()
                val dataMap = params.dataMap
                req.appId = dataMap?.appId
                req.partnerId = dataMap?.partnerId
                req.prepayId = dataMap?.prepayId
                req.packageValue = dataMap?.packageValue
                req.nonceStr = dataMap?.noncestr
                req.timeStamp = dataMap?.timeStamp
                req.sign = dataMap?.sign
                wxApi?.sendReq(req)
            } else {
                openH5Pay(request.payParamsStr, request.payMethod)
            }
        } else {
            chain.proceed(chain.request)
        }
    }
}
