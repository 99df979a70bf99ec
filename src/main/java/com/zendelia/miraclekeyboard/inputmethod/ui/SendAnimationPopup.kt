/*
 * Popup that ignores touches, plays the heart's one-shot animation and closes itself from the
 * animation's completion callback.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.zendelia.funlife.qjjp.databinding.PopupAnimationBinding
import com.zendelia.miraclekeyboard.utils.scaleText

/**
 * The "sent" heart: it grows once and the popup closes when the animation ends.
 */
class SendAnimationPopup(context: Context) : PopupWindow(context) {
    init {
        contentView = PopupAnimationBinding.inflate(LayoutInflater.from(context)).apply {
            // post waits until the heart is attached, so the animation starts only once the popup
            // is showing; the lambda given to scaleText dismisses it.
            heart.post { heart.scaleText { dismiss() } }
        }.root
        setBackgroundDrawable(ColorDrawable(0))
        // Touches pass through to the windows underneath while the heart plays.
        isTouchable = false
    }
}
