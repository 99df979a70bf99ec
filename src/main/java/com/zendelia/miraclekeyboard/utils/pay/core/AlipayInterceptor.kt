/*
 * Handles Alipay requests (payMethod 2) and passes any other request to the next interceptor
 * through chain.proceed. Sign requests open the order info as a URI and set a global flag. Other
 * app payments start MainActivity through Starter and then run launch, while non-app payments go
 * to openH5Pay. launch runs PayTask.payV2 off the main thread and reports the resultStatus to the
 * listener on the main thread.
 */
package com.zendelia.miraclekeyboard.utils.pay.core

import android.content.Intent
import android.net.Uri
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.bgstarter.Starter
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.utils.openH5Pay
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import com.zendelia.miraclekeyboard.utils.pay.core.interceptor.PayInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlipayInterceptor:PayInterceptor {

    override fun intercept(chain: PayInterceptor.Chain) {
        // pay method 2 is Alipay; anything else goes down the chain
        if (chain.request.payMethod==2){
            val payParams = chain.request.payParams
            val payProcessorListener = chain.payProcessListener
            chain.request.apply {
                if (payMethod == 2) {
                    if (payParams?.appPay == true) {
                        if (payParams.isSign == true) {
                            try {
                                // If no activity can handle the parsed URI, or the top activity is
                                // missing, the exception is caught and checkClient is told false.
                                ActivityUtils.getTopActivity().startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(payParams.dataMap?.orderInfo)
                                    )
                                )
                                // This flag is set only after startActivity returns without
                                // throwing.
                                GlobalConfigConstant.openAlipaySigningRequest = true
                            } catch (e: Exception) {
                                e.printStackTrace()
                                payProcessorListener?.checkClient(this, false)
                            }

                            // Returns without calling any result callback; this branch reports
                            // only a failed start, through checkClient.
                            return
                        } else {
                            // launch is called from the second argument and again when
                            // payResultListener reports true, so how many times payment starts
                            // depends on when Starter invokes each lambda.
                            Starter.launch(MainActivity::class.java, {
                                launch(payParams, payProcessorListener, chain.request)
                            }, payResultListener = {
                                if (it) {
                                    launch(payParams, payProcessorListener,chain.request)
                                }
                            })

                        }
                    } else {
                        // Non-app payments pass the raw payParamsStr rather than the parsed
                        // dataMap.
                        openH5Pay(payParamsStr, payMethod)
                    }
                }
            }
        }else{
            chain.proceed(chain.request)
        }
    }


    /**
     * 支付宝 方式
     */
    private fun launch(
        payParams: PayParamBean?,
        payProcessListener: PayProcessListener?,
        request: PayRequest
    ) {
        // Each call creates its own MainScope, which is not cancelled here.
        MainScope().launch {
            flow {
                // Because of flowOn(Dispatchers.Default), this block and the blocking payV2 call
                // run off the main thread.
                val payTask = PayTask(ActivityUtils.getTopActivity())
                val mapResult =
                    payTask.payV2(
                        payParams?.dataMap?.orderInfo, true
                    )
                emit(mapResult)
            }.catch {
                // catch only sees exceptions thrown upstream, such as from payV2, and turns them
                // into payFailed.
                withContext(Dispatchers.Main) {
                    LogUtils.e("Alipay payV2 failed: " + it.message)
                    payProcessListener?.payFailed(request)
                }
            }.flowOn(Dispatchers.Default)
            .collect() {
                    withContext(Dispatchers.Main) {
                        // A missing resultStatus becomes "0" and takes the else branch, so it
                        // reports payFailed. For example, "6001" reports payCancel, and "5000"
                        // triggers no callback.
                        when (it.get("resultStatus") ?: "0") {
                            "9000" -> {
                                payProcessListener?.paySuccess(request)
                            }
                            "5000" -> {
                            }
                            "6001" -> {
                                payProcessListener?.payCancel(request)
                            }
                            else -> {
                                payProcessListener?.payFailed(request)
                            }
                        }
                    }
                }
        }

    }
}
