/*
 * Combines the results of concurrent requests into one response that pairs the first's data as
 * UserVipStatusEntity with the second's as UserAdRightsEntity.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.UserAdRightsEntity
import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity
import com.zendelia.miraclekeyboard.net.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Runs all requests concurrently; the first failed response, if any, decides code and message.
suspend fun CoroutineScope.vipAndAdStatusRequests(requests: List<suspend CoroutineScope.() -> BaseResponse<*>>):
        BaseResponse<Pair<UserVipStatusEntity?, UserAdRightsEntity?>> {
    // Every request starts before any is awaited; if one throws, awaitAll throws.
    val responses = requests.map { async { this.it() } }.awaitAll()
    val response = responses.firstOrNull { !it.isSuccess }
    return if (response != null) {
        // Partial data is kept on failure; a missing index or mismatched type gives null for that
        // half.
        BaseResponse(response.code, responses.getOrNull(0)?.data as? UserVipStatusEntity to responses.getOrNull(1)?.data as? UserAdRightsEntity, response.msg)
    } else {
        BaseResponse(200, responses.getOrNull(0)?.data as? UserVipStatusEntity to responses.getOrNull(1)?.data as? UserAdRightsEntity, "")
    }
}
