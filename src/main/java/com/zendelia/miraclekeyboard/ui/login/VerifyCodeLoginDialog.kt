package com.zendelia.miraclekeyboard.ui.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ui.BaseDialog
import com.frame.basic.base.ui.dialog.LoadingCircleDialog
import com.frame.basic.base.ui.toast.normalToast
import com.frame.basic.base.widget.VerificationCodeInputView
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.DialogCodeLoginBinding
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.utils.PhoneUtils
import com.zendelia.miraclekeyboard.utils.openWeb
import com.zendelia.miraclekeyboard.utils.sendMessageWithData
import com.zendelia.miraclekeyboard.utils.WeChatUtils
import com.zendelia.miraclekeyboard.viewmodel.LoginViewModel
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Dialog for logging in with an SMS code, in two steps: first the phone group, where a valid
 * 11-character number enables the get-code button, then the code group, shown once the view
 * model's getCode callback reports a send. Login results come back through viewModel.loginData,
 * which closes the dialog on Success.
 */
class VerifyCodeLoginDialog : BaseDialog<DialogCodeLoginBinding>() {

    init {
        fullScreen()
    }

    private val viewModel: LoginViewModel by viewModels()
    /**
     * Created lazily because requireActivity only works once the dialog is attached. getCode and
     * codeInputFinish show it; the loginData observer or getCode's second callback hides it.
     */
    private val loading: LoadingCircleDialog by lazy { LoadingCircleDialog(requireActivity()) }

    /**
     * 一键登录失败标志
     */
    private val isOneKeyFailed: Boolean by lazy {
        // Read from the bundle that show() builds. With no arguments or no key, it is false.
        arguments?.getBoolean("isOneKeyFailed", false) ?: false
    }

    /**
     * 拦截弹窗是否展示过
     */
    private var backInterceptShow = false

    /**
     * 来源
     */
    private val from: Int by lazy { arguments?.getInt("from", 0) ?: 0 }
    private var phone = ""
    private var phoneCorrect = false
    private var firstGetCode: Boolean = true

