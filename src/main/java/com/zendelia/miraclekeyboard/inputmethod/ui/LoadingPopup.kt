/*
 * Popup holding only the animated heart on a transparent background; it sets no size and no
 * closing rule, so the caller decides where it shows and when it closes.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.zendelia.funlife.qjjp.databinding.PopupLoadingBinding
import com.zendelia.miraclekeyboard.utils.scale

/**
 * A beating heart shown while an answer is requested; the caller dismisses it.
 */
class LoadingPopup(context: Context) : PopupWindow(context) {
    init {
        contentView = PopupLoadingBinding.inflate(LayoutInflater.from(context)).apply {
            // scale() is applied while the content is built, before the popup is shown.
            heart.scale()
        }.root
        setBackgroundDrawable(ColorDrawable(0))
    }
}
