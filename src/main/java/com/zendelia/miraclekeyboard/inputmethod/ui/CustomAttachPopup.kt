/*
 * Builds a popup from the voice menu layout with two actions: one runs playDemo and the other runs
 * transform, and each dismisses the popup afterwards. The transform item is enabled and drawn
 * white only when createEnable is true; otherwise it is disabled and black.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.frame.basic.base.ktx.onClick
import com.zendelia.funlife.qjjp.R

class CustomAttachPopup(
    context: Context,
    private val createEnable: Boolean = false,
    private val playDemo: () -> Unit = {},
    private val transform: () -> Unit = {},
) : PopupWindow(context) {
    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.menu_voice_popup, null)
            .also { view ->
                view.findViewById<View>(R.id.tv_trial).onClick {
                    playDemo()
                    dismiss()
                }
                view.findViewById<TextView>(R.id.tv_transform).apply {
                    setTextColor(ContextCompat.getColor(context, if (createEnable) R.color.white else R.color.black))
                    isEnabled = createEnable
                    onClick {
                        transform()
                        dismiss()
                    }
                }
            }
        // Sets a transparent background, and with outside touch enabled a tap outside the popup
        // dismisses it.
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
    }
}
