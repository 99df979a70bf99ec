/*
 * Image toast drawn over the keyboard. isSuccess only picks the success or failure drawable, the
 * popup ignores touches, and it closes itself, so the caller never dismisses it.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.PopupToastBinding

/**
 * In-keyboard image toast for success or failure; it closes itself after 2 s, as normalToast2 does.
 */
class ToastPopup(context: Context, isSuccess: Boolean) : PopupWindow(context) {
    init {
        contentView = PopupToastBinding.inflate(LayoutInflater.from(context)).apply {
            ivToast.setImageResource(if (isSuccess) R.drawable.ic_toast_success else R.drawable.ic_toast_failed)
        }.root
        setBackgroundDrawable(ColorDrawable(0))
        // Touches pass through to whatever lies underneath.
        isTouchable = false
        // The dismiss is queued on the content view with a 2000 ms delay.
        contentView.postDelayed({ dismiss() }, 2000L)
    }
}
