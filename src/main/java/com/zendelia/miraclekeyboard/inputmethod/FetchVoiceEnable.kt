/*
 * Turns two requests into one Boolean that goes to result rather than being returned; the suspend
 * function finishes only after both responses arrive and the callback has run.
 */
package com.zendelia.miraclekeyboard.inputmethod

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/** 获取语音转换是否可以使用，先等开关结果再请求语音列表 */
suspend fun fetchVoiceEnable(result: (Boolean) -> Unit) = coroutineScope {
    // Each async is awaited at once, so the requests run one after another; if either throws, the
    // exception leaves coroutineScope and result is never called.
    val keyBoardVoice = async {
        getVoiceEnableKeyBoardVoice()
    }.await()
    val voiceList = async {
        getVoiceEnableVoiceList()
    }.await()
    // Enabled only when the switch data is exactly true and the template list is non-empty; null
    // counts as false.
    val isVoiceEnable = if (keyBoardVoice.data == true) {
        !voiceList.data.isNullOrEmpty()
    } else {
        false
    }
    result(isVoiceEnable)
}
