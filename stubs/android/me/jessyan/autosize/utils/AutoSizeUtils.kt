// Stand-in for the unserved AndroidAutoSize library (me.jessyan.autosize.utils): dp to px at the context's (adapted) density.
package me.jessyan.autosize.utils

import android.content.Context

object AutoSizeUtils {
    @JvmStatic
    fun dp2px(context: Context, value: Float): Int = (value * context.resources.displayMetrics.density + 0.5f).toInt()
}
