package com.zendelia.miraclekeyboard.utils.pay

import com.zendelia.miraclekeyboard.bean.PayParamBean
import java.io.Serializable

/**
 *  支付请求参数
 * @param wxPay 微信支付参数
 * @param payType 支付类型
 * @param payStatus 当前状态
 * @param allParams 支付宝支付参数
 */
data class PayParams(
    val wxPay: PayParamBean?,
    val payType: PayType,//支付类型
    val payStatus: PayStatus,//当前状态
    val allParams: String = ""//支付宝参数
) : Serializable
