package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.net.NetworkService

/**
 * 获取语音转换开启
 */
internal suspend fun getVoiceEnableKeyBoardVoice() =
    NetworkService.splashService.getSystemCode("KEYBOARD_VOICE_CHANGE")
