/*
 * Converts dp to px with the application's display density, rounding whole-pixel results, and
 * reads the screen size from a context's display metrics.
 */
package com.frame.basic.base.ktx

import android.content.Context
import com.frame.basic.base.BaseApplication

/**
 * The application's density, which screen adaptation may have changed, so sizes set in code match
 * the layouts. Whole pixels are rounded to the nearest one.
 */
private val density: Float
    get() = BaseApplication.application.resources.displayMetrics.density

/**
 * Adds 0.5 before truncating, so 10 at density 2.75 gives 27.5 + 0.5 = 28.
 */
val Int.dp: Int
    get() = (this * density + 0.5f).toInt()

val Float.dp: Float
    get() = this * density

// The JVM names keep these apart from the dp getters, which compile to the same signatures.
@JvmName("intGetDp")
fun Int.getDp(): Int = dp

@JvmName("floatGetDp")
fun Float.getDp(): Float = dp

@JvmName("getDpOf")
fun getDp(value: Int): Int = value.dp

/**
 * Same rounding as Int.dp but takes a Float, so 1.5f at density 2 gives 3.
 */
fun dp2px(dp: Float): Int = (dp * density + 0.5f).toInt()

/**
 * Uses the given context's density, which may differ from the application's density that dp2px(dp)
 * reads.
 */
fun dp2px(context: Context, dp: Float): Int =
    (dp * context.resources.displayMetrics.density + 0.5f).toInt()

/**
 * The size of the app's display area in px, without the system bars the window does not cover.
 */
fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.screenHeight(): Int = resources.displayMetrics.heightPixels
