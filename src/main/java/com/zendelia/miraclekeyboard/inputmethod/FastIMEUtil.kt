/*
 * Holds helpers for the system input method. They cover a stored on/off flag that defaults to
 * true, two checks of whether this app's keyboard is the default or the active one, and showing or
 * dismissing the system input method picker. The methods keep no state of their own beyond that
 * one preference key, and each method can be called on its own.
 */
package com.zendelia.miraclekeyboard.inputmethod

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.provider.Settings
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.Utils
import com.frame.basic.base.utils.SpUtils

object FastIMEUtil {
    private const val FLOAT_SHOW_INPUT_PICKER = "float_show_input_picker"

    fun floatShowInputMethodPicker(): Boolean {
        // Returns true when the key has never been written.
        return SpUtils.getBoolean(FLOAT_SHOW_INPUT_PICKER, true)
    }

    fun setFloatShowInputMethodPicker(boolean: Boolean) {
        SpUtils.putBoolean(FLOAT_SHOW_INPUT_PICKER, boolean)
    }

    fun isMyIme(): Boolean {
        val contentResolver: ContentResolver = Utils.getApp().contentResolver
        // Reads the component ID of the user's default input method from secure settings.
        val mDefaultInputMethodCls = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        )
        val packageName = Utils.getApp().packageName
        // The check is a substring match, so any default component whose ID contains this app's
        // package name counts as ours.
        return mDefaultInputMethodCls!!.contains(packageName)
    }

    /**
     * 显示输入法切换面板
     */
    fun showInputMethodPicker(context: Context?) {
        val imeManager: InputMethodManager? = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imeManager?.showInputMethodPicker()
    }

    fun isCurrentInputMethodMyOwn(context: Context): Boolean {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentSubtype = imm.currentInputMethodSubtype
        // Picks the first enabled input method whose enabled subtypes, implicit ones included,
        // contain the current subtype, and gives null when none match.
        val enabledMethod = imm.enabledInputMethodList.firstOrNull {
            imm.getEnabledInputMethodSubtypeList(it, true).contains(currentSubtype)
        }
        println("Current Input Method ID: ${enabledMethod?.id}")
        // Compares against one fixed component ID, so false is returned when no method matched.
        return enabledMethod?.id == "com.zendelia.funlife.qqxl/com.zendelia.miraclekeyboard.inputmethod.FastInputIME"
    }
     fun closeInputMethodPicker(activity: Activity?) {
        // 模拟按下返回键关闭输入法选择面板
        activity?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // A down event followed by an up event makes one complete back press for the activity.
        activity?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }
}
