/*
 * Shows the splash screen, asks SplashViewModel to bind the device, and leaves once the view model
 * reports back. On first launch a protocol dialog appears first. Agreeing saves the flag, starts a
 * progress animation, initializes SDKs and logs a show event, and binding waits until the
 * animation ends. Later launches bind at once. Two observers then finish the work: splashData
 * makes the screen leave, and shortCut rebuilds the launcher shortcuts.
 */
package com.zendelia.miraclekeyboard.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RomUtils
import com.frame.basic.base.ui.BaseActivity
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ActivitySplashBinding
import com.zendelia.miraclekeyboard.constant.CacheKey
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.dialog.ProtocolDialog
import com.zendelia.miraclekeyboard.utils.SdkInit
import com.zendelia.miraclekeyboard.utils.landingJump
import com.zendelia.miraclekeyboard.viewmodel.SplashViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 *  启动页面
 */
class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    companion object{
        const val FROM_BG_KEY = "fromBackground"
    }

    /**
     * Read from the launching intent. When true, gotoMain only finishes, so no landing jump
     * happens and the screen below reappears.
     */
    var isFromBackground = false
    val viewmodel: SplashViewModel by viewModels()
    /**
     * addShortcut and removeShortcut share this list, so removal targets the same ids that add
     * creates.
     */
    private val shortcutIds = listOf(
        "shortOne",
        "shortTwo",
        "delete",
    )

    override fun bindView(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // A missing intent or a missing extra both give false.
        isFromBackground = intent?.getBooleanExtra(FROM_BG_KEY, false) ?: false
        val isProtocolAgree = SpUtils.getBoolean(CacheKey.PROTOCOL_AGREE, false)
        if (!isProtocolAgree) {
            ProtocolDialog {
                SpUtils.putBoolean(CacheKey.PROTOCOL_AGREE, true)
                loadProgress()
                SdkInit.init(application)
                // The show event carries 1 on the agreement path and 2 when the protocol was
                // already agreed, so the two launch kinds can be told apart.
                BuryHelper.show("startPage", mapOf("extendParam1" to 1))
            }.show(this)
        } else {
            viewmodel.bindDevice(isFromBackground)
            BuryHelper.show("startPage", mapOf("extendParam1" to 2))
        }
        // This runs in both branches, even while the dialog is still waiting for agreement.
        GlobalConfigConstant.appIsLaunch = true

    }

    /**
     * 倒计时与绑定关联
     */
    private fun loadProgress() {
        viewBinding.llProgress.isVisible = true
        lifecycleScope.launch {
            flow {
                // This emits 99 values, 0 to 98, each followed by a 20 ms delay, so completion
                // comes after about 99 × 20 = 1980 ms. The last progress set is 98.
                for (i in 0..98 step 1) {
                    emit(i)
                    delay(20)
                }
            }
                .onCompletion {
                    // Binding starts only after the flow completes, and it passes true as a second
                    // argument, which the returning-user call in initData does not pass.
                    viewmodel.bindDevice(isFromBackground, true)
                }
                .collect {
                    viewBinding.progressBar.progress = it
                }
        }
    }

    override fun bindData() {
        super.bindData()
        viewmodel.splashData.observe(this) {
            // The soft keyboard is hidden before leaving so it does not stay open over the next
            // screen.
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
            gotoMain()
        }
        viewmodel.shortCut.observe(this) {
            // Every emission clears the shortcuts first, so false leaves none and true rebuilds
            // all three.
            removeShortcut(this)
            if (it) {
                addShortcut(this)
            }
        }
    }

    private fun gotoMain() {
        if (!isFromBackground) {
            landingJump(this@SplashActivity)
        }
        finish()
    }

    /**
     * 添加快捷键
     */
    private fun addShortcut(mContext: Context) {
        // ShortcutManager needs API 25 (N_MR1). Older devices get no shortcuts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1){
            val shortcut1 = ShortcutInfo.Builder(mContext, shortcutIds[0])
                .setShortLabel("免费抢永久会员")
                .setIcon(Icon.createWithResource(mContext, R.drawable.ic_shortcut_one))
                .setIntent(getShortcutIntent(mContext, 1))
                .build()

            val shortcut2 = ShortcutInfo.Builder(mContext, shortcutIds[1])
                .setShortLabel("9.9得季度会员")
                .setIcon(Icon.createWithResource(mContext, R.drawable.ic_shortcut_two))
                .setIntent(getShortcutIntent(mContext, 2))
                .build()

            val shortcut3 = ShortcutInfo.Builder(mContext, shortcutIds[2])
                .setShortLabel( if (RomUtils.isVivo())"移除" else "卸载")
                .setIcon(Icon.createWithResource(mContext, R.drawable.ic_shortcut_delete))
                .setIntent(getShortcutIntent(mContext, 3))
                .build()
            mContext.getSystemService(ShortcutManager::class.java).apply {
                dynamicShortcuts = listOf(shortcut1,shortcut2,shortcut3)
            }
        }

    }

    /**
     * Each shortcut opens MainActivity with clickIndex 1, 2 or 3, matching its place in
     * shortcutIds. All three share the same constant data Uri.
     */
    private fun getShortcutIntent(mContext: Context, clickIndex: Int): Intent {
        return Intent(mContext, MainActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            putExtra("clickIndex", clickIndex)
            data = Uri.parse("ShortcutManager")
        }
    }

    /**
     * 移除快捷方式
     */
    private fun removeShortcut(mContext: Context) {
        // This is the same API 25 guard as in addShortcut, so removal is skipped where adding was
        // never possible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1){
            val shortcutManager = mContext.getSystemService(ShortcutManager::class.java)
            shortcutManager.removeDynamicShortcuts(shortcutIds)
        }
    }

}
