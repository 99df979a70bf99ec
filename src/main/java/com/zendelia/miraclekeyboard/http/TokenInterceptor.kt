/*
 * Adds the stored user token to every request and watches the replies for token expiry. Removing
 * the token and posting "token_expire" happen under a lock, so parallel requests report at most
 * once per token.
 */
package com.zendelia.miraclekeyboard.http

import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.utils.sendMessageWithData
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * Sends the stored user token as the "token" header. When a request that carried a token gets
 * the envelope code 401 (token invalid or expired), the token is removed and "token_expire" is
 * posted; the body is only peeked, so the caller still reads it.
 */
class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = SpUtils.getString("token_user", "") ?: ""
        val request = chain.request().let {
            // header replaces any "token" header the request already had. With no stored token,
            // the request is sent unchanged.
            if (token.isEmpty()) it else it.newBuilder().header("token", token).build()
        }
        val response = chain.proceed(request)
        if (token.isNotEmpty()) {
            // peekBody copies at most 1 MiB without consuming the body. A body that is not JSON,
            // or one cut off at that limit, parses to null, and nothing is reported.
            val envelope = runCatching { JSONObject(response.peekBody(1024 * 1024).string()) }.getOrNull()
            // Requests in flight together may all get 401: only the first, while the sent token is
            // still the stored one, removes it and reports.
            if (envelope?.optInt("code") == 401) synchronized(this) {
                // The stored token is read again under the lock, so a token saved by a new login
                // in the meantime is not removed.
                if (SpUtils.getString("token_user", "") == token) {
                    SpUtils.remove("token_user")
                    sendMessageWithData("token_expire")
                }
            }
        }
        return response
    }
}
