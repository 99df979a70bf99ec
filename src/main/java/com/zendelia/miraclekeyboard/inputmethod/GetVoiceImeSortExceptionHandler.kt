/*
 * Builds a coroutine failure handler that prints the trace, then passes false, cast to K and V, to
 * the two-argument callback.
 */
package com.zendelia.miraclekeyboard.inputmethod

import kotlinx.coroutines.CoroutineExceptionHandler

/** 语音输入排序异常回调，两个参数都回调false */
private fun <K, V> getVoiceImeSortExceptionHandler(
    result: (K, V) -> Unit
) = CoroutineExceptionHandler { _, exception ->
    exception.printStackTrace()
    result(false as K, false as V)
}
