package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.net.BaseResponse
import com.zendelia.miraclekeyboard.net.NetworkService

/**
 * 获取设备信息的 suspend 请求。
 */
internal suspend fun fetchDeviceInfo(): BaseResponse<*> =
    NetworkService.userService.getDeviceInfo()
