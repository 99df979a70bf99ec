/*
 * Bundles a payment method code with its parameters, given as an object or as a string.
 */
package com.zendelia.miraclekeyboard.utils.pay.core.entity

import com.zendelia.miraclekeyboard.bean.PayParamBean

data class PayRequest(val payMethod: Int, val payParams: PayParamBean?, val payParamsStr: String?)
