// Stand-in for the unserved ShanYan one-key login SDK's auth page (com.chuanglan.shanyan_sdk.view): the app's custom views, a login button and the privacy box.
package com.chuanglan.shanyan_sdk.view

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.RelativeLayout.LayoutParams
import com.chuanglan.shanyan_sdk.OneKeyLoginManager

/**
 * Shows no masked phone number, unlike the SDK's auth page, which shows the number the operator
 * returns.
 */
class ShanYanOneKeyActivity : Activity() {
    private val manager = OneKeyLoginManager.getInstance()
    private val settings = manager.config.settings
    internal lateinit var checkBox: CheckBox
    internal lateinit var loading: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(anim(settings.enterAnim), 0)
        val dp = resources.displayMetrics.density
        val root = RelativeLayout(this).apply { background = settings.background }
        val login = Button(this).apply {
            id = View.generateViewId()
            text = settings.logBtnText
            setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.logBtnTextSize.toFloat())
            settings.logBtnImg?.let { background = it }
            setOnClickListener { manager.performLoginClick() }
        }
        root.addView(login, LayoutParams((settings.logBtnWidth * dp).toInt(), (settings.logBtnHeight * dp).toInt()).apply {
            topMargin = (settings.logBtnOffsetY * dp).toInt()
            addRule(RelativeLayout.CENTER_HORIZONTAL)
        })
        loading = ProgressBar(this).apply { visibility = View.GONE }
        root.addView(loading, LayoutParams(-2, -2).apply { addRule(RelativeLayout.ALIGN_TOP, login.id); addRule(RelativeLayout.CENTER_HORIZONTAL) })
        checkBox = CheckBox(this).apply {
            isChecked = settings.privacyState
            setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.privacyTextSize.toFloat())
            val p = settings.privacy
            // The operator's own terms are left out of this text, while the SDK's page lists them
            // alongside the app's two agreements.
            text = "${p[0]}《${settings.privacyOne}》${p[1]}${p[2]}《${settings.privacyTwo}》${p[3]}${p[4]}"
        }
        root.addView(checkBox, LayoutParams(-2, -2).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) })
        for ((view, isFinish, listener) in settings.customViews) {
            (view.parent as? ViewGroup)?.removeView(view)
            root.addView(view)
            if (listener != null || isFinish) view.setOnClickListener {
                listener?.onClick(this, view)
                if (isFinish) finish()
            }
        }
        setContentView(root)
        settings.dialog?.let { (width, height, bottom) ->
            window.setLayout((width * dp).toInt(), (height * dp).toInt())
            window.setGravity(if (bottom == 1) Gravity.BOTTOM else Gravity.CENTER)
        }
        manager.page = this
        manager.openListener?.getOpenLoginAuthStatus(1000, "{}")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!settings.backPressedAvailable) return
        manager.loginListener?.getOneKeyLoginStatus(1011, "{}")
        super.onBackPressed()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, anim(settings.exitAnim))
    }

    override fun onDestroy() {
        if (manager.page === this) manager.page = null
        super.onDestroy()
    }

    private fun anim(name: String) = if (name.isEmpty()) 0 else resources.getIdentifier(name, "anim", packageName)
}
