/*
 * Clipboard preview popup sized to the keyboard. The clipboard is read once when the popup is
 * built, and only the use button passes that text on; every button closes the popup.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.utils.ClipBoardUtil
import com.zendelia.funlife.qjjp.databinding.PopupPasteBinding

/**
 * Covers the keyboard with the clipboard text; "use" hands it back, the other buttons close.
 * type is 0 for a reply message and 1 for a voice text.
 */
class PasteAttachPopup(
    context: Context,
    keyboardHeight: Int,
    type: Int,
    foregroundValue: Int,
    private val onUse: (String) -> Unit,
) : PopupWindow(context) {
    init {
        // The clipboard is read only here, so text copied while the popup is open is neither shown
        // nor used.
        val text = ClipBoardUtil.getClipBoardText(context)
        contentView = PopupPasteBinding.inflate(LayoutInflater.from(context)).apply {
            tvContent.text = text
            tvCopyUse.onClick {
                // onUse gets the text before the popup closes.
                onUse(text)
                dismiss()
            }
            tvCopyOther.onClick { dismiss() }
            ivClose.onClick { dismiss() }
        }.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // The popup spans the full width and is exactly keyboardHeight tall, so it matches the
        // keyboard's area.
        height = keyboardHeight
        setBackgroundDrawable(ColorDrawable(0))
        // Because a background is set, a touch outside the popup closes it.
        isOutsideTouchable = true
    }
}
