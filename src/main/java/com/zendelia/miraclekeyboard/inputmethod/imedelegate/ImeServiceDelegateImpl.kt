/*
 * Routes an input method service's window events and text edits to one of six lazily built
 * keyboard screens. switchUI maps a UIState code to a screen, lets it prepare, then installs its
 * root as the service's input view. Show and hide report visibility under keyboard_state and use
 * needInit to choose between rebuilding and restoring the screen. Edits go through the service's
 * current InputConnection.
 */
package com.zendelia.miraclekeyboard.inputmethod.imedelegate

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.blankj.utilcode.util.LogUtils
import com.zendelia.miraclekeyboard.Application
import com.zendelia.miraclekeyboard.inputmethod.FastInputIME
import com.zendelia.miraclekeyboard.inputmethod.ui.BuyVipInterceptorUI
import com.zendelia.miraclekeyboard.inputmethod.ui.BuyVipInterceptorUI2
import com.zendelia.miraclekeyboard.inputmethod.ui.BuyVipUI
import com.zendelia.miraclekeyboard.inputmethod.ui.IImeUI
import com.zendelia.miraclekeyboard.inputmethod.ui.ImeSettingsUI
import com.zendelia.miraclekeyboard.inputmethod.ui.NormalUseUI
import com.zendelia.miraclekeyboard.inputmethod.ui.UIState
import com.zendelia.miraclekeyboard.inputmethod.ui.VoiceUI
import com.zendelia.miraclekeyboard.utils.sendMessageWithData
import kotlin.concurrent.thread

class ImeServiceDelegateImpl(private val inputIME: FastInputIME) : IImeServiceDelegate {
    /**
     * Because currentUI's initializer reads this screen, it is built when the delegate is
     * constructed; the other screens are built only once switchUI picks them.
     */
    private val normalUseUI: NormalUseUI by lazy {
        NormalUseUI(this, inputIME.layoutInflater)
    }
    private val imeSettingsUI: ImeSettingsUI by lazy {
        ImeSettingsUI(this, inputIME.layoutInflater)
    }
    private val buyVipUI: BuyVipUI by lazy {
        BuyVipUI(this, inputIME.layoutInflater)
    }
    private val buyVipInterceptorUI: BuyVipInterceptorUI by lazy {
        BuyVipInterceptorUI(this, inputIME.layoutInflater)
    }
    private val buyVipInterceptorUI2: BuyVipInterceptorUI2 by lazy {
        BuyVipInterceptorUI2(this, inputIME.layoutInflater)
    }

    private val voiceUI: VoiceUI by lazy {
        VoiceUI(this, inputIME.layoutInflater)
    }

    private var currentUI: IImeUI<*> = normalUseUI

    override var currentUIState: Int = UIState.NORMAL_USE_UI


    /**
     * Returns the root of the current screen, so it reflects the last successful switchUI.
     */
    override fun initView(): View {
        return currentUI.binding.root
    }

    override val application: Application?
        get() {
            // Yields null when the service's application is not this app's Application class.
            return inputIME.application as? Application
        }

    private var inputWindowShow = false
    override val windowShow: Boolean
        get() = inputWindowShow

    override fun onWindowShown() {
        inputWindowShow = true
        // needInit starts true, so the first show initializes; after that it holds whatever
        // onWindowHidden last set.
        currentUI.switchToCurrentUI(needInit)
        sendMessageWithData("keyboard_state", true)
    }

    override fun onWindowHidden() {
        inputWindowShow = false
        sendMessageWithData("keyboard_state", false)
        // Hiding on BUY_VIP_UI or BUY_VIP_INTERCEPTOR_UI2 drops back to the normal screen and
        // marks the next show to reinitialize; any other screen is kept and restored as it was.
        if (currentUIState != UIState.BUY_VIP_UI && currentUIState != UIState.BUY_VIP_INTERCEPTOR_UI2) {
            needInit = false
        } else {
            switchUI(initialization = false, uiState = UIState.NORMAL_USE_UI)
            needInit = true
        }
    }

    /**
     * 两次切换UI，第二次切换的时候，不需要再初始化视图
     */
    private var needInit = true

