package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.net.NetworkService

/**
 * 获取vip状态信息
 */
internal suspend fun getVipAndAdStatusVipStatus() = NetworkService.userService.getUserVipStatus()
