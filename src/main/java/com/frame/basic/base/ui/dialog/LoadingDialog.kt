/*
 * Builds a vertical layout of a ProgressBar above a white label on a rounded background as the
 * dialog's content, and refuses to show for a finishing or destroyed activity.
 */
package com.frame.basic.base.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.frame.basic.base.R

/**
 * Shown while a page loads: a circle above "加载中...". A tap outside does not close it.
 */
class LoadingDialog(private val activity: Activity) : Dialog(activity, R.style.BaseDialogTheme) {

    init {
        val density = activity.resources.displayMetrics.density
        // 20 dp truncated to px; the label's top padding is half of it.
        val padding = (20 * density).toInt()
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#99000000"))
                cornerRadius = 10 * density
            }
            addView(ProgressBar(activity))
            addView(TextView(activity).apply {
                text = "加载中..."
                // 13 sp, since the textSize property takes scaled pixels.
                textSize = 13f
                setTextColor(Color.WHITE)
                setPadding(0, padding / 2, 0, 0)
            })
        }
        setContentView(content)
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        // Same guard as LoadingCircleDialog: there is no window to show on once the activity is
        // finishing.
        if (activity.isFinishing || activity.isDestroyed) return
        super.show()
    }
}
