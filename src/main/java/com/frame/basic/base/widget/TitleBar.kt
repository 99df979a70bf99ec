/*
 * A FrameLayout that adds its own return ImageView and title TextView in code; the icon stays gone
 * until setReturnIconAndEvent sets an image and a click handler.
 */
package com.frame.basic.base.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * A centred title with a return icon at the start; the icon is hidden until an icon and its event
 * are given.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val ivReturn = ImageView(context)
    private val tvTitle = TextView(context)

    init {
        // 44 dp, truncated to px, used for the icon's width and for the title's margins.
        val iconSize = (44 * resources.displayMetrics.density).toInt()
        ivReturn.scaleType = ImageView.ScaleType.CENTER
        ivReturn.visibility = GONE
        addView(ivReturn, LayoutParams(iconSize, LayoutParams.MATCH_PARENT, Gravity.START or Gravity.CENTER_VERTICAL))
        tvTitle.textSize = 17f
        tvTitle.setTextColor(Color.parseColor("#212121"))
        tvTitle.maxLines = 1
        // One line, cut with an ellipsis at the end when it is too long for the space between the
        // margins.
        tvTitle.ellipsize = TextUtils.TruncateAt.END
        // Kept clear of the icon on both sides so the title stays centred.
        addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
            marginStart = iconSize
            marginEnd = iconSize
        })
    }

    fun setTitle(title: String?) {
        // null clears the title.
        tvTitle.text = title
    }

    fun setReturnIconAndEvent(@DrawableRes resId: Int, event: () -> Unit) {
        ivReturn.setImageResource(resId)
        ivReturn.visibility = VISIBLE
        // Replaces any earlier handler.
        ivReturn.setOnClickListener { event() }
    }

    fun hideReturnIcon() {
        // The image and handler stay set; only setReturnIconAndEvent makes the icon visible again.
        ivReturn.visibility = GONE
    }
}
