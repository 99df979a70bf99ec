/*
 * Walks the interceptor list one position per step, and each proceed hands the current interceptor
 * a chain that starts after it.
 */
package com.zendelia.miraclekeyboard.utils.pay.core

import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import com.zendelia.miraclekeyboard.utils.pay.core.interceptor.PayInterceptor

class RealChain(
    private val interceptors: List<PayInterceptor>,
    override val request: PayRequest,
    private val index: Int = 0,
    override val payProcessListener: PayProcessListener
) : PayInterceptor.Chain {
    override fun proceed(request: PayRequest) {
        if (index >= interceptors.size) {
            // Reached only when every interceptor passed the request on; with two interceptors,
            // the chain at index 2 reports the end.
            payProcessListener?.payProcessEnd(request)
            return
        }

        val next = RealChain(
            interceptors = interceptors,
            request = request,
            index = index + 1,
            payProcessListener = payProcessListener
        )
        val interceptor = interceptors[index]
        interceptor.intercept(next)

    }
}
