/*
 * Hosts a WebViewFragment that receives the title and url extras, and sends back presses to it so
 * the fragment decides when the activity finishes. Finishing as the app's only activity opens
 * MainActivity instead of leaving nothing on screen. When the protocol is agreed and no one is
 * logged in, phone info is fetched ahead of time for one-key login.
 */
package com.zendelia.miraclekeyboard.ui.web

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.frame.basic.base.ui.BaseActivity
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.WebActivityWebviewBinding
import com.zendelia.miraclekeyboard.constant.CacheKey
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.utils.isLogin

open class WebViewActivity : BaseActivity<WebActivityWebviewBinding>() {

    private var webFragment: WebViewFragment? = null

    override fun bindView(): WebActivityWebviewBinding {
        return WebActivityWebviewBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        KeyboardUtils.fixAndroidBug5497(this)
        val title = intent?.getStringExtra("title")
        val url = intent?.getStringExtra("url")
        if (url.isNullOrEmpty()) {
            viewBinding.flContainer.fitsSystemWindows = true
        }
        webFragment = WebViewFragment()
        var bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("url", url)
        webFragment?.arguments = bundle
        // commitNow attaches the fragment synchronously, so back handling finds it in place, and
        // the state-loss variant avoids throwing after state is saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_container, webFragment!!).commitNowAllowingStateLoss()
    }

    override fun initData() {
        super.initData()
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The activity finishes only when the fragment returns true; otherwise the press
                // is consumed and the activity stays.
                if (webFragment?.onBackPressed() == true)
                    finish()
            }
        })
        if (SpUtils.getBoolean(CacheKey.PROTOCOL_AGREE, false) && !isLogin()) {
            OneKeyLoginManager.getInstance().getPhoneInfo { code, result ->

            }
        }
    }

    override fun finish() {
        val activityList = ActivityUtils.getActivityList()
        LogUtils.d(activityList)
        // Example: with only this activity open and no MainActivity in the stack, the size is 1,
        // so MainActivity starts before this one closes.
        if (activityList.size == 1 && !ActivityUtils.isActivityExistsInStack(
                MainActivity::class.java
            )
        ) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        super.finish()
    }
}
