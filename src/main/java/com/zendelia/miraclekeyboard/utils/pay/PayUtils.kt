/*
 * Starts a payment through the WeChat or Alipay app, or falls back to a web payment page, and
 * reports the outcome through a callback taking success and whether to show tips. invokePay
 * dispatches on payType: 1 goes to weChatPay, 2 handles Alipay, and any other value does nothing
 * beyond setting payFrom. Both app paths use openH5Pay when info is null or appPay is not true.
 */
package com.zendelia.miraclekeyboard.utils.pay

import android.content.Intent
import android.net.Uri
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.frame.basic.base.ui.toast.normalToast
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.net.NetworkService
import com.zendelia.miraclekeyboard.utils.WeChatUtils
import com.zendelia.miraclekeyboard.utils.openWeb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

object PayUtils {

   /**
    * Created when the object is first used. If it is null, the install check below passes (null ==
    * false is false) and sendReq is skipped.
    */
   val wxApi: IWXAPI? = WXAPIFactory.createWXAPI(Utils.getApp(), WeChatUtils.APP_WECHAT_ID)

    fun invokePay(payType:Int,info: PayParamBean?, all:String, paySuccess:(isSuccess:Boolean,isShowTips:Boolean)->Unit){
        // Set before the branch, so it changes even for an unhandled payType.
        GlobalConfigConstant.payFrom = 2
        when(payType){
            1->{weChatPay(info,all,paySuccess)}
            2->{
                if (info!=null&&info.appPay==true){
                    // Signing opens orderInfo as a VIEW link instead of running PayTask. The
                    // callback is only called on failure.
                    if (info.isSign==true) {
                        try {
                            val alipaySign:String? = info.dataMap?.orderInfo
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(alipaySign))
                            ActivityUtils.getTopActivity().startActivity(intent)
                            // Reached only if startActivity did not throw.
                            GlobalConfigConstant.openAlipaySigningRequest = true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            normalToast("未检测到支付宝客户端，请安装后重试")
                            paySuccess.invoke(false,false)
                        }
                    } else {
                        MainScope().launch {
                            // payV2 blocks, so flowOn(Dispatchers.Default) runs it off the main
                            // thread. collect stays in MainScope, so the callback runs on the main
                            // thread.
                            flow {
                                // 调用支付宝 PayTask，获取支付结果
                                val pay = PayTask(ActivityUtils.getTopActivity())
                                emit(pay.payV2(info.dataMap?.orderInfo, true))
                            }.flowOn(Dispatchers.Default).collect {
                                LogUtils.d(it)
                                // 处理返回的支付结果
                                val resultStatus = it["resultStatus"] ?: "0"
                                paySuccess.invoke(resultStatus == "9000",true)
                            }
                        }
                    }
                }else{
                    openH5Pay(all,payType)
                }
            }
        }
    }

    private fun weChatPay(params: PayParamBean?, all: String, paySuccess:(isSuccess:Boolean,isShowTips:Boolean)->Unit){
        // On failure the callback gets isShowTips false, since a toast was already shown.
        if (wxApi?.isWXAppInstalled == false) {
            normalToast("检查到您手机没有安装微信，请安装后使用该功能")
            paySuccess.invoke(false,false)
            return
        }
        if (params!=null&&params.appPay==true) {
            val request = PayReq()
            request.appId = params.dataMap?.appId
            request.partnerId = params.dataMap?.partnerId
            request.prepayId = params.dataMap?.prepayId
            request.packageValue = params.dataMap?.packageValue
            request.nonceStr = params.dataMap?.noncestr
            request.timeStamp = params.dataMap?.timeStamp
            request.sign = params.dataMap?.sign
            // The callback is not called on this path.
            wxApi?.sendReq(request)
        }else {
            openH5Pay(all,1)
        }
    }
    /**
     * H5支付
     *
     * @param payParams 支付参数
     */
    fun openH5Pay(payParams:String?,payType:Int) {
        // payParams are Base64-encoded (null becomes an empty string) so the raw string fits in
        // the query. For example, payType 1 ends the URL with "&payType=1".
        val url = NetworkService.baseWebUrl + "/#/paymentApp?payParam=${EncodeUtils.base64Encode2String((payParams?:"").toByteArray())}&payType=$payType"
        openWeb(ActivityUtils.getTopActivity(),url,"支付")
    }
}
