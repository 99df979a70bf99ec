/*
 * Hands a fetched chat style list to the result callback.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.ChatStyleEntity

/**
 * 聊天风格结果处理器。
 *
 * @param result 结果回调
 */
internal class ChatStyleHandler(
    private val result: (List<ChatStyleEntity>) -> Unit
) : (List<ChatStyleEntity>) -> Unit {

    override fun invoke(styles: List<ChatStyleEntity>) {
        // Passes the list as received, even if empty.
        result(styles)
    }
}
