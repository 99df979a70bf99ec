/*
 * Error callback of the (String, Int?) shape that turns every failure into an empty voice list, so
 * the receiver cannot tell an error from having no results.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.LatestVoiceBean

class LatestVoiceErrorHandler(private val result: (List<LatestVoiceBean>) -> Unit) :
    (String, Int?) -> Unit {

    /**
     * On failure the message and code are dropped; the callback gets an empty list.
     */
    override fun invoke(msg: String, integer: Int?) {
        result.invoke(mutableListOf())
    }
}
