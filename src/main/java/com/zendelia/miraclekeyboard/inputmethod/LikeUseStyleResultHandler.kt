/*
 * Success callback that forwards the style list untouched, so the receiver must handle null as
 * well as an empty list.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.ChatStyleEntity

class LikeUseStyleResultHandler(private val result: (List<ChatStyleEntity>?) -> Unit) :
    (List<ChatStyleEntity>?) -> Unit {

    /**
     * Unlike LatestVoiceResultHandler, a null list is passed on as null.
     */
    override fun invoke(it: List<ChatStyleEntity>?) {
        result.invoke(it)
    }
}
