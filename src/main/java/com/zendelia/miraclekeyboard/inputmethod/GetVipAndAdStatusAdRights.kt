package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.net.NetworkService

/**
 * 获取广告权益
 */
internal suspend fun getVipAndAdStatusAdRights() = NetworkService.userService.getUserAdRights()
