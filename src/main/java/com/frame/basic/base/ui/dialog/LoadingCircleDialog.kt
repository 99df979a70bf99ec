/*
 * Shows a padded ProgressBar on a rounded background as the whole content of a themed dialog, and
 * skips show when the activity is finishing or destroyed.
 */
package com.frame.basic.base.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ProgressBar
import com.frame.basic.base.R

/**
 * A spinning circle on a dark square. A tap outside does not close it, only the back key or
 * dismiss.
 */
class LoadingCircleDialog(private val activity: Activity) : Dialog(activity, R.style.BaseDialogTheme) {

    init {
        val density = activity.resources.displayMetrics.density
        // 20 dp, truncated, so at density 2.75 this is 55 px.
        val padding = (20 * density).toInt()
        val progress = ProgressBar(activity).apply {
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#99000000"))
                // 10 dp corners, converted to px as GradientDrawable expects.
                cornerRadius = 10 * density
            }
        }
        // The ProgressBar itself is the content view, with no wrapping layout.
        setContentView(progress)
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        // A finishing activity has no window to show on.
        if (activity.isFinishing || activity.isDestroyed) return
        super.show()
    }
}
