package com.zendelia.miraclekeyboard.floatwindow.interfaces

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.zendelia.miraclekeyboard.Application

/**
 * Application-facing float window API.
 */
interface IFloatWindow {

    fun init(application: Application)

    /**
     * 注入activity里面的launcher
     *
     */
    fun injectPermissionLauncher(activity: FragmentActivity)

    /**
     * 注入fragment里面的launcher
     */
    fun injectPermissionLauncher(fragment: Fragment)



    fun isFloatWindowShow(): Boolean

    fun showFloatWindow()

    /**
     * float扩张
     * @param isShowClip open on the use page with the text given to setClipText
     */
    fun expandFloatWindow(expand: Boolean = true, initLayout: Boolean = true, auto: Boolean = true, isShowClip: Boolean = false)

    /**
     * 设置剪切板信息
     * @param text
     */
    fun setClipText(text: String)

    /**
     * 跳转到设置
     */
    fun goSettingsOpenFloatWindowOverlay(activity: FragmentActivity, callback: ((result: Boolean) -> Unit)? = null)

    /**
     * Lets the window take focus so its EditText can open the keyboard. Undo it with
     * floatWindowClearFocusFlags.
     */
    fun floatWindowFocusFlags()

    fun floatWindowClearFocusFlags()
}
