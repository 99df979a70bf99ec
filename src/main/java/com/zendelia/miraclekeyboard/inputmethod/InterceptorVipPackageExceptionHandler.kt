/*
 * Coroutine exception handler that turns any uncaught failure into a null VipPriceBean for
 * resultInlined. The key parameter can only be CoroutineExceptionHandler.Key, so a coroutine
 * context that holds this element uses it as its exception handler.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.VipPriceBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class InterceptorVipPackageExceptionHandler(
    key: CoroutineExceptionHandler.Key, private val resultInlined: (VipPriceBean?) -> Unit
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Any uncaught failure is printed, then the callback gets null, so an error looks the same as
     * having no package to show.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        resultInlined.invoke(null)
    }
}
