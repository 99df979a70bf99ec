/*
 * Contract between the input method service and its keyboard screens: it reports window visibility
 * and the current UI state, builds the input view, switches screens and edits the focused field's
 * text.
 */
package com.zendelia.miraclekeyboard.inputmethod.imedelegate

import android.os.Bundle
import android.view.View
import com.zendelia.miraclekeyboard.Application

interface IImeServiceDelegate {
    val application: Application?

    /**
     * 输入窗口是显示状态
     */
    val windowShow: Boolean

    var currentUIState: Int

    /**
     * 初始化视图
     */
    fun initView(): View

    /**
     * 输入窗口重新显示，初始化或者恢复以前的UI
     */
    fun onWindowShown()
    /**
     * 输入窗口隐藏
     */
    fun onWindowHidden()

    fun clearText()

    fun clearAndCommit(text: String?)

    fun actionSend()

    fun deleteText()

    fun commitText(text: String?)

    fun switchUI(initialization: Boolean = false, uiState: Int = 0, bundle: Bundle? = null)

    fun hideWindow()
}
