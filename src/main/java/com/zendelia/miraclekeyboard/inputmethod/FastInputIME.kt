/*
 * Runs the keyboard service and hands view building and window show/hide handling to a delegate
 * created in onCreate. The input view is built once and reused on later requests. Each time the
 * view is requested or the configuration changes, the delegate's UI state is reset to
 * NORMAL_USE_UI. Hiding the window stops audio playback and clears a global guide flag. On the
 * main thread, fetching resources also applies AutoSizeCompat's global density conversion.
 */
package com.zendelia.miraclekeyboard.inputmethod

import android.content.res.Configuration
import android.content.res.Resources
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.blankj.utilcode.util.LogUtils
import com.zendelia.miraclekeyboard.audio.CustomMediaPlayer
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.inputmethod.imedelegate.IImeServiceDelegate
import com.zendelia.miraclekeyboard.inputmethod.imedelegate.ImeServiceDelegateImpl
import com.zendelia.miraclekeyboard.inputmethod.ui.UIState
import me.jessyan.autosize.AutoSizeCompat

class FastInputIME : InputMethodService() {
    /**
     * Set in onCreate, so every later callback can use it.
     */
    private lateinit var imeServiceDelegate: IImeServiceDelegate
    private var inputView: View? = null
    /**
     * Stays true from the delegate's show call until the next hide, so repeated onWindowShown
     * calls reach the delegate only once per cycle.
     */
    private var showcalled = false
    override fun onCreate() {
        super.onCreate()
        imeServiceDelegate = ImeServiceDelegateImpl(this)
    }

    override fun onWindowShown() {
        super.onWindowShown()
        if (!showcalled){
            LogUtils.e("inputWindow shown")
            imeServiceDelegate.onWindowShown()
            showcalled = true
        }
    }


    override fun onWindowHidden() {
        // Clears the global guide-page flag before the framework hides the window.
        GlobalConfigConstant.guidePageKeyboard = false
        super.onWindowHidden()
        LogUtils.e("inputWindow onWindowHidden")
        showcalled = false
        imeServiceDelegate.onWindowHidden()
        CustomMediaPlayer.stopPlay()

    }


    override fun onCreateInputView(): View {
        try {
            // On the first call the delegate builds the view. Later calls reuse the same instance.
            if (inputView == null) {
                LogUtils.e("inputWindow onCreateInputView null")
                inputView = imeServiceDelegate.initView()
            } else {
                // 复用已有的输入视图，先从原父布局中移除
                (inputView?.parent as? ViewGroup)?.removeView(inputView)
                LogUtils.e("inputWindow onCreateInputView removeView")
            }
        } catch (e: Throwable) {
            // 创建或复用视图时的异常只打印，不抛出
            e.printStackTrace()
        }

        imeServiceDelegate.currentUIState = UIState.NORMAL_USE_UI
        // If the first build threw, inputView is still null and this call throws.
        return inputView!!
    }

    override fun onStartInput(attribute: EditorInfo?, restarting: Boolean) {
        super.onStartInput(attribute, restarting)

    }

    override fun onStartInputView(editorInfo: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(editorInfo, restarting)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The keyboard is hidden and its UI state reset before the superclass applies the new
        // configuration.
        hideWindow()

        requestHideSelf(0)
        LogUtils.e("inputWindow onConfigurationChanged ${newConfig.orientation}")
        imeServiceDelegate.currentUIState = UIState.NORMAL_USE_UI
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources {
        // Density is adjusted only on the main thread. Other threads get the resources unchanged.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        }
        return super.getResources()
    }

}
