/*
 * Supplies screen and status-bar sizes in pixels, and a dp-to-px conversion, for placing the float
 * window. The real screen size includes the system bars, while screenHeightWithoutNav uses the
 * display metrics.
 */
package com.zendelia.miraclekeyboard.floatwindow.utils

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Screen and status-bar sizes in px for the float window.
 */
object DisplayUtils {

    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the resource does not exist, and the height then falls back
        // to 0.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun getScreenWidth(context: Context): Int = realSize(context).x

    fun getScreenHeight(context: Context): Int = realSize(context).y

    /**
     * Screen height without the navigation bar.
     */
    fun screenHeightWithoutNav(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * The status-bar inset the view's window sees, or the system value before it is attached.
     */
    fun statusBarHeight(view: View): Int =
        ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top
            ?: getStatusBarHeight(view.context)

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density 2.75
     * is 27.5, and 27.5 plus 0.5 truncates to 28.
     */
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @Suppress("DEPRECATION")
    private fun realSize(context: Context): Point = Point().also {
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(it)
    }
}
