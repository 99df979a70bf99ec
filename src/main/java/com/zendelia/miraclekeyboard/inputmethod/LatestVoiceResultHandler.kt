/*
 * Success callback that always hands on a non-null list, so it and LatestVoiceErrorHandler both
 * end in the same List<LatestVoiceBean> callback.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.LatestVoiceBean

class LatestVoiceResultHandler(private val result: (List<LatestVoiceBean>) -> Unit) :
    (List<LatestVoiceBean>?) -> Unit {

    override fun invoke(it: List<LatestVoiceBean>?) {
        // A null list becomes an empty one, so the callback never receives null.
        result.invoke(it ?: mutableListOf())
    }
}
