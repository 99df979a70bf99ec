/*
 * Singleton error callback of the (String, Int?) shape that shows the failure message to the user
 * as a toast.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.frame.basic.base.ui.toast.normalToast

object LikeUseStyleErrorToast : (String, Int?) -> Unit {

    /**
     * Only the message is shown as a toast; the integer is ignored.
     */
    override fun invoke(msg: String, integer: Int?) {
        msg.normalToast()
    }
}