    override fun initView() {
        super.initView()

        isCancelable = false
        viewBinding.apply {

            etPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    phone = etPhone.text.toString().trim()
                    // The text is trimmed before its length is checked. So " 1234567890 " counts
                    // as 10 characters and gives false without calling PhoneUtils. Only exactly 11
                    // characters reach the number check.
                    phoneCorrect = if (phone.length == 11) {
                        PhoneUtils.isRightPhoneNum(phone)
                    } else false

                    tvPhoneTips.setVisibility(if (phoneCorrect) View.INVISIBLE else View.VISIBLE)
                    tvPhoneTips.setText("*请输入正确的手机号码")

                    // The get-code button is the main way into getCode from this step, so it stays
                    // disabled until phoneCorrect is true.
                    btnGetCode.setEnabled(phoneCorrect)
                }
            })

            // 手机号打点
            etPhone.onClick {
                // The same page key is used with step values 0, 1 and 2 for the phone tap, the
                // get-code tap and the login attempt.
                BuryHelper.buryParams("smsLoginPage", "behavior", from, 0)
            }

            // 监听验证码变化
            vcvEtVerification.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
                override fun onComplete(code: String) {
                    // A completed, non-empty code submits at once. The IME action is then switched
                    // to GO, so pressing the keyboard action submits the same code again through
                    // the editor listener below. onInput switches it back while the code is being
                    // typed.
                    if (!StringUtils.isEmpty(code)) {
                        codeInputFinish(code)
                    }
                    vcvEtVerification.getEditText()?.setImeOptions(EditorInfo.IME_ACTION_GO)
                }

                override fun onInput() {
                    vcvEtVerification.getEditText()?.setImeOptions(EditorInfo.IME_ACTION_UNSPECIFIED)
                }
            })
            vcvEtVerification.getEditText()?.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    val codeNew = vcvEtVerification.code
                    // The IME path accepts only exactly four characters, matching the four-digit
                    // code named in tvSendTips. Returning false in both branches leaves the
                    // editor's default action handling in place.
                    if (codeNew == null || codeNew.length != 4) {
                        normalToast("请输入正确验证码")
                        return@setOnEditorActionListener false
                    }

                    codeInputFinish(codeNew)
                }
                return@setOnEditorActionListener false
            }

            // 获取验证码
            btnGetCode.onClick {
                BuryHelper.buryParams("smsLoginPage", "behavior", from, 1)
                getCode()
            }

            // 重新获取验证码
            btnReGetCode.onClick {
                getCode()
            }

            // 一键登录
            tvOneKeyLogin.onClick {
                BuryHelper.clickParams("smsLoginPage", from, phone, 1)
                OneKeyLoginDialog().oneKeyLogin(
                    requireActivity(), this@VerifyCodeLoginDialog::dismiss,
                    { normalToast("未识别到本机号码") }, from
                )
            }
            // When this dialog was opened after a failed one-key login, the entry back to one-key
            // login is hidden.
            tvOneKeyLogin.visibility = if (isOneKeyFailed) View.GONE else View.VISIBLE

            ivClose.onClick {
                closeIconClick()
            }

            // 用户协议、隐私政策
            context?.let {
                SpanUtils.with(cbProtocolText)
                    .append("我已阅读并同意")
                    .append("《用户协议》")
                    .setClickSpan(ContextCompat.getColor(it, R.color.black), false) { _ ->
                        openWeb(it, WebPath.USER_PROTOCOL, "用户协议")
                    }
                    .append("和")
                    .append("《隐私政策》")
                    .setClickSpan(ContextCompat.getColor(it, R.color.black), false) { _ ->
                        openWeb(it, WebPath.PRIVACY_POLICY, "隐私政策")
                    }
                    .create()
            }

            // Any emitted result hides the loading dialog, but only Success dismisses this dialog.
            // A failed login leaves the code step open for another try.
            viewModel.loginData.observe(viewLifecycleOwner) {
                if (it == LoginViewModel.Result.Success) {
                    dismiss()
                }
                loading.dismiss()
            }

            // The protocol checkbox starts from the global setting. getCode and codeInputFinish
            // both refuse to proceed while it is unchecked.
            cbProtocol.setChecked(GlobalConfigConstant.loginPrivacyProtocolCheck)
        }
    }

    /**
     * Closing depends on state. If the back-intercept dialog was already shown, this dialog closes
     * and sends login_cancel. After a one-key failure, it switches to LoginUtils.login when WeChat
     * is installed, or else shows the intercept dialog. Otherwise it offers one-key login again.
     * Both intercept callbacks set backInterceptShow, so the next close always dismisses.
     */
    private fun closeIconClick() {
        BuryHelper.clickParams("smsLoginPage", from, phone, 2)
        if (backInterceptShow) {
            dismiss()
            sendMessageWithData("login_cancel")
        } else {
            if (isOneKeyFailed) {
                if (WeChatUtils.isWXAppInstalled) {
                    LoginUtils.login(requireActivity(), from, false)
                    dismiss()
                } else {
                    LoginBackInterceptDialog(ActivityUtils.getTopActivity(), {
                        backInterceptShow = true
                    }, {
                        backInterceptShow = true
                        // The second intercept callback retries sending only with a valid number.
                        // With an empty number it toasts the input hint; with an invalid one it
                        // toasts the phone error text.
                        if (phone.isEmpty()) {
                            normalToast(viewBinding.etPhone.hint.toString())
                        } else {
                            if (phoneCorrect) {
                                getCode()
                            } else {
                                normalToast(viewBinding.tvPhoneTips.text.toString())
                            }
                        }
                    }, from, 1).show()
                }
            } else {
                OneKeyLoginDialog().oneKeyLogin(
                    requireActivity(), this@VerifyCodeLoginDialog::dismiss,
                    { normalToast("未识别到本机号码") }, from
                )
            }
        }
    }

    private fun getCode() {
        // With the protocol unchecked, confirming the tips dialog checks the box and calls getCode
        // again, which then passes this check. Any exception from that retry is caught by
        // runCatching and dropped.
        if (!viewBinding.cbProtocol.isChecked()) {
            LoginTipsDialog(requireActivity(), false, cancel = {}, confirm = {
                runCatching {
                    viewBinding.cbProtocol.setChecked(true)
                    getCode()
                }
            }).show()
            return
        }

        loading.show()
        // The first callback switches the layout to the code step and restarts the countdown on
        // the resend button. The second callback only hides the loading dialog.
        viewModel.getCode(phone, {
            viewBinding.apply {
                tvTitle.setText("请输入验证码")
                tvOneKeyLogin.visibility = View.GONE
                groupPhone.visibility = View.GONE
                groupCode.visibility = View.VISIBLE
                tvSendTips.setText("已发送4位验证码至$phone")

                startCountdown(btnReGetCode)
            }
        }, {
            loading.dismiss()
        })
    }

    // 输入验证码后自动登录
    private fun codeInputFinish(codeNew: String) {

        // Unlike getCode, this path offers no dialog to accept the protocol. It just toasts and
        // stops.
        if (!viewBinding.cbProtocol.isChecked()) {
            normalToast("请先阅读并同意《用户协议》及《隐私政策》")
            return
        }

        loading.show()
        // The outcome is not returned here. It arrives through the loginData observer set in
        // initView.
        viewModel.login(phone, codeNew)
        // 第三步打点
        BuryHelper.buryParams("smsLoginPage", "behavior", from, 2)
        BuryHelper.clickParams("smsLoginPage", from, phone, 0)

    }

    override fun bindView(): DialogCodeLoginBinding =
        DialogCodeLoginBinding.inflate(layoutInflater)


    companion object {

        /**
         * @param isOneKeyFailed 一键登录失败打开传 true
         *                       默认不传
         *
         * @param from 来源
         *
         */
        fun show(
            fragmentManager: FragmentManager?,
            isOneKeyFailed: Boolean = false,
            from: Int,
        ) {
            // A null manager means nothing is shown.
            if (null != fragmentManager) {
                VerifyCodeLoginDialog().apply {
                    // These keys must match the lazy reads of isOneKeyFailed and from.
                    arguments = bundleOf(
                        "isOneKeyFailed" to isOneKeyFailed,
                        "from" to from
                    )
                }.show(fragmentManager, LoginUtils.VERIFY_CODE_TAG)
            }
        }
    }

    /**
     * 倒计时
     */
    private fun startCountdown(view: TextView) {

        // The flow emits 60 down to 0, which is 61 values. Each is followed by a one-second delay,
        // so the button stays disabled for about 61 seconds, showing 60s through 0s. Because it
        // runs in lifecycleScope, it is cancelled with the dialog. onCompletion also runs on
        // cancellation and restores the button text and enabled state.
        flow {
            for (count in 60 downTo 0) {
                emit(count)
                kotlinx.coroutines.delay(1000)
            }
        }.onEach {
            view.setText("重新获取验证码（${it}s）")
        }.onStart {
            view.setEnabled(false)
        }.onCompletion {
            firstGetCode = false
            view.setText("重新获取验证码")
            view.setEnabled(true)
        }.launchIn(lifecycleScope)
    }

    /**
     * Runs after super.bindData and records that the page was shown, tagged with the source value.
     */
    override fun bindData() {
        super.bindData()

        // 弹窗显示后第一步打点
        BuryHelper.showParams("smsLoginPage", from)
    }
}
