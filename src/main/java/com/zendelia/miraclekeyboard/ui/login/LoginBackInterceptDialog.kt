/*
 * A full-screen dialog asks the user whether to give up logging in, and it cannot be closed except
 * through its two buttons. onCreate sizes the window, inflates the layout, wires the buttons and
 * then logs a show event with from and loginPage. Callers pass cancel for giving up and confirm
 * for going on. When confirm is null, going on only closes the dialog and logs the click.
 */
package com.zendelia.miraclekeyboard.ui.login

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ScreenUtils
import com.frame.basic.base.ktx.onClick
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.GiveUpLoginLayoutBinding
import com.zendelia.miraclekeyboard.http.BuryHelper

/**
 * 类描述：放弃登录
 */
class LoginBackInterceptDialog(
    mContext: Context,
    private val cancel: () -> Unit = {},
    private val confirm: (() -> Unit)? = {},
    private val from: Int = 0,
    private val loginPage: Int = 0//登录流程
) : Dialog(mContext, R.style.BaseDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching outside the dialog does nothing.
        setCanceledOnTouchOutside(false)
        //点击返回监听，拦截返回事件，不做关闭弹窗操作
        setCancelable(false)
        fullScreen()
        val viewBinding = GiveUpLoginLayoutBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Each button dismisses first, then runs its callback, then logs. The third clickParams
        // argument is 1 for giving up and 0 for going on to log in.
        viewBinding.tvGiveUp.onClick {
            dismiss()
            cancel.invoke()
            BuryHelper.clickParams("loginInterceptPage", from, 1, loginPage)
        }
        viewBinding.tvGoLogin.onClick {
            dismiss()
            confirm?.invoke()
            BuryHelper.clickParams("loginInterceptPage", from, 0, loginPage)
        }
        // Logged once per onCreate, after both click handlers are set.
        BuryHelper.showParams("loginInterceptPage", from, loginPage)
    }

    /**
     * 设置宽、高全屏显示
     */
    private fun fullScreen() {
        //去除自带的padding
        window?.apply {
            // Clears the window's default padding so the layout can reach the screen edges.
            decorView?.setPadding(0, 0, 0, 0)
        }
        //设置宽、高全屏显示
        val lp = window?.attributes
        lp?.width = ScreenUtils.getScreenWidth()
        lp?.height = ScreenUtils.getScreenHeight()
        // Assigning the attributes back to the window is what applies the new width and height.
        window?.attributes = lp
    }

}
