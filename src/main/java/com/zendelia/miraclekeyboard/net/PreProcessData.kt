/*
 * Unwraps a BaseResponse or throws ApiException; inside BaseViewModel.launch that throw becomes a
 * toast and the finish callback.
 */
package com.zendelia.miraclekeyboard.net

/**
 * Returns data when the response is a success (it may still be null); any other code is thrown
 * as an ApiException carrying the response's code and msg.
 */
@Suppress("UNCHECKED_CAST")
fun <T> BaseResponse<T>.preProcessData(): T =
    if (isSuccess) data as T else throw ApiException(code, msg)

/**
 * Both functions take one BaseResponse and would share a JVM signature; JvmName gives Java callers
 * this distinct name.
 */
@JvmName("preProcessDataOf")
fun <T> preProcessData(response: BaseResponse<T>): T = response.preProcessData()
