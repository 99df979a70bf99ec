package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.net.NetworkService

/**
 * 获取语音转换列表
 */
internal suspend fun getVoiceEnableVoiceList() =
    NetworkService.chatService.getVoiceTemplate()
