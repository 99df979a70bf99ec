/*
 * Wraps a consumer of voice template lists so that a null list reaches it as an empty list.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.VoiceTempBean

/**
 * 语音列表回调
 */
fun voiceListCallback(result: (List<VoiceTempBean>) -> Unit): (List<VoiceTempBean>?) -> Unit {
    return {
        result(it ?: mutableListOf())
    }
}
