/*
 * A no-argument callback that shows a toast saying permission was denied.
 */
package com.zendelia.miraclekeyboard.ui.web.parser

import com.frame.basic.base.ui.toast.normalToast

internal object ChooseImageParserPermissionDenied : () -> Unit {
    override fun invoke() {
        normalToast("权限拒绝")
    }
}
