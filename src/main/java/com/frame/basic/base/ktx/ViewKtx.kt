/*
 * Adds throttled click listeners, left and right compound drawable setters that keep the other
 * sides, and a whole-text change callback for EditText.
 */
package com.frame.basic.base.ktx

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.frame.basic.base.R

/**
 * Clicks closer than this to the last accepted one are dropped.
 */
private const val CLICK_INTERVAL = 500L

fun View.onClick(block: (View) -> Unit) {
    onClick(CLICK_INTERVAL, block)
}

/**
 * The time of the last accepted click is kept as the view's last_click_time tag, the same key
 * AntiShakeUtils uses. An interval of 0 lets every click through.
 */
fun View.onClick(interval: Long, block: (View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        // A missing or non-Long tag counts as no earlier click, so the first click always passes.
        val last = it.getTag(R.id.last_click_time) as? Long
        // Dropped clicks leave the tag alone, so with 500 ms, clicks at 1000, 1300 and 1600 run
        // the block at 1000 and 1600.
        if (last != null && now - last < interval) return@setOnClickListener
        it.setTag(R.id.last_click_time, now)
        block(it)
    }
}

/**
 * -1 removes the left drawable; the other three are kept.
 */
fun TextView.setDrawableLeft(@DrawableRes resId: Int) {
    // Indexes 0 to 3 are left, top, right and bottom.
    val drawables = compoundDrawables
    val drawable = if (resId == -1) null else ContextCompat.getDrawable(context, resId)
    // Each drawable is given its intrinsic size as its bounds.
    setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3])
}

/**
 * -1 removes the right drawable; the other three are kept.
 */
fun TextView.setDrawableRight(@DrawableRes resId: Int) {
    val drawables = compoundDrawables
    val drawable = if (resId == -1) null else ContextCompat.getDrawable(context, resId)
    setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3])
}

/**
 * Called after every change with the whole current text.
 */
fun EditText.addChangeAfter(block: (String) -> Unit) {
    doAfterTextChanged { block(it?.toString() ?: "") }
}