    override fun clearText() {
        thread {
            kotlin.runCatching {
                val inputConnection = inputIME.currentInputConnection
                inputConnection ?: return@thread
                // With no selection the field is emptied by deleting Int.MAX_VALUE characters on
                // both sides of the cursor in one batch; with a selection, deleteText removes just
                // the selection on another thread.
                if (inputConnection.getSelectedText(0).isNullOrEmpty()) {
                    inputConnection.beginBatchEdit()
                    inputConnection.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)
                    inputConnection.endBatchEdit()
                } else {
                    deleteText()
                }
            }
        }
    }

    override fun clearAndCommit(text: String?) {
        thread {
            kotlin.runCatching {
                val inputConnection = inputIME.currentInputConnection
                inputConnection ?: return@thread
                val selectText = inputConnection.getSelectedText(0)
                inputConnection.beginBatchEdit()
                // A selection is replaced by the commit; otherwise the field is emptied first,
                // leaving only the new text, with the cursor placed after it.
                if (selectText.isNullOrEmpty()) {
                    inputConnection.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)
                }
                inputConnection.commitText(text, 1)
                inputConnection.endBatchEdit()
            }
        }
    }

    override fun actionSend() {
        val currentInputConnection: InputConnection? =
            inputIME.currentInputConnection
        // Asks the editor to run its send action; with no connection, null is what gets logged.
        val send: Boolean? = currentInputConnection?.performEditorAction(EditorInfo.IME_ACTION_SEND)
        LogUtils.e("send status------->$send")
    }

    override fun deleteText() {
        thread {
            val inputConnection: InputConnection? = inputIME.currentInputConnection
            inputConnection ?: return@thread
            // The finally block ends the batch edit even if an edit throws, keeping begin and end
            // paired.
            inputConnection.beginBatchEdit()
            try {
                // Get the selected text
                val selectedText = inputConnection.getSelectedText(0)
                // A selection is replaced with empty text; otherwise one character before the
                // cursor is removed, like backspace.
                if (!selectedText.isNullOrEmpty()) {
                    // Replace selected text with empty string
                    inputConnection.commitText("", 1)
                } else {
                    // Delete the character before cursor: (beforeLength: 1, afterLength: 0)
                    inputConnection.deleteSurroundingText(1, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                inputConnection.endBatchEdit()
            }
        }
    }

    override fun commitText(text: String?) {
        // Null or empty text is ignored; unlike the clear and delete methods, this runs on the
        // calling thread.
        if (text.isNullOrEmpty()) {
            return
        }
        //提交核心内容
        val inputConnection = inputIME.currentInputConnection
        inputConnection?.commitText(text, 1)
    }

    /**
     * 切换需要展示的 UI
     */
    override fun switchUI(initialization: Boolean, uiState: Int, bundle: Bundle?) {
        kotlin.runCatching {
            // The state is stored before anything else, so it changes even if a later step throws;
            // unlisted codes show the normal screen.
            currentUIState = uiState
            currentUI = when (uiState) {
                UIState.NORMAL_USE_UI -> {
                    normalUseUI
                }

                UIState.SETTING_UI -> {
                    imeSettingsUI
                }

                UIState.BUY_VIP_UI -> {
                    buyVipUI
                }

                UIState.VOICE_UI -> {
                    voiceUI
                }
                UIState.BUY_VIP_INTERCEPTOR_UI -> {
                    buyVipInterceptorUI
                }
                UIState.BUY_VIP_INTERCEPTOR_UI2 -> {
                    buyVipInterceptorUI2
                }

                else -> {
                    normalUseUI
                }
            }
            currentUI.switchToCurrentUI(initialization, bundle)
            // The bundle is emptied right after switchToCurrentUI, so a screen must read its
            // arguments during that call.
            bundle?.clear()
            (currentUI.binding.root.parent as? ViewGroup)?.removeView(currentUI.binding.root)
            // The root is detached first because an Android View can have only one parent, and
            // adding one that still has a parent throws.
            inputIME.setInputView(currentUI.binding.root)
        }.onFailure {
            it.printStackTrace()
        }

    }

    override fun hideWindow() {
        // Hides the window directly and also asks the system to hide the input method, with no
        // flags.
        inputIME.hideWindow()
        inputIME.requestHideSelf(0)
    }



}
