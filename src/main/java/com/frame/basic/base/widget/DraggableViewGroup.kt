/*
 * Lets the user drag the first child inside this FrameLayout's padded area, then snaps it to the
 * left or right edge on release while keeping its vertical position. A ViewDragHelper callback
 * clamps each move and records the last clamped left and top, and onViewReleased uses these to
 * pick a side. Only touches that land inside the first child's bounds are routed to the helper;
 * all other touches get the default handling. computeScroll keeps the settle animation running by
 * invalidating until it ends.
 */
package com.frame.basic.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.MotionEventCompat
import androidx.customview.widget.ViewDragHelper

class DraggableViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
  private var mViewDragHelper: ViewDragHelper? = null
  /**
   * These hold the last clamped top and left. Release reads them to choose the snap side and to
   * keep the same top.
   */
  private var mCurrentTop = 0
  private var mCurrentLeft = 0

  init {
    mViewDragHelper = ViewDragHelper.create(this, 1.0f, object : ViewDragHelper.Callback() {
      override fun tryCaptureView(child: View, pointerId: Int): Boolean {
        // Any child can be captured, but touches only reach the helper when they fall inside child
        // 0.
        return true
      }

      @SuppressLint("RtlHardcoded")
      override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
        // Keeps the child between the top padding and the bottom padding, for example a height of
        // 1000, a child of 200 and zero padding give 0..800. coerceAtMost runs last, so its bound
        // wins when the child is taller than the free space.
        mCurrentTop = top.coerceAtLeast(paddingTop).coerceAtMost(this@DraggableViewGroup.height - child.height - paddingBottom)
        return mCurrentTop
      }

      @SuppressLint("RtlHardcoded")
      override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
        mCurrentLeft = left.coerceAtLeast(paddingLeft).coerceAtMost(this@DraggableViewGroup.width - child.width - paddingRight)
        return mCurrentLeft
      }

      override fun getViewHorizontalDragRange(child: View): Int {
        // A positive range lets the helper start a horizontal drag even when the child handles
        // clicks itself.
        return measuredWidth - child.measuredWidth
      }

      override fun getViewVerticalDragRange(child: View): Int {
        return measuredHeight - child.measuredHeight
      }

      override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        super.onViewReleased(releasedChild, xvel, yvel)
        val halfWidth = releasedChild.width / 2
        val leftX = paddingLeft
        val rightX = width - releasedChild.width - paddingRight
        // Compares the child's centre with this view's centre. With a width of 1000 and a child of
        // 200, a left of 350 gives 450 < 500 and snaps left, while a left of 400 gives 500 and
        // snaps right.
        if (halfWidth + mCurrentLeft < width / 2) {
          //放在left
          mViewDragHelper?.settleCapturedViewAt(leftX, mCurrentTop)
        } else {
          //放在right
          mViewDragHelper?.settleCapturedViewAt(rightX, mCurrentTop)
        }
        // Starts the redraw cycle that calls computeScroll.
        invalidate()
      }
    })
  }

  override fun computeScroll() {
    super.computeScroll()
    mViewDragHelper?.let {
      // continueSettling returns true while the settle is still moving, so each frame schedules
      // the next one.
      if (it.continueSettling(true)) {
        invalidate()
      }
    }
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    val downX = ev.x
    val downY = ev.y
    // Expects at least one child, and only the first child is hit-tested.
    val view = getChildAt(0)
    if (isTouchView(downX, downY, view)) {
      return when (MotionEventCompat.getActionMasked(ev)) {
        // On release or cancel, the helper's gesture state is reset and the event is not
        // intercepted.
        MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
          mViewDragHelper?.cancel()
          false
        }
        else -> mViewDragHelper?.shouldInterceptTouchEvent(ev) ?: super.onInterceptTouchEvent(ev)
      }
    }

    return super.onInterceptTouchEvent(ev)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    val downX = event.x
    val downY = event.y
    val view = getChildAt(0)
    if (isTouchView(downX, downY, view)) {
      mViewDragHelper?.processTouchEvent(event)
      // Touches inside the child are consumed so that the helper receives the rest of the gesture.
      return true
    }
    return super.onTouchEvent(event)
  }

  private fun isTouchView(downX: Float, downY: Float, view: View) = isTouchView(downX, downY, view.x, view.x + view.width, view.y, view.y + view.height)

  /**
   * The comparisons are strict, so a touch exactly on an edge counts as outside. view.x and view.y
   * include translation.
   */
  private fun isTouchView(downX: Float, downY: Float, l: Float, r: Float, t: Float, b: Float) = downX > l && downX < r && downY > t && downY < b

}
