/*
 * Runs several suspend requests concurrently in the caller's scope. It folds their responses into
 * one BaseResponse of a DeviceInfo and a Boolean, chosen by position, and a failed response takes
 * precedence over the others.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.DeviceInfo
import com.zendelia.miraclekeyboard.net.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 执行多请求并等待全部完成（内部工具）。
 *
 * 将多个 suspend 请求并行执行，全部完成后合并结果。
 *
 * @param requests 请求列表
 * @return 第一个请求失败的响应，或全部成功时的合并数据
 */
internal suspend fun CoroutineScope.countAndOrderRequests(
    vararg requests: suspend CoroutineScope.() -> BaseResponse<*>
): BaseResponse<Pair<DeviceInfo?, Boolean?>> {
    // All requests run concurrently; results keep the argument order.
    val results = requests.map {
        // Every request starts before any result is awaited. A request that throws makes awaitAll
        // throw instead of returning a response.
        async { it() }
    }.awaitAll()

    // The first failure wins; its data is kept only if it is a DeviceInfo.
    results.firstOrNull { !it.isSuccess }?.let {
        // The failure's code and msg are passed through unchanged. The Boolean in the pair is
        // always null.
        return BaseResponse(
            it.code,
            Pair<DeviceInfo?, Boolean?>(it.data as? DeviceInfo, null),
            it.msg
        )
    }

    // Index 0 must be a DeviceInfo and index 1 a Boolean, otherwise null.
    return BaseResponse(
        200,
        Pair(
            results.getOrNull(0)?.data as? DeviceInfo,
            results.getOrNull(1)?.data as? Boolean
        ),
        ""
    )
}
