/*
 * Moves a DraggableFrameLayout overlay with the finger by rewriting the x and y of its
 * WindowManager.LayoutParams on each move event. ACTION_DOWN records the start point and
 * recomputes the clamp borders from the current screen and view sizes. ACTION_MOVE ignores moves
 * below a threshold. Otherwise it shifts the window by the finger delta, clamps it to those
 * borders and applies the result with updateViewLayout.
 */
package com.zendelia.miraclekeyboard.floatwindow.utils

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import com.zendelia.miraclekeyboard.floatwindow.widget.DraggableFrameLayout

import kotlin.math.abs

class TouchUtils(val context: Context) {

    /* 初始化 */
    val left: Int = 0
    /**
     * Negative by the status bar height, so the top limit lets the window reach above y 0.
     */
    val top: Int = 0 - DisplayUtils.getStatusBarHeight(context)
    val right: Int = DisplayUtils.getScreenWidth(context)
    val bottom: Int = DisplayUtils.getScreenHeight(context)

    /**
     * Set by the first move that passes the thresholds and cleared only on the next ACTION_DOWN.
     * UP and CANCEL leave it, and the view's dragged state, unchanged.
     */
    private var isDrag = false
    /**
     * Updated only after a move is applied, so ignored moves keep measuring from the last applied
     * point and add up until they pass the threshold.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var emptyHeight = 0
    private var parentWidth = 0
    private var parentHeight = 0
    private var statusBarHeight = 0


    private var leftBorder = 0
    private var rightBorder = 0
    private var topBorder = 0
    private var bottomBorder = 0

    private val location = IntArray(2)

    private var immersionStatusBar = true

    fun updateFloat(
        view: DraggableFrameLayout,
        event: MotionEvent,
        windowManager: WindowManager,
        params: WindowManager.LayoutParams,
    ) {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                isDrag = false
                view.setDragged(false)
                lastX = event.rawX
                lastY = event.rawY
                initBorderValue(view, params)
            }
            MotionEvent.ACTION_MOVE -> {

                // Finger positions outside the borders, widened by the view's size, are dropped
                // without updating lastX and lastY.
                if (event.rawX < leftBorder || event.rawX > rightBorder + view.width || event.rawY < topBorder || event.rawY > bottomBorder + view.height) {
                    return
                }

                val dx = event.rawX - lastX
                val dy = event.rawY - lastY

                // Until a drag starts, a move shorter than 9 px is ignored. For example, dx 6 and
                // dy 6 give 72, which is below 81.
                if (!isDrag && dx * dx + dy * dy < 9 * 9) {
                    return
                }

                // An expanded view does not start a drag on a mostly horizontal move, so only a
                // mostly vertical move can start dragging it.
                if (!isDrag && view.isExpanded && abs(dx) > abs(dy)){
                    return
                }
                //如果isDrag标志位为false，说明此次是第一次进入事件判定，那么需要对初次事件的有效性做判定
                if (!isDrag) {

                    // A collapsed view also needs more than 10 px on one axis. For example, dx 9
                    // and dy 5 pass the 9 px check (106) but are still ignored, while dx 12 starts
                    // the drag.
                    if (!view.isExpanded && abs(dx) <= 10 && abs(dy) <= 10) {
                        //未扩展状态下的初次移动距离过短
                        return
                    }

                }

                //标志位设置为true，说明事件真正开始
                isDrag = true

                view.setDragged(true)

                /** 计算视图新的位置
                 *  新位置通过原始坐标+事件移动距离
                 *
                 *  这里单独计算出来是因为后面做更多的边界判断
                 */
                var newX = params.x + dx.toInt()
                var newY = params.y + dy.toInt()
                //限制边界
                newX = if (newX < leftBorder) leftBorder else if (newX > rightBorder) rightBorder else newX
                // Example with a 72 px status bar counted: a y below topBorder snaps to it, a y of
                // -100 becomes -72, and -30 stays. When statusBarHeight is 0, any negative y
                // becomes 0. Without the immersive layout, negative values are pinned to 0.
                newY = if (newY < topBorder) {
                    topBorder
                } else if (newY < 0) {
                    if (immersionStatusBar) {
//                    沉浸式状态栏布局的状态下状态栏高度计入了顶部边界， 将0作为竖直方向上的移动分届点
                        if (newY < -statusBarHeight) -statusBarHeight else newY
                    } else {
                        0
                    }
                } else if (newY > bottomBorder) {
                    bottomBorder
                }else{
                    newY
                }
                params.x = newX
                params.y = newY
                windowManager.updateViewLayout(view, params)
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {

            }
        }
    }

    private fun initBorderValue(view: View, params: WindowManager.LayoutParams) {
        parentWidth = DisplayUtils.getScreenWidth(context)
        parentHeight = DisplayUtils.screenHeightWithoutNav(context)
        view.getLocationOnScreen(location)
        // The status bar height is counted only when the view's on-screen y is greater than
        // params.y.
        statusBarHeight = if (location[1] > params.y) statusBarHeight(view) else 0
        emptyHeight = parentHeight - view.height - statusBarHeight
        leftBorder = Math.max(0, left)
        // Example: a 1080 px wide screen and a 160 px view allow x from 0 to 920, keeping the
        // whole view on screen.
        rightBorder = Math.min(parentWidth, right) - view.width
        topBorder = if (immersionStatusBar) top - statusBarHeight(view) else top
        // Example: 2200 px of usable height, a 160 px view and a 72 px status bar give emptyHeight
        // 1968. When immersive, bottomBorder is the smaller of that and bottom - 72 - 160.
        bottomBorder =
            if (immersionStatusBar) Math.min(emptyHeight, bottom - statusBarHeight(view) - view.height)
            else Math.min(emptyHeight, bottom - view.height)
    }

    private fun statusBarHeight(view: View): Int {
        return DisplayUtils.statusBarHeight(view)
    }

}
