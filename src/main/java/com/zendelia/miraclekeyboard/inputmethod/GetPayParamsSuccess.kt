/*
 * Wraps a callback for parsed pay parameters with their JSON text, forwarding each call unchanged.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.PayParamBean

class GetPayParamsSuccess(private val result: (Pair<PayParamBean, String>) -> Unit): (Pair<PayParamBean, String>) -> Unit {
    override fun invoke(p1: Pair<PayParamBean, String>) {
        result.invoke(p1)
    }
}
