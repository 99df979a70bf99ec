/*
 * Settings panel shown inside the keyboard window. Building it sets the delegate's state to
 * SETTING_UI and wires each row either to another keyboard panel through switchUI or to an app
 * screen through launch. Every launch hides the keyboard window before Starter is called, and each
 * switch to this panel reloads the intimacy text.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.frame.basic.base.ktx.onClick
import com.zendelia.funlife.qjjp.databinding.ImeSettingLayoutBinding
import com.zendelia.miraclekeyboard.bgstarter.Starter
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.inputmethod.imedelegate.IImeServiceDelegate
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.activity.MyStyleActivity
import com.zendelia.miraclekeyboard.ui.activity.PersonalityMarketActivity
import com.zendelia.miraclekeyboard.utils.openWeb
import com.zendelia.miraclekeyboard.viewmodel.MainViewmodel

/**
 * Keyboard settings panel for UI state 1: back, buy VIP, common styles, and the app's persona
 * pages, which open in the foreground through Starter.
 */
class ImeSettingsUI(
    override val imeServiceDelegate: IImeServiceDelegate,
    override val layoutInflater: LayoutInflater
) : IImeUI<ImeSettingLayoutBinding> {

    /**
     * Property initializers run before init, so the views exist by the time init wires their
     * clicks.
     */
    override val binding: ImeSettingLayoutBinding = ImeSettingLayoutBinding.inflate(layoutInflater)

    /**
     * The state is set before any listener is wired, so isActive turns true once the window is
     * shown, even before switchToCurrentUI has run.
     */
    init {
        imeServiceDelegate.currentUIState = UIState.SETTING_UI
        binding.ivBack.onClick { imeServiceDelegate.switchUI(false, UIState.NORMAL_USE_UI) }
        binding.llBuyVip.onClick { imeServiceDelegate.switchUI(true, UIState.BUY_VIP_UI) }
        // NormalUseUI opens its common style list for the "normal" flag.
        binding.llCommon.onClick { imeServiceDelegate.switchUI(false, UIState.NORMAL_USE_UI, bundleOf("normal" to true)) }
        binding.llMarket.onClick { launch(PersonalityMarketActivity::class.java) {} }
        binding.llMyRs.onClick { launch(MyStyleActivity::class.java) {} }
        // The action opens the page on whatever ActivityUtils reports as the top activity when
        // Starter runs it; llHeart does the same with INTIMACY.
        binding.llDz.onClick { launch(MainActivity::class.java) { openWeb(ActivityUtils.getTopActivity(), WebPath.CUSTOMIZED_PERSONA) } }
        binding.llHeart.onClick { launch(MainActivity::class.java) { openWeb(ActivityUtils.getTopActivity(), WebPath.INTIMACY) } }
    }

    override fun isActive(): Boolean = imeServiceDelegate.windowShow && imeServiceDelegate.currentUIState == UIState.SETTING_UI

    /**
     * Both arguments are ignored. Every switch to this panel requests the intimacy text again
     * through a new MainViewmodel and writes it into tvHeart when it arrives.
     */
    override fun switchToCurrentUI(initialization: Boolean, bundle: Bundle?) {
        // The same intimacy stage as the home screen's button
        MainViewmodel().getIntimacy { binding.tvHeart.text = it }
    }

    /**
     * hideWindow runs first, so the keyboard is gone before Starter receives clazz and action.
     */
    private fun launch(clazz: Class<out Activity>, action: () -> Unit) {
        imeServiceDelegate.hideWindow()
        Starter.launch(clazz, action)
    }
}
