package com.zendelia.miraclekeyboard.utils.pay

import com.zendelia.miraclekeyboard.bean.PayParamBean

/**
 *  Web支付请求参数
 *  @param wxPay 微信支付参数
 *  @param payType 支付类型
 *  @param payStatus 支付状态
 */
data class H5PayParams(
    val wxPay: PayParamBean?,
    val payType: Int,
    val payStatus: Int
)
