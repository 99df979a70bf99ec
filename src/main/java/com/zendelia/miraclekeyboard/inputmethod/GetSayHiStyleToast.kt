/*
 * Shows a failed say-hi style request's message as a toast, ignoring the code.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.frame.basic.base.ui.toast.normalToast

object GetSayHiStyleToast : (String, Int?) -> Unit {
    override fun invoke(msg: String, code: Int?) {
        normalToast(msg)
    }
}
