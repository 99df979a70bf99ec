/*
 * Acts as a floating-window container that forwards every touch it sees to an optional listener.
 * While setDragged(true) is in effect, it claims all touches from its children. It fires a
 * one-time callback after its first layout. When isExpanded is set, it reports ACTION_OUTSIDE
 * touches as outside clicks. On Back key-down it closes the input method before the IME handles
 * the key. The owner is expected to toggle drag and expanded state from outside.
 */
package com.zendelia.miraclekeyboard.floatwindow.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.FrameLayout
import com.zendelia.miraclekeyboard.floatwindow.utils.InputMethodUtils

/**
 * 可拖动的FrameLayout
 */
@SuppressLint("ClickableViewAccessibility")
class DraggableFrameLayout : FrameLayout {
    private var x = 0.0f
    private var y = 0.0f
    /**
     * While true, touches are intercepted from children and consumed here.
     */
    private var isDrag = false
    /**
     * Guards the layout callback so it fires only once per instance.
     */
    private var layout = false
    var isExpanded = false
    private var onLayoutListener: OnLayoutListener? = null
    private var onOutsideClickListener: OnOutsideClickListener? = null
    private var onFloatTouchListener: OnFloatTouchListener? = null

    fun setDragged(isDragged: Boolean) {
        this.isDrag = isDragged
    }

    /**
     * A null context throws here because of the non-null assertion.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    fun setOnLayoutListener(onLayoutListener: OnLayoutListener?) {
        this.onLayoutListener = onLayoutListener
    }

    fun setOnOutsideClickListener(onOutsideClickListener: OnOutsideClickListener?) {
        this.onOutsideClickListener = onOutsideClickListener
    }

    fun setOnFloatTouchListener(onFloatTouchListener: OnFloatTouchListener?) {
        this.onFloatTouchListener = onFloatTouchListener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The listener may receive the same event both here and in onTouchEvent, because an
        // intercepted ACTION_DOWN is passed on to onTouchEvent.
        onFloatTouchListener?.onTouch(ev)
        return if (isDrag) true else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (isExpanded) {
            // ACTION_OUTSIDE arrives only when the hosting window watches outside touches. It is
            // ignored unless the view is expanded.
            if (ev.action == MotionEvent.ACTION_OUTSIDE) {
                onOutsideClickListener?.onOutsideClick()
            }
        }
        onFloatTouchListener?.onTouch(ev)
        return if (isDrag) true else super.onTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!layout) {
            layout = true
            // The callback runs after super.onLayout, so child sizes and positions are already
            // set.
            onLayoutListener?.onLayout()
        }
    }

    interface OnLayoutListener {
        fun onLayout()
    }

    interface OnOutsideClickListener {
        fun onOutsideClick()
    }

    interface OnFloatTouchListener {
        fun onTouch(ev: MotionEvent)
    }

    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        // Pre-IME dispatch sees Back before the input method consumes it. The event is still
        // passed on afterwards.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            InputMethodUtils.closedInputMethod()
        }
        return super.dispatchKeyEventPreIme(event)
    }
}
