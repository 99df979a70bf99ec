/*
 * Contract for owning the overlay window: set up the window manager first, then add, query,
 * expand, set clip text, toggle focus flags and remove the floating view.
 */
package com.zendelia.miraclekeyboard.floatwindow.interfaces

import com.zendelia.miraclekeyboard.Application

interface IFloatWindowService {

    fun initWindowManager(application: Application)

    fun addFloatWindowView()

    fun isFloatWindowShow(): Boolean

    fun expandFloatWindow(expand: Boolean = true, initLayout: Boolean = true, auto: Boolean = true)

    fun setClipText(text: String)

    fun removeFloatView()

    fun setProcessForeground(processForeground: Boolean)

    fun floatWindowFocusFlags()

    fun floatWindowClearFocusFlags()
}
