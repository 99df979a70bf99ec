/*
 * Interceptors receive a chain, read its current request and listener, and hand a request,
 * possibly a different one, onward through proceed.
 */
package com.zendelia.miraclekeyboard.utils.pay.core.interceptor

import com.zendelia.miraclekeyboard.utils.pay.core.PayProcessListener
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest

interface PayInterceptor {
    fun intercept(chain: Chain)
    interface Chain {
        val request: PayRequest
        fun proceed(request: PayRequest)
        val payProcessListener: PayProcessListener
    }
}
