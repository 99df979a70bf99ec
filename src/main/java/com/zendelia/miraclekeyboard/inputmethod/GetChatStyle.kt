package com.zendelia.miraclekeyboard.inputmethod

import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.net.NetworkService

/**
 * 获取聊天风格列表。
 *
 * 根据用户性别获取可用的聊天风格。
 */
internal suspend fun getChatStyle() = NetworkService.imeService.getChatStyleV3(
    SpUtils.getString("sex", "")
)
