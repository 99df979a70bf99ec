package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.ChatStyleEntity

class ImeRequestGetLikeUseStyle2(private val result: (List<ChatStyleEntity>?) -> Unit) :
    (List<ChatStyleEntity>?) -> Unit {

    /**
     * Unlike ImeRequestGetLatestVoice2, a null list is passed on as null.
     */
    override fun invoke(it: List<ChatStyleEntity>?) {
        result.invoke(it)
    }
}
