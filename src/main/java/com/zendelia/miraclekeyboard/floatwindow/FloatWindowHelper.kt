/*
 * Lazy, process-wide singleton that owns one FloatWindowImpl; the app calls init once with its
 * Application, and callers then reach the floating window through getFloatWindow.
 */
package com.zendelia.miraclekeyboard.floatwindow

import com.zendelia.miraclekeyboard.Application
import com.zendelia.miraclekeyboard.floatwindow.interfaces.FloatWindowImpl
import com.zendelia.miraclekeyboard.floatwindow.interfaces.IFloatWindow

class FloatWindowHelper private constructor() {

    companion object {
        private val instance: FloatWindowHelper by lazy {
            FloatWindowHelper()
        }

        val helper: FloatWindowHelper
            get() = instance
    }

    private val iFloatWindow: FloatWindowImpl by lazy {
        FloatWindowImpl()
    }

    fun init(application: Application) {
        iFloatWindow.init(application)
    }

    /**
     * Returns the instance that init set up; before init it has no Application, so showFloatWindow
     * does nothing.
     */
    fun getFloatWindow(): IFloatWindow = iFloatWindow
}
