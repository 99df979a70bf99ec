/*
 * Adds a clickable span with a fixed color and underline setting to a SpanUtils builder. The click
 * callback is tied to a lifecycle so it stops running after the owner is destroyed.
 */
package com.frame.basic.base.ktx

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.SpanUtils

fun SpanUtils.setClickSpanSafely(
    owner: LifecycleOwner,
    @ColorInt color: Int, underlineText: Boolean,
    listener: (() -> Unit)?
): SpanUtils {
    // The span captures this var rather than listener, so clearing it drops the callback even
    // while the span stays in the text.
    var safeListener: (() -> Unit)? = listener
    setClickSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            safeListener?.invoke()
        }

        override fun updateDrawState(paint: TextPaint) {
            // Default link styling is applied first, then overridden.
            super.updateDrawState(paint)
            paint.color = color
            paint.isUnderlineText = underlineText
        }
    })
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                safeListener = null
            }
        }

    })
    // Returns the same builder so calls can be chained.
    return this
}
