/*
 * Shows a chat style error message as a toast, ignoring the error code.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.frame.basic.base.ui.toast.normalToast

/**
 * 聊天风格错误处理器。
 */
internal object ChatStyleErrorHandler : (String, Int?) -> Unit {

    override fun invoke(msg: String, code: Int?) {
        normalToast(msg)
    }
}
