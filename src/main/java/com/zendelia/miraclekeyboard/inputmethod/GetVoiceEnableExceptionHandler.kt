/*
 * Converts any coroutine failure that reaches this handler into a false flag for the caller's
 * callback, after printing its stack trace, so the caller gets a plain result instead of the
 * exception.
 */
package com.zendelia.miraclekeyboard.inputmethod

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/** 语音转换是否可以使用异常回调 */
class GetVoiceEnableExceptionHandler constructor(
    private val result: (flag: Boolean) -> Unit
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        result(false)
    }
}
