// Stand-in for the unserved AndroidAutoSize library (me.jessyan.autosize): sets DisplayMetrics density so the design width (or height) in dp fills the screen.
package me.jessyan.autosize

import android.app.Activity
import android.content.res.Resources
import android.util.DisplayMetrics
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

object AutoSizeConfig {
    private var designWidth = 360
    private var designHeight = 640
    private var deviceSize = false
    private var onWidth = true

    /**
     * Activities are adapted only after something first touches AutoSizeConfig, since this init
     * runs on first access; the library sets itself up at app start with no call.
     */
    init {
        // Like the library, every activity is adapted as it is created, before it sets its content.
        ActivityUtils.addActivityLifecycleCallbacks(object : Utils.ActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity) = AutoSize.autoConvertDensityOfGlobal(activity)
        })
    }

    @JvmStatic
    fun getInstance() = this

    fun setDesignWidthInDp(value: Int) = apply { designWidth = value }

    fun setDesignHeightInDp(value: Int) = apply { designHeight = value }

    /** false: the status bar is left out of the screen height. */
    fun setUseDeviceSize(value: Boolean) = apply { deviceSize = value }

    fun setBaseOnWidth(value: Boolean) = apply { onWidth = value }

    internal fun convert(vararg targets: DisplayMetrics) {
        val system = Resources.getSystem()
        val screen = system.displayMetrics
        val density = if (onWidth) screen.widthPixels.toFloat() / designWidth else {
            val bar = system.getIdentifier("status_bar_height", "dimen", "android")
            (screen.heightPixels - if (deviceSize || bar == 0) 0 else system.getDimensionPixelSize(bar)).toFloat() / designHeight
        }
        for (metrics in targets) {
            metrics.density = density
            metrics.scaledDensity = density * screen.scaledDensity / screen.density
            metrics.densityDpi = (density * DisplayMetrics.DENSITY_DEFAULT).toInt()
        }
    }
}

object AutoSize {
    @JvmStatic
    fun autoConvertDensityOfGlobal(activity: Activity) = AutoSizeConfig.convert(
        activity.resources.displayMetrics, activity.application.resources.displayMetrics
    )
}

object AutoSizeCompat {
    @JvmStatic
    fun autoConvertDensityOfGlobal(resources: Resources) = AutoSizeConfig.convert(resources.displayMetrics)
}
