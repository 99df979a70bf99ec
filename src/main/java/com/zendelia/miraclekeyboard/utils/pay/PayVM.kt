/*
 * Starts a payment by one of three routes and reports its outcome through callbacks and shared
 * LiveData. pay picks the route: a signing request opens the order info as a VIEW URI, an app
 * payment runs on a coroutine through the Alipay or WeChat SDK, and anything else goes to PayUtils
 * as an H5 payment. Outcomes are wrapped as PayParams and published on payParams. The caller's
 * callbacks are wrapped so that the first one to run also cancels the job and drops all three. For
 * WeChat, the result arrives later as a PayStatus on wxPayParams, which a one-shot observer turns
 * into the same callbacks.
 */
package com.zendelia.miraclekeyboard.utils.pay

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.frame.basic.base.ktx.observeForever
import com.frame.basic.base.ui.toast.normalToast
import com.frame.basic.base.utils.livedata.UnPeekLiveData
import com.tencent.mm.opensdk.modelpay.PayReq
import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.utils.WeChatUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PayVM {
    /**
     * Carries the WeChat result status. wxPay's observer skips null values and resets the value to
     * null after handling one.
     */
    val wxPayParams = UnPeekLiveData<PayStatus>()
    /**
     * Holds the single WeChat observer currently registered. A new wxPay call removes the previous
     * one first, so only the latest payment gets WeChat callbacks.
     */
    internal var observer: Observer<PayStatus?>?=null
    /**
     * Receives completed results as PayParams. The ON_DESTROY handler in pay removes the owner's
     * observers from it.
     */
    private val payParams = UnPeekLiveData<PayParams>()
    private var payObserver: Observer<Lifecycle.Event>?=null

    /**
     * 支付宝唤起APP
     */
    private suspend fun alipay(wxPay : PayParamBean, success: ((PayParams) -> Unit)?=null, cancel: ((PayParams) -> Unit)?=null, error: ((PayParams) -> Unit)?=null){
        // With no foreground activity, this returns without posting anything or calling a
        // callback.
        val act = ActivityUtils.getTopActivity()?:return
        // payV2 blocks until Alipay returns, which is why pay calls this under Dispatchers.IO.
        val result = PayTask(act).payV2(wxPay.dataMap?.orderInfo ?: "", true)
        LogUtils.e(result)
        // A missing resultStatus becomes "0" and so takes the error branch. "5000" posts nothing
        // and calls no callback, so that payment ends with no reported outcome.
        when(result["resultStatus"]?:"0"){
            "9000" -> {
                val paramsBean = PayParams(wxPay, PayType.ALI_PAY, PayStatus.SUCCESS)
                payParams.postValue(paramsBean)
                withContext(Dispatchers.Main){
                    success?.invoke(paramsBean)
                }
            }
            "6001" -> {
                // Cancel and error store the raw SDK result as JSON in result; success does not.
                wxPay.result = GsonUtils.toJson(result)
                val paramsBean = PayParams(wxPay, PayType.ALI_PAY, PayStatus.CANCEL)
                payParams.postValue(paramsBean)
                withContext(Dispatchers.Main){
                    cancel?.invoke(paramsBean)
                }
            }
            "5000" ->{

            }
            else -> {
                wxPay.result = GsonUtils.toJson(result)
                val paramsBean = PayParams(wxPay, PayType.ALI_PAY, PayStatus.ERROR)
                payParams.postValue(paramsBean)
                withContext(Dispatchers.Main){
                    error?.invoke(paramsBean)
                }
            }
        }
    }

    /**
     * 支付
     */
    fun pay(lifecycleOwner: LifecycleOwner, payParamsData: PayParams, success: ((PayParams) -> Unit)?=null, cancel: ((PayParams) -> Unit)?=null, error: ((PayParams) -> Unit)?=null){
        // A signing request only opens the order info and sets the global flag, so no callback
        // fires from here. Any exception while starting it shows the install toast.
        if (payParamsData.wxPay?.isSign == true){
            try {
                ActivityUtils.getTopActivity().startActivity(Intent("android.intent.action.VIEW", Uri.parse(payParamsData.wxPay.dataMap?.orderInfo)))
                GlobalConfigConstant.openAlipaySigningRequest = true
            }catch (e: Exception){
                e.printStackTrace()
                normalToast("未检测到支付宝客户端，请安装后重试")
            }
            return
        }
        if (payParamsData.wxPay?.appPay == true){
            val payObservable = MutableLiveData<Lifecycle.Event>()
            // Mutable copies of the callbacks so destroy can clear them; once cleared, later
            // outcomes reach no caller.
            var successF = success
            var cancelF = cancel
            var errorF = error
            var job: Job?=null
            // Shared teardown for the three wrappers below. It cancels the payment job, clears the
            // callbacks and detaches payObserver from payObservable.
            fun destroy() {
                job?.cancel(CancellationException())
                successF = null
                cancelF = null
                errorF = null
                payObserver?.run(payObservable::removeObserver)
                payObserver = null
            }
            fun success(payParamsBean: PayParams) {
                successF?.invoke(payParamsBean)
                destroy()
            }

            fun cancel(payParamsBean: PayParams) {
                cancelF?.invoke(payParamsBean)
                destroy()
            }

            fun error(payParamsBean: PayParams) {
                errorF?.invoke(payParamsBean)
                destroy()
            }
            // Mirrors each lifecycle event of the owner into payObservable. On ON_DESTROY it
            // detaches that owner's observers from all three LiveData.
            lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver{ source, event ->
                payObservable.value = event
                if (event == Lifecycle.Event.ON_DESTROY){
                    payObservable.removeObservers(source)
                    this.payParams.removeObservers(source)
                    wxPayParams.removeObservers(source)
                }
            })
            payParamsData.wxPay?.let { wxPay ->
                val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                    // Posts ERROR to payParams and hands it to the caller's error callback.
                    payObserver?.run(payObservable::removeObserver)
                    // Unlike alipay, the type here comes from the request, so WeChat failures are
                    // reported as WEI_PAY.
                    val paramsBean = PayParams(wxPay, payParamsData.payType, PayStatus.ERROR)
                    this.payParams.postValue(paramsBean)
                    error(paramsBean)
                }
                // The job starts on Main and moves the SDK work to IO. Keeping the reference lets
                // destroy cancel it, and uncaught exceptions go to the handler above.
                job = MainScope().launch(coroutineExceptionHandler){
                    withContext(Dispatchers.IO){
                        when(payParamsData.payType){
                            // The local wrappers are passed instead of the raw callbacks, so each
                            // SDK outcome ends in destroy.
                            PayType.ALI_PAY -> alipay(wxPay, ::success, ::cancel, ::error)
                            PayType.WEI_PAY -> wxPay(lifecycleOwner, wxPay, ::success, ::cancel, ::error)
                            else -> normalToast("不支持的支付方式")
                        }
                    }
                }
                if (payParamsData.payType == PayType.WEI_PAY){
                    payObserver?.run { payObservable.observe(lifecycleOwner, this) }
                }
            }
        }else{
            // Receives the full parameter set and the type's code. No callback fires on this
            // route.
            PayUtils.openH5Pay(payParamsData.allParams, payParamsData.payType.code)
        }
    }

    /**
     * 微信支付
     */
    private suspend fun wxPay(lifecycleOwner: LifecycleOwner, bean : PayParamBean, success: ((PayParams) -> Unit)? = null, cancel: ((PayParams) -> Unit)? = null, error: ((PayParams) -> Unit)? = null){
        // When WeChat is missing, this reports ERROR with a message in result. It runs on Main
        // because payParams is set directly.
        if (!WeChatUtils.isWXAppInstalled){
            withContext(Dispatchers.Main){
                bean.result = "检查到您手机没有安装微信，请安装后使用该功能"
                val payParamsBean = PayParams(bean, PayType.WEI_PAY, PayStatus.ERROR)
                error?.invoke(payParamsBean)
                payParams.value = payParamsBean
            }
            return
        }
        // Removes an observer left by an earlier WeChat payment and clears the value with null
        // before registering a new one.
        observer?.run {
            withContext(Dispatchers.Main){
                wxPayParams.removeObserver(this@run)
                wxPayParams.postValue(null)
                observer = null
            }
        }
        // Builds PayParams for this bean and publishes it, then calls the callback that matches
        // the status. Afterwards it removes itself and resets wxPayParams to null. Statuses other
        // than the three listed get no callback but still end the observer.
        observer = Observer{ payStatus ->
            if (payStatus == null) return@Observer
            val payParamsBean = PayParams(bean, PayType.WEI_PAY, payStatus)
            payParams.value = payParamsBean
            when (payStatus){
                PayStatus.SUCCESS -> success?.invoke(payParamsBean)
                PayStatus.CANCEL -> cancel?.invoke(payParamsBean)
                PayStatus.ERROR -> error?.invoke(payParamsBean)
                else -> {}
            }
            observer?.let { wxPayParams.removeObserver(it);wxPayParams.value=null }
        }
        withContext(Dispatchers.Main){
            // The observer is registered on Main and before the request is sent.
            wxPayParams.observeForever(lifecycleOwner, observer!!)
        }
        // Every field comes from dataMap; a null dataMap leaves every field null.
        val req = PayReq()
        req.appId = bean.dataMap?.appId
        req.partnerId = bean.dataMap?.partnerId
        req.prepayId = bean.dataMap?.prepayId
        req.packageValue = bean.dataMap?.packageValue
        req.nonceStr = bean.dataMap?.noncestr
        req.timeStamp = bean.dataMap?.timeStamp
        req.sign = bean.dataMap?.sign
        // Nothing is returned here; the outcome comes later through wxPayParams. A null wxApi
        // sends nothing and leaves the observer registered.
        PayUtils.wxApi?.sendReq(req)
    }
}
