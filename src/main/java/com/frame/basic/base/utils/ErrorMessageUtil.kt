/*
 * Turns a throwable into a one-entry map holding a message for the user.
 */
package com.frame.basic.base.utils

import java.io.IOException
import java.io.InterruptedIOException
import retrofit2.HttpException

object ErrorMessageUtil {
    /**
     * Network failures get a short message of their own; any other exception, such as the one a
     * failed request's code and message are thrown as, gives its own message. The map's "msg"
     * entry holds it.
     */
    fun get(t: Throwable): Map<String, String?> {
        // InterruptedIOException comes first because it is an IOException too; otherwise timeouts
        // would get the connection-failure text.
        val msg = when (t) {
            is InterruptedIOException -> "网络连接超时，请稍后重试"
            is IOException -> "网络连接失败，请检查网络"
            is HttpException -> "服务器开小差了(${t.code()})"
            else -> t.message
        }
        return mapOf("msg" to msg)
    }
}
