/*
 * Opens the soft keyboard for EditTexts inside the floating window by first making that window
 * focusable through FloatWindowHelper and then requesting the keyboard.
 */
package com.zendelia.miraclekeyboard.floatwindow.utils

import android.content.Context
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.zendelia.miraclekeyboard.floatwindow.FloatWindowHelper

import kotlin.jvm.JvmStatic

object InputMethodUtils {

    internal fun initInputMethod(editText: EditText) {
        editText.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                openInputMethod(editText)
            }
            // Returning false leaves the touch unconsumed, so the EditText still takes focus and
            // places the cursor.
            return@setOnTouchListener false
        }
    }

    /**
     * 尝试打开系统输入键盘
     *
     * @param editText view
     */
    @JvmStatic
    fun openInputMethod(editText: EditText) {
        FloatWindowHelper.helper.getFloatWindow().floatWindowFocusFlags()

        // Posted 100 ms later, after the flag change has been passed to the window manager.
        // showSoftInput is skipped when no InputMethodManager is returned.
        editText.postDelayed({
            val inputManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (inputManager != null) {
                inputManager.showSoftInput(editText, 0)
            }
        }, 100)
    }

    /**
     * 尝试关闭系统输入键盘
     */
    @JvmStatic
    fun closedInputMethod() {
        FloatWindowHelper.helper.getFloatWindow().floatWindowClearFocusFlags()
    }
}
