/*
 * Carries payment parameters; the trade number, the sign and app-pay flags and the result are
 * mutable vars.
 */
package com.zendelia.miraclekeyboard.bean

data class PayParamBean(
    var outTradeNo: String? = "",
    var isSign: Boolean?= false,
    var appPay: Boolean?= false,
    var result: String? = "",

    val payType: Int = 2,

    val dataMap: DataMap? = DataMap()
)
