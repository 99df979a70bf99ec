/*
 * Wraps each server reply; isSuccess holds only for code 200.
 */
package com.zendelia.miraclekeyboard.net

data class BaseResponse<out T>(
    val code: Int = 200,
    val data: T?,
    val msg: String = ""
) {
    val isSuccess get() = code == 200
}
