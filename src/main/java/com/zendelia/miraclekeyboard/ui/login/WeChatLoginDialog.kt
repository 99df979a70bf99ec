/*
 * Shows a full-screen WeChat login dialog that only starts authorization once the privacy checkbox
 * is ticked, and reports each view and tap through BuryHelper tagged with `from`. The WeChat auth
 * result arrives as an EventBus MessageEvent. A "wx_login" event passes its code to
 * LoginViewModel.wxLogin, and the dialog dismisses itself when loginData reports Success.
 * Registration happens in initData and is undone in onDestroyView, so events are only handled
 * while the view exists.
 */
package com.zendelia.miraclekeyboard.ui.login

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ui.BaseDialog
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.DialogWechatLoginBinding
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.utils.MessageEvent
import com.zendelia.miraclekeyboard.utils.WeChatUtils
import com.zendelia.miraclekeyboard.utils.openWeb
import com.zendelia.miraclekeyboard.utils.sendMessageWithData
import com.zendelia.miraclekeyboard.viewmodel.LoginViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeChatLoginDialog(private val from: Int = 0) : BaseDialog<DialogWechatLoginBinding>() {
    private val viewModel: LoginViewModel by viewModels()

    /**
     * Set to true once the back-intercept dialog has been answered either way, so the next close
     * tap dismisses straight away instead of showing it again.
     */
    private var backInterceptShow = false

    init {
        fullScreen()
    }

    override fun bindView() = DialogWechatLoginBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        // Back presses and outside taps do nothing, so the dialog closes only through the close
        // icon, phone login or a successful login.
        setCancelable(false)
        viewBinding.cbProtocol.isChecked = GlobalConfigConstant.loginPrivacyProtocolCheck
        // clickParams's last argument tells the taps apart: 0 for WeChat login, 1 for phone login, 2
        // for close.
        viewBinding.ivClose.onClick {
            closeIconClick()
            BuryHelper.clickParams("wxLoginPage", from, 2)
        }
        context?.let {
            SpanUtils.with(viewBinding.cbProtocolText)
                .append("我已阅读并同意")
                .append("《用户协议》")
                .setClickSpan(ContextCompat.getColor(it, R.color.black), false) { v: View? ->
                    openWeb(it, WebPath.USER_PROTOCOL, "用户协议")
                }
                .append("和")
                .append("《隐私政策》")
                .setClickSpan(ContextCompat.getColor(it, R.color.black), false) { v: View? ->
                    openWeb(it, WebPath.PRIVACY_POLICY, "隐私政策")
                }
                .create()
        }
        viewBinding.btnWxLogin.onClick {
            weChatLogin()
            BuryHelper.clickParams("wxLoginPage", from, 0)
        }

        viewBinding.ivPhoneLogin.onClick {
            BuryHelper.clickParams("wxLoginPage", from, 1)
            // Passes the same `from` on to one-key login and then closes this dialog, so only one
            // login dialog stays open.
            OneKeyLoginDialog().oneKeyLogin(requireActivity(), from = from)
            dismiss()
        }
    }

    private fun weChatLogin() {
        if (!viewBinding.cbProtocol.isChecked) {
            // With the box unticked, LoginTipsDialog asks for consent first. Its first callback
            // does nothing. The second ticks the box and starts auth inside runCatching, so an
            // exception thrown there is swallowed rather than propagated.
            LoginTipsDialog(
                requireActivity(),
                false,
                {},
                {
                    runCatching {
                        viewBinding.cbProtocol.isChecked = true
                        WeChatUtils.sendAuthRequest()
                        BuryHelper.showParams("wxLoginAuthPage", from)
                    }
                }).show()
        } else {
            WeChatUtils.sendAuthRequest()
            BuryHelper.showParams("wxLoginAuthPage", from)
        }
    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        // Observing on viewLifecycleOwner stops delivery after the view is destroyed, so dismiss
        // is not called on a torn-down view.
        viewModel.loginData.observe(viewLifecycleOwner) {
            if (it == LoginViewModel.Result.Success) {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        // The last buryParams argument records the outcome: 0 for a returned code, 1 for denied, 2
        // for cancelled. Only "wx_login" starts a server login. Other keys, and a null event, fall
        // through with no effect.
        when (event?.mKey) {
            "wx_login" -> {
                LogUtils.e("wx_login_code----->${event.mData}")
                viewModel.wxLogin(event.mData.toString())
                BuryHelper.buryParams(
                    "wxLoginAuthPage",
                    "status",
                    from,
                    0
                )
            }

            "wx_cancel" -> {
                BuryHelper.buryParams(
                    "wxLoginAuthPage",
                    "status",
                    from,
                    2
                )
            }

            "wx_auth_denied" -> {
                BuryHelper.buryParams("wxLoginAuthPage", "status", from, 1)
            }
        }
    }

    /**
     * 关闭按钮点击
     */
    private fun closeIconClick() {
        if (backInterceptShow) {
            dismiss()
            sendMessageWithData("login_cancel")
        } else {
            // Both callbacks set backInterceptShow, so this dialog appears at most once. The
            // second callback retries login, and that retry still goes through the consent check
            // in weChatLogin.
            LoginBackInterceptDialog(ActivityUtils.getTopActivity(),
                {
                    backInterceptShow = true
                },
                {
                    backInterceptShow = true
                    weChatLogin()
                }, from, 2
            ).show()
        }
    }

    override fun bindData() {
        super.bindData()
        // Records one page view each time bindData runs.
        BuryHelper.showParams("wxLoginPage", from)
    }

}
