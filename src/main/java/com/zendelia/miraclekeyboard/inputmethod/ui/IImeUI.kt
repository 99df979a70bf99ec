/*
 * Declares what an input-method screen built on a view binding must provide: an inflater, the
 * service delegate, an active check, its binding and a way to switch to it. Default members add a
 * toast that falls back to a text view inside the layout when overlay permission is missing and
 * the app is not in the foreground. They also add a foreground flag that stays false until the app
 * has launched, its 1/0 form, and checked or unchecked purple styling for ShapeTextView.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.frame.basic.base.ui.toast.normalToast
import com.hjq.shape.view.ShapeTextView
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.inputmethod.imedelegate.IImeServiceDelegate

/**
 * 界面可重写属性和方法
 */
interface IImeUI<T : ViewBinding> {

    /**
     * 布局的填充器
     */
    val layoutInflater: LayoutInflater

    /**
     * 输入服务代理
     */
    val imeServiceDelegate: IImeServiceDelegate

    /**
     * 界面是否已激活
     */
    fun isActive(): Boolean

    val binding: T

    /**
     * 通过判断 Manifest.permission.SYSTEM_ALERT_WINDOW 和 App 是否处于前台，选择不同的Toast 提示
     * @param text 文本提示
     */
    fun normalToast2(text: String) {
        if (PermissionUtils.isGrantedDrawOverlays() || appIsForeground) {
            normalToast(text)
        } else {
            // 无悬浮窗权限且不在前台时，在布局内的提示控件中显示
            runCatching {
                binding.root.findViewById<TextView>(R.id.toast).let { toast ->
                    toast.visibility = View.VISIBLE
                    toast.text = text
                    // Each call posts its own hide after 2 s and drops the one an earlier call
                    // posted, so a newer message shows its full 2 s.
                    (toast.tag as? Runnable)?.let { toast.removeCallbacks(it) }
                    toast.tag = Runnable { toast.visibility = View.GONE }.also { toast.postDelayed(it, 2000L) }
                }
            }
        }
    }

    fun switchToCurrentUI(initialization: Boolean, bundle: Bundle? = null)

    /**
     * App 是否处于前端
     */
    val appIsForeground: Boolean get() = if (GlobalConfigConstant.appIsLaunch) AppUtils.isAppForeground() else false

    /**
     * Gives 1 when appIsForeground is true and 0 otherwise.
     */
    val foregroundValue: Int get() = if (appIsForeground) 1 else 0

    /**
     * The checked style is a filled #BAA1FF background with white text; textUnCheck swaps these to
     * a pale fill with #BAA1FF text.
     */
    fun ShapeTextView.textCheck() {
        shapeDrawableBuilder.setSolidColor(Color.parseColor("#BAA1FF")).intoBackground()
        setTextColor(context.getColor(R.color.white))
    }

    fun ShapeTextView.textUnCheck() {
        shapeDrawableBuilder.setSolidColor(Color.parseColor("#F3EFFF")).intoBackground()
        setTextColor(Color.parseColor("#BAA1FF"))
    }
}
