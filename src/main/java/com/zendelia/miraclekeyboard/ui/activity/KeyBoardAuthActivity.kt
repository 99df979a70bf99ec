/*
 * Guides the user through two set-up steps: turn on this app's keyboard in the input method
 * settings, then grant the draw-over-other-apps permission for the floating ball. Every onResume
 * calls initViewStatus, which picks the step from checkImeIsActivate, restyles the two buttons,
 * loads the matching guide animation and starts looping audio; onPause releases that audio. Two
 * flags record that the user left for keyboard settings, so the next onResume can report the
 * result, move on to the guide, or show the input method picker. Two coroutines on their own
 * MainScope poll every 500 ms and restart this page once the keyboard or the overlay permission is
 * granted; onDestroy cancels them.
 */
package com.zendelia.miraclekeyboard.ui.activity

import android.graphics.Color
import android.media.MediaPlayer
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ui.BaseActivity
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ActivityKeyboardAuthBinding
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.floatwindow.FloatWindowHelper
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.inputmethod.FastIMEUtil
import com.zendelia.miraclekeyboard.net.NetworkService
import com.zendelia.miraclekeyboard.ui.dialog.OpenKeyboardInterceptDialog
import com.zendelia.miraclekeyboard.utils.checkImeIsActivate
import com.zendelia.miraclekeyboard.utils.mainScopeLaunch
import com.zendelia.miraclekeyboard.utils.openGuideUse
import com.zendelia.miraclekeyboard.utils.openKeyboardSetting
import com.zendelia.miraclekeyboard.utils.scale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KeyBoardAuthActivity : BaseActivity<ActivityKeyboardAuthBinding>() {
    /**
     * Set by the keyboard button before it opens settings; onResume and initViewStatus read it on
     * return and clear it.
     */
    private var openInputMethodSettings: Boolean = false
    private var openInputMethodSettingsAgain: Boolean = false
    /**
     * Poller started in initData; it lives outside lifecycleScope, so only onDestroy stops it.
     */
    var keyboardJob: Job? = null
    var floatJob: Job? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * 0 while the keyboard is inactive and 1 once it is active; it is sent with every click and
     * show report from this page.
     */
    private var authCode = 0
    val pageCode = "appAuthorizationPage"

    override fun bindView() = ActivityKeyboardAuthBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        // The floating-window button and Skip are shown only when the second step is configured.
        viewBinding.tvOpenFloat.isVisible = GlobalConfigConstant.showSecStep
        viewBinding.tvSkip.isVisible = GlobalConfigConstant.showSecStep
        FloatWindowHelper.helper.getFloatWindow().injectPermissionLauncher(this)

        viewBinding.ivBack.onClick {
            BuryHelper.clickParams(pageCode, 1, authCode)
            finish()
        }

        viewBinding.tvOpenKeyboard.onClick { //开启键盘
            BuryHelper.clickParams(pageCode, 0, authCode)
            // Setting this before leaving lets the next onResume tell a return from settings apart
            // from a normal resume.
            openInputMethodSettings = true
            openKeyboardSetting(this)
        }
        viewBinding.tvOpenFloat.onClick { //开启悬浮窗
            BuryHelper.clickParams(pageCode, 0, authCode)
            // In the callback, a grant fires getPermission on a fresh MainScope that only prints
            // errors; the status report sends 0 for granted and 1 for denied.
            FloatWindowHelper.helper.getFloatWindow().goSettingsOpenFloatWindowOverlay(this) { permission ->
                if (permission) {
                    MainScope().launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                        NetworkService.homeService.getPermission()
                    }
                }
                BuryHelper.buryParams(pageCode, "status", 1, if (!permission) 1 else 0)
            }
            // Polling starts as soon as the request is made and does not wait for the callback.
            autoPermissionBackListener()
        }
        viewBinding.tvSkip.onClick {
            openGuideUse(this)
            finish()
        }

    }

    private fun autoPermissionBackListener() {
        // Cancelling first keeps repeated taps from stacking several pollers.
        floatJob?.cancel()
        // This is read once before the launch; if the permission is already granted, the coroutine
        // returns at once.
        val floatPermissionEnable = PermissionUtils.isGrantedDrawOverlays()
        floatJob = MainScope().launch(CoroutineExceptionHandler { _, _ -> }) {
            if (floatPermissionEnable) return@launch
            delay(500)
            //授予后回到本页面
            while (true) {
                if (PermissionUtils.isGrantedDrawOverlays()) {
                    ActivityUtils.startActivity(KeyBoardAuthActivity::class.java)
                    // Cancelling its own job makes the next delay throw CancellationException,
                    // which ends the loop, so the page is started only once.
                    floatJob?.cancel()
                }
                delay(500)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        initViewStatus()
        // openInputMethodSettingsAgain covers the second trip to settings made from the intercept
        // dialog. Either flag means the user left this page for keyboard settings.
        if (openInputMethodSettings || openInputMethodSettingsAgain) {
            // On return from settings with the keyboard active, the grant is reported; without a
            // second step the user goes straight to the guide, and the return skips the picker
            // below.
            if (checkImeIsActivate()) {
                mainScopeLaunch({
                    NetworkService.homeService.getPermissionKeyboard()
                })
                if (!GlobalConfigConstant.showSecStep) {
                    openGuideUse(this)
                    finish()
                    return
                }
            }
        }
        // Only the first trip, not the dialog's second one, can show the picker; the flag is
        // cleared before the launch so a later resume cannot show it again.
        if (GlobalConfigConstant.autoShowInputMethodPicker && openInputMethodSettings) {
            if (checkImeIsActivate()) {
                openInputMethodSettings = false
                lifecycleScope.launch {
                    // lifecycleScope drops this delayed picker if the activity is destroyed first.
                    delay(500)//延时显示
                    FastIMEUtil.showInputMethodPicker(this@KeyBoardAuthActivity)
                }
            }
        }
        // Once the keyboard is on, the settings trip is over, so later resumes report nothing.
        if (checkImeIsActivate()) {
            openInputMethodSettings = false
            openInputMethodSettingsAgain = false
        }
    }

    private fun initViewStatus() {
        // Because this runs on every resume, the old button pulse is cleared before a new scale
        // animation starts.
        viewBinding.tvOpenKeyboard.clearAnimation()
        viewBinding.tvOpenFloat.clearAnimation()
        /**
         * 第一步：在输入法设置中开启键盘
         * 第二步：开启悬浮球
         */
        if (checkImeIsActivate()) {
            authCode = 1
            BuryHelper.showParams(pageCode, authCode)
            viewBinding.tvTips1.text = "第二步：在【圈圈小恋】悬浮球"
            viewBinding.tvTips2.text = "悬浮球可快速切换键盘，一键直达【圈圈小恋】"
            viewBinding.tvOpenKeyboard.apply {
                isEnabled = false
                shapeDrawableBuilder.setSolidColor(Color.parseColor("#B3FFFFFF")).intoBackground()
                setTextColor(resources.getColor(R.color.black))

            }
            viewBinding.tvOpenFloat.apply {
                isEnabled = true
                shapeDrawableBuilder.setSolidColor(Color.parseColor("#000000")).intoBackground()
                setTextColor(resources.getColor(R.color.white))
            }
            viewBinding.tvSkip.apply {
                isVisible = GlobalConfigConstant.showSecStep
            }
            // If the overlay permission is also granted, both steps are done, so the guide opens
            // and this page finishes.
            if (PermissionUtils.isGrantedDrawOverlays()) {
                openGuideUse(this)
                finish()
            } else {
                mediaPlayer = MediaPlayer.create(this, R.raw.video_two_step)
            }
            viewBinding.lavGuide.imageAssetsFolder = "open_float/images"
            viewBinding.lavGuide.setAnimation("open_float/data.json")
            // onResume runs this before it clears the flag, so true here means the user just came
            // back from settings with the keyboard on.
            if (openInputMethodSettings) {
                BuryHelper.buryParams(pageCode, "status", 0, 0)
            }
            viewBinding.tvOpenFloat.scale(minScale = 0.9f)
        } else {
            authCode = 0
            BuryHelper.showParams(pageCode, authCode)
            viewBinding.tvTips1.text = "第一步：在【输入法管理】中，开启【圈圈小恋】"
            viewBinding.tvTips2.text = "圈圈小恋不会保存您的任何个人信息，请放心开启"
            viewBinding.tvOpenFloat.apply {
                isEnabled = false
                shapeDrawableBuilder.setSolidColor(Color.parseColor("#B3FFFFFF")).intoBackground()
                setTextColor(resources.getColor(R.color.black))
            }
            viewBinding.tvOpenKeyboard.apply {
                isEnabled = true
                shapeDrawableBuilder.setSolidColor(Color.parseColor("#000000")).intoBackground()
                setTextColor(resources.getColor(R.color.white))
            }
            viewBinding.tvSkip.apply {
                isInvisible = true
            }
            // Back from settings with the keyboard still off: the flag is cleared and the
            // intercept dialog appears; its close action stops the audio, and its confirm action
            // sets the second flag and reopens settings.
            if (openInputMethodSettings) {
                openInputMethodSettings = false
                mediaPlayer = MediaPlayer.create(this, R.raw.video_one_step)
                OpenKeyboardInterceptDialog(
                    close = { mediaPlayer?.stop() }
                ) {
                    openInputMethodSettingsAgain = true
                    openKeyboardSetting(this)
                }.show(this)
                BuryHelper.buryParams(pageCode, "status", 0, 1)
            } else {
                mediaPlayer = MediaPlayer.create(this, R.raw.video_one_step)
            }
            viewBinding.lavGuide.imageAssetsFolder = "open_keyboard/images"
            viewBinding.lavGuide.setAnimation("open_keyboard/data.json")
            viewBinding.tvOpenKeyboard.scale(minScale = 0.9f)
        }
        viewBinding.lavGuide.playAnimation()
        // MediaPlayer.create returns null on failure, so the null-safe call skips playback; any
        // error from start is printed rather than thrown.
        runCatching {
            mediaPlayer?.apply {
                isLooping = true
                start()
            }
        }.onFailure { it.printStackTrace() }
    }

    override fun onPause() {
        super.onPause()
        // Audio is released off-screen. The next onResume creates a fresh player through
        // initViewStatus.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onDestroy() {
        // Release is repeated here in case onPause did not run, and both pollers are cancelled
        // because MainScope is not bound to this activity.
        super.onDestroy()
        mediaPlayer?.release()
        mediaPlayer = null
        if (keyboardJob?.isActive == true) {
            keyboardJob?.cancel()
        }
        if (floatJob?.isActive == true) {
            floatJob?.cancel()
        }
    }

    override fun initData() {
        super.initData()
        // This is a snapshot taken before the launch; if the keyboard is already active, no
        // polling happens.
        val keyBoardEnable = checkImeIsActivate()
        keyboardJob = MainScope().launch(CoroutineExceptionHandler { _, _ -> }) {
            if (keyBoardEnable) return@launch
            delay(500)
            //开启后回到本页面
            while (true) {
                if (checkImeIsActivate()) {
                    ActivityUtils.startActivity(KeyBoardAuthActivity::class.java)
                    // The same self-cancel as in the overlay poller: the following delay throws,
                    // so this page is restarted only once after the keyboard turns on.
                    keyboardJob?.cancel()
                }
                delay(500)
            }
        }
    }


}
