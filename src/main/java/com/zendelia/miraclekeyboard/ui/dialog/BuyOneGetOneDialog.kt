/*
 * Shows a buy-one-get-one membership offer built from the first package in a VipPriceBean and lets
 * the user pay for it. show() packs the template id, price data and scene flag into the arguments,
 * and lazy properties read them back. initView records tracking events, sets the protocol checkbox
 * and pay-method radios, and wires the clicks; the pay button checks consent and then calls
 * launchPay, which asks PayViewModel for pay parameters. initData observes payData and passes each
 * result to PayHelper.CLIENT, whose listener shows toasts, dismisses the dialog and, on failure or
 * cancel, opens a web page and runs close. primaryScene selects the tracking codes, the order
 * source and whether dismissal animates.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ktx.stripTrailingZeros
import com.frame.basic.base.ui.BaseDialog
import com.frame.basic.base.ui.dialog.LoadingCircleDialog
import com.frame.basic.base.ui.toast.normalToast
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.DialogBuyoneGetoneLayoutBinding
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.ui.login.LoginUtils
import com.zendelia.miraclekeyboard.utils.appendRenewProtocol
import com.zendelia.miraclekeyboard.utils.isLogin
import com.zendelia.miraclekeyboard.utils.openWeb
import com.zendelia.miraclekeyboard.utils.shake
import com.zendelia.miraclekeyboard.utils.storeApproval
import com.zendelia.miraclekeyboard.utils.transX
import com.zendelia.miraclekeyboard.utils.truncatedText
import com.zendelia.miraclekeyboard.utils.pay.PayHelper
import com.zendelia.miraclekeyboard.utils.pay.core.PayProcessListener
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import com.zendelia.miraclekeyboard.viewmodel.PayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BuyOneGetOneDialog : BaseDialog<DialogBuyoneGetoneLayoutBinding>() {
    companion object {
        const val TAG = "BuyOneGetOneDialog"
        /**
         * Does nothing when fragmentManager is null. showNow commits at once, so the dialog is
         * attached when this returns. close is stored in a field, not in the arguments, so a
         * dialog recreated by the system starts with the empty default.
         */
        fun show(
            fragmentManager: FragmentManager?,
            templateId: Int? = 0,
            data: VipPriceBean?,
            primaryScene: Boolean?,
            close: () -> Unit = {}
        ) {
            fragmentManager?.let {
                val dialog = BuyOneGetOneDialog()
                dialog.close = close
                dialog.arguments =
                    bundleOf(
                        "templateId" to templateId,
                        "data" to data,
                        "primaryScene" to primaryScene,
                    )
                dialog.showNow(it, TAG)
            }
        }
    }

    /**
     * Bundle.getInt gives 0 when the key is missing or holds null, so this is null only when there
     * are no arguments.
     */
    private val templateId: Int? by lazy { arguments?.getInt("templateId") }
    private val data: VipPriceBean? by lazy { arguments?.getParcelable("data") }

    /**
     * Falls back to false when there are no arguments or the stored value is null.
     */
    private val primaryScene by lazy { arguments?.getBoolean("primaryScene") ?: false }

    /**
     * Run after a close-button dismissal and after a failed or cancelled payment, but not after a
     * successful one.
     */
    internal var close = {}

    /**
     * 1微信支付 2支付宝支付
     */
    private var payMethod = 0
    val viewmodel by viewModels<PayViewModel>()
    internal val loadingDialog by lazy {
        LoadingCircleDialog(
            requireActivity()
        )
    }

    /**
     * An auto-renew package always pays with type 2, whatever radio is checked. Otherwise the
     * value is payMethod, which stays 0 until a default or a radio click sets it. For example, an
     * auto-renew package with WeChat checked still sends 2.
     */
    private val newPayType get() = if (membershipPackage?.isAutoRenew() == true) 2 else payMethod

    override fun bindView() = DialogBuyoneGetoneLayoutBinding.inflate(layoutInflater)
    /**
     * Only the first package is offered. This is null when the list is null or empty.
     */
    private val membershipPackage: MembershipPackage? by lazy { data?.membershipPackages?.getOrNull(0) }

    override fun initView() {
        super.initView()
        BuryHelper.buryParams("homePopUp", "show", if (primaryScene) 1 else 2, 3, data?.id ?: 0)
        BuryHelper.bury("payPage", "show", mapOf("extendParam5" to "pushActivityPopUp"))

        BuryHelper.payScene(BuryHelper.PayBehavior.access, if (primaryScene) 2 else 3)
        BuryHelper.payScene(
            BuryHelper.PayBehavior.payShow,
            if (primaryScene) 2 else 3
        )
        binding?.countDown?.startCountdown()
        // The initial checked state comes from one of two config flags, chosen by whether the
        // package auto-renews.
        binding?.cbProtocol?.isChecked =
            if (membershipPackage?.isAutoRenew() == true) GlobalConfigConstant.payCycleProtocolCheck else GlobalConfigConstant.payMemberProtocolCheck
        // The protocol row is hidden only for a package that does not auto-renew while
        // payMemberProtocolCheck is true. For example, a non-auto-renew package with the flag
        // false shows the row. An auto-renew package always shows it.
        val hasProtocol = !(membershipPackage?.isAutoRenew() != true && GlobalConfigConstant.payMemberProtocolCheck)

        binding?.flProtocol?.visibility = if (hasProtocol) View.VISIBLE else View.GONE
        binding?.tvVipType?.text = ("买" + membershipPackage?.name).truncatedText(5)
        binding?.tvVipType2?.text = membershipPackage?.name?.truncatedText()
        // If both defaults are true, Alipay wins because its block runs second.
        if (data?.defaultWxPay() == true) {
            payMethod = 1
            binding?.rbWechat?.isChecked = true
            binding?.rbAli?.isChecked = false
        }
        if (data?.defaultAliPay() == true) {
            payMethod = 2
            binding?.rbWechat?.isChecked = false
            binding?.rbAli?.isChecked = true
        }

        // Visible only when the package is known not to auto-renew and more than one pay method is
        // offered. A null package hides the group, because null == false is false.
        binding?.payGroup?.visibility =
            if (membershipPackage?.isAutoRenew() == false && (data?.payMethod()?.size
                    ?: 0) > 1
            ) View.VISIBLE else View.GONE
        binding?.rbAli?.visibility =
            if (data?.supportAliPay() == true) View.VISIBLE else View.GONE
        binding?.rbWechat?.visibility =
            if (data?.supportWxPay() == true) View.VISIBLE else View.GONE
        // Records the dismissal under both event names, then dismisses and runs close. Whether
        // dismissal animates depends on the dismiss override below.
        binding?.ivClose?.onClick {

            BuryHelper.buryParams(
                "homePopUp",
                "click",
                if (primaryScene) 1 else 2,
                3,
                data?.id ?: 0,
                3
            )
            BuryHelper.buryParams(
                "payPage",
                "click",
                membershipPackage?.id ?: 0,
                1,
                if (newPayType == 2) 1 else 0,
                data?.id ?: 0,
                "pushActivityPopUp"
            )
            dismiss()
            close()
        }
        // Changes only payMethod, so for auto-renew packages the pick has no effect on newPayType.
        binding?.payGroup?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbWechat) {
                payMethod = 1
            } else if (checkedId == R.id.rbAli) {
                payMethod = 2
            }
        }
        binding?.llBtn?.onClick {
            // When storeApproval() is true, the button starts login with 0 instead of paying, and
            // records none of the click events.
            if (storeApproval()) {
                LoginUtils.login(requireActivity(), 0)
                return@onClick
            }
            BuryHelper.buryParams("homePopUp", "click", if (primaryScene) 1 else 2, 3, data?.id ?: 0, 2)
            BuryHelper.buryParams(
                "payPage",
                "click",
                membershipPackage?.id ?: 0,
                0,
                if (newPayType == 2) 1 else 0,
                data?.id ?: 0,
                "pushActivityPopUp"
            )
            // Ask for protocol consent first when the checkbox is shown but unchecked
            if (binding?.cbProtocol?.isChecked == false && binding?.flProtocol?.visibility == View.VISIBLE) {
                OpenVipProtocolTipsDialog(
                    requireContext(),
                    isAutoRenew = membershipPackage?.isAutoRenew() == true,
                ) {
                    binding?.cbProtocol?.isChecked = true
                    launchPay()
                }.show()
            } else {
                launchPay()

            }
            // Runs after both branches, so the pay click is recorded even when only the consent
            // dialog was shown.
            BuryHelper.payScene(BuryHelper.PayBehavior.payClick, if (primaryScene) 2 else 3)

        }
        binding?.ivBg?.onClick {
            BuryHelper.buryParams("homePopUp", "click", if (primaryScene) 1 else 2, 3, data?.id ?: 0, 1)
            BuryHelper.buryParams(
                "payPage",
                "click",
                membershipPackage?.id ?: 0,
                2,
                if (newPayType == 2) 1 else 0,
                data?.id ?: 0,
                "pushActivityPopUp"
            )
        }
        binding?.flProtocol?.onClick {
            // Toggles the checkbox whenever any part of the protocol row is tapped.
            binding?.cbProtocol?.run {
                isChecked = binding?.cbProtocol?.isChecked == false
            }
        }

        // runCatching keeps an exception from these visual helpers from ending initView early.
        runCatching {
            // Show the close button only after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.ivClose?.visibility = View.VISIBLE
            }, 1500)
            binding?.llBtn?.shake()
            binding?.llBtn?.run {
                // post defers the call until after layout, so width holds the measured button
                // width and not 0.
                post {
                    binding?.ivGg?.transX(width)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Each emission starts a new payment and adds a new listener to PayHelper.CLIENT. The
        // pair's first and second values go into the PayRequest together with newPayType as it is
        // at that moment.
        viewmodel.payData.observe(viewLifecycleOwner) {
            BuryHelper.buryParams(
                "payPage",
                "startPay",
                if (primaryScene) 0 else 26,
                membershipPackage?.id ?: 0,
                membershipPackage?.packageType ?: 0
            )
            PayHelper.CLIENT.addProcessListener(object : PayProcessListener {
                override fun checkClient(payRequest: PayRequest?, clientEnable: Boolean?) {
                    super.checkClient(payRequest, clientEnable)
                    if (clientEnable == false) {
                        normalToast(
                            if (payRequest?.payMethod == 1) "检查到您手机没有安装微信，请安装后使用该功能" else "未检测到支付宝客户端，请安装后重试"
                        )
                    }
                }

                override fun paySuccess(payRequest: PayRequest?) {
                    super.paySuccess(payRequest)
                    normalToast("会员开通成功")
                    // Uses dismissNoAnima, so a completed payment closes at once without the exit
                    // animation.
                    dismissNoAnima()
                }

                override fun payFailed(payRequest: PayRequest?) {
                    super.payFailed(payRequest)
                    dismissNoAnima()
                    // Failure and cancel take the same path: close without animation, open the
                    // pending-payment web page, then run close.
                    openWeb(context, WebPath.NORMAL_VIP_WAIT_PAY_PAGE)
                    close()
                }

                override fun payCancel(payRequest: PayRequest?) {
                    super.payCancel(payRequest)
                    dismissNoAnima()
                    openWeb(context, WebPath.NORMAL_VIP_WAIT_PAY_PAGE)
                    close()
                }
            }).launch(PayRequest(newPayType, it?.first, it?.second))

        }
    }

    /**
     * Calls the base dismiss directly, bypassing the animated override in this class.
     */
    internal fun dismissNoAnima() {
        super.dismiss()
    }

    override fun bindData() {
        super.bindData()
        // Builds "买1送1，共计" followed by the package time and renew-day type, with both "1"
        // characters bold in the accent colour.
        SpanUtils.with(binding?.tvBuyOne).append("买").append("1").setBold()
            .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.color_FF4F53))
            .append("送").append("1").setBold()
            .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.color_FF4F53))
            .append("，共计" + membershipPackage?.time() + membershipPackage?.renewDayType()).create()

        SpanUtils.with(binding?.tvOneDay).append("低至")
            .append(membershipPackage?.dayPrice?.stripTrailingZeros().toString()).setBold()
            .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.color_FF4F53))
            .append("元/天").create()

        SpanUtils.with(binding?.tvPrice).append("￥")
            .append(membershipPackage?.payPrice().toString()).setFontSize(17, true).create()
        SpanUtils.with(binding?.tvProtocol).apply {
            appendRenewProtocol(requireContext(), membershipPackage, R.color.color_afafaf)
        }.create()
    }

    internal fun launchPay() {
        // 0 means a non-auto-renew package with no method chosen yet, so no request is sent.
        if (newPayType == 0) {
            normalToast("请选择支付类型")
            return
        }
        // Read before the request and passed to getPayParams, so the view model is told whether
        // the user is logged out.
        val withoutLogin = !isLogin()
        loadingDialog.show()
        val map = HashMap<String, Any>()
        map["templateId"] = templateId ?: 0
        map["packageId"] = membershipPackage?.id ?: 0
        map["payType"] = newPayType
        map["scene"] = 1
        // Order source and push type both come from primaryScene: 0 and 1 for the primary scene,
        // 26 and 2 otherwise.
        map["orderSourceFrom"] = if (primaryScene) 0 else 26
        map["giveAway"] = true
        map["pushType"] = if (primaryScene) 1 else 2

        viewmodel.getPayParams(withoutLogin, map)
        // Hide the loading dialog after a fixed delay
        lifecycleScope.launch(Dispatchers.IO) {
            delay(2 * 1000)
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
            }
        }

    }

    override fun onDestroyView() {
        // Stops the countdown started in initView before the view is destroyed.
        binding?.countDown?.stopCountdown()
        super.onDestroyView()
    }

    override fun dismiss() {
        // The exit animation plays only when the view exists, homeIconFloat is on and this is the
        // primary scene. When the animation ends it dismisses the Dialog window rather than
        // calling the base dismiss.
        if (view != null && GlobalConfigConstant.homeIconFloat && primaryScene) {
            val anim = AnimationUtils.loadAnimation(activity, R.anim.dialog_exit_animation)
            view?.startAnimation(anim)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    dialog?.dismiss()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        } else {
            super.dismiss()
        }
    }
}
