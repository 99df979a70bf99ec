/*
 * Shows a prepay offer for the first membership package in the passed price bean, lets the user
 * choose WeChat or Alipay, and starts payment. Arguments come from the bundle that show builds and
 * are read lazily. initView sets the pay-method defaults, protocol checkbox, analytics and click
 * handlers, and bindData fills the price texts. A buy click passes the protocol check and calls
 * launchPay, which asks PayViewModel for pay params. initData observes payData and hands each
 * result, with the current payMethod, to PayHelper.CLIENT, whose listener closes the dialog.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ui.BaseDialog
import com.frame.basic.base.ui.dialog.LoadingCircleDialog
import com.frame.basic.base.ui.toast.normalToast
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.DialogClockVipBinding
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.ui.login.LoginUtils
import com.zendelia.miraclekeyboard.utils.isLogin
import com.zendelia.miraclekeyboard.utils.openWeb
import com.zendelia.miraclekeyboard.utils.shake
import com.zendelia.miraclekeyboard.utils.storeApproval
import com.zendelia.miraclekeyboard.utils.transX
import com.zendelia.miraclekeyboard.utils.pay.PayHelper
import com.zendelia.miraclekeyboard.utils.pay.core.PayProcessListener
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import com.zendelia.miraclekeyboard.viewmodel.PayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClockVipDialog : BaseDialog<DialogClockVipBinding>() {

    /**
     * The value is also sent as payType in launchPay and copied into each PayRequest, so it must
     * still hold the chosen method when payData emits.
     */
    private var payMethod = 0 //付款方式 0=未选择 1=微信 2=支付宝

    /**
     * Resolved once, on first access; null only when no arguments bundle is set.
     */
    private val templateId:Int? by lazy { arguments?.getInt("templateId") }
    private val data: VipPriceBean? by lazy { arguments?.getParcelable<VipPriceBean>("data") }
    /**
     * Picks paired codes throughout: homePopUp 1/2, payScene 2/3, orderSourceFrom 0/26 and
     * pushType 1/2.
     */
    private val primaryScene:Boolean by lazy { arguments?.getBoolean("primaryScene")?:false }


    /**
     * Set by show before showNow; called after the close button and after pay failure or cancel,
     * but not after success.
     */
    var close:()->Unit = {}

    val viewmodel:PayViewModel by viewModels()

    /**
     * Built on first launchPay, so an activity must be attached by then.
     */
    private val loadingDialog by lazy {
        LoadingCircleDialog(requireActivity())
    }

    override fun bindView(): DialogClockVipBinding =
        DialogClockVipBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        BuryHelper.buryParams("homePopUp", "show",if (primaryScene) 1 else 2,2,data?.id?:0)
        BuryHelper.bury("payPage", "show", mapOf("extendParam5" to "pushActivityPopUp"))
        BuryHelper.payScene(
            BuryHelper.PayBehavior.access,
            if (primaryScene) 2 else 3
        )
        BuryHelper.payScene(
            BuryHelper.PayBehavior.payShow,
            if (primaryScene) 2 else 3
        )
        // When the protocol is pre-accepted the row is hidden, and the buy click then skips the
        // tips dialog because that check needs the row visible.
        binding?.cbProtocol?.isChecked = GlobalConfigConstant.payMemberProtocolCheck
        binding?.flProtocol?.isVisible = !GlobalConfigConstant.payMemberProtocolCheck
        if (data?.defaultWxPay() == true) {
            payMethod = 1
            binding?.rbWechat?.isChecked = true
            binding?.rbAli?.isChecked = false
        }
        // This runs after the WeChat default, so if both defaults are true, Alipay ends up
        // selected with payMethod 2.
        if (data?.defaultAliPay() == true) {
            payMethod = 2
            binding?.rbWechat?.isChecked = false
            binding?.rbAli?.isChecked = true
        }
        // With zero or one method the group is hidden; payMethod keeps any default set above, else
        // stays 0 and launchPay refuses with a toast.
        if ((data?.payMethod()?.size?:0) <= 1) {
            binding?.payGroup?.isVisible = false
        }else{
            binding?.payGroup?.isVisible = true
        }

        binding?.rbAli?.visibility = if (data?.supportAliPay() == true) View.VISIBLE else View.GONE
        binding?.rbWechat?.visibility = if (data?.supportWxPay() == true) View.VISIBLE else View.GONE

        binding?.ivClose?.onClick {
            BuryHelper.buryParams("homePopUp", "click",if (primaryScene) 1 else 2,2,data?.id?:0,3)
            // The fourth argument tells the clicked element apart: 1 for close, 0 for buy, 2 for
            // the background; payMethod 2 is logged as 1, any other value as 0.
            BuryHelper.buryParams("payPage", "click",membershipPackage?.id?:0,1,if (payMethod == 2) 1 else 0,data?.id?:0,"pushActivityPopUp")
            // The override below may run an exit animation first; close() is called right away
            // either way.
            this.dismiss()
            close()
        }

        // 选择支付方案
        binding?.payGroup?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbWechat) {
                // 微信支付
                payMethod = 1
            } else if (checkedId == R.id.rbAli) {
                // 支付宝支付
                payMethod = 2
            }
        }

        binding?.rlBuy?.onClick {
            // In this state the click only opens login; no analytics are logged and no payment
            // starts.
            if (storeApproval()) {
                LoginUtils.login(requireActivity(), 0)
                return@onClick
            }
            BuryHelper.buryParams("homePopUp", "click",if (primaryScene) 1 else 2,2,data?.id?:0,2)
            BuryHelper.buryParams("payPage", "click",membershipPackage?.id?:0,0,if (payMethod == 2) 1 else 0,data?.id?:0,"pushActivityPopUp")
            // The tips dialog's confirm callback ticks the box and then pays, so launchPay runs
            // once on either path.
            if (binding?.cbProtocol?.isChecked?.not() == true && binding?.flProtocol?.visibility == View.VISIBLE) {
                OpenVipProtocolTipsDialog(requireContext(), false) {
                    binding?.cbProtocol?.isChecked = true
                    launchPay()
                }.show()
            } else {
                launchPay()
            }
            // Logged on every click that passes the login check, even while the tips dialog still
            // waits for confirmation.
            BuryHelper.payScene(
                BuryHelper.PayBehavior.payClick,
                if (primaryScene) 2 else 3
            )
        }

        binding?.ivBg?.onClick {
            BuryHelper.buryParams("homePopUp", "click",if (primaryScene) 1 else 2,2,data?.id?:0,1)
            BuryHelper.buryParams("payPage", "click",membershipPackage?.id?:0,2,if (payMethod == 2) 1 else 0,data?.id?:0,"pushActivityPopUp")
        }

        binding?.flProtocol?.onClick {
            // Toggles the box: unchecked gives false == false, which is true, so it becomes
            // checked.
            binding?.cbProtocol?.isChecked = binding?.cbProtocol?.isChecked == false
        }

        // runCatching drops any exception from this setup. The close button appears only after
        // 1500 ms.
        runCatching {
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.ivClose?.visibility = View.VISIBLE
            }, 1500)
            binding?.rlBuy?.apply {
                shake()
                // Posted so rlBuy has been laid out and width is measured before ivGg is moved by
                // it.
                post {
                    binding?.ivGg?.transX((width))
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Each payData emission registers another listener on PayHelper.CLIENT and launches a
        // request built from the pair's first and second values.
        viewmodel.payData.observe(
            viewLifecycleOwner
        ) {
            // Uses the same 0/26 code that launchPay sends as orderSourceFrom.
            BuryHelper.buryParams("payPage", "startPay",  if (primaryScene) 0 else 26,membershipPackage?.id?:0,membershipPackage?.packageType?:0 )
            PayHelper.CLIENT.addProcessListener(object : PayProcessListener {
                override fun checkClient(payRequest: PayRequest?, clientEnable: Boolean?) {
                    super.checkClient(payRequest, clientEnable)
                    if (clientEnable == false) {
                        // Only method 1 gets the WeChat message; any other value gets the Alipay
                        // one.
                        val isWechat = payRequest?.payMethod == 1
                        normalToast(if (isWechat) "检查到您手机没有安装微信，请安装后使用该功能" else "未检测到支付宝客户端，请安装后重试")
                        // 提示
                    }
                }

                override fun paySuccess(payRequest: PayRequest?) {
                    super.paySuccess(payRequest)
                    normalToast("会员开通成功")
                    // Success dismisses without the animation and does not call close.
                    dismissNoAnima()
                }

                override fun payFailed(payRequest: PayRequest?) {
                    super.payFailed(payRequest)
                    // Failure and cancel are handled the same: dismiss, open the waiting-payment
                    // page, then notify the caller.
                    dismissNoAnima()
                    openWeb(context, WebPath.CLOCK_VIP_WAIT_PAY_PAGE)
                    close()
                }

                override fun payCancel(payRequest: PayRequest?) {
                    super.payCancel(payRequest)
                    dismissNoAnima()
                    openWeb(context, WebPath.CLOCK_VIP_WAIT_PAY_PAGE)
                    close()
                }
            })
                .launch(
                    PayRequest(
                        payMethod,
                        it?.first,
                        it?.second
                    )
                )

        }
    }

    /**
     * Calls BaseDialog's dismiss directly, skipping the animated override below.
     */
    internal fun dismissNoAnima() {
        super.dismiss()
    }

    override fun bindData() {
        super.bindData()
        // Builds the prepay label with the price bold at 19sp, followed by the package's day text,
        // or nothing when that is null.
        SpanUtils.with(binding?.tvMoney).append("预付").append("${membershipPackage?.payPrice()}").setBold().setFontSize(19, true)
            .append((membershipPackage?.dayVip()?:"")).create()
        binding?.tvClockDay?.text = membershipPackage?.checkInDayStr
        // The check-in day group shows only when checkInDayStrShow returns true, so a null package
        // hides it.
        binding?.tvClockDayGroup?.isVisible = membershipPackage?.checkInDayStrShow() == true
        //返回金
        SpanUtils.with(binding?.tvBack).append("全额原路返回预付金").append("￥").setBold()
            .append("${membershipPackage?.payPrice()}").setFontSize(19, true)
            .setBold().create()
        // Only the second appended segment carries the click span, which opens the membership
        // agreement page.
        SpanUtils.with(binding?.tvProtocol).append(
            "\u8d2d\u4e70\u5373\u89c6\u4e3a\u540c\u610f"
        ).append(
            "\u300A\u4F1A\u5458\u534F\u8BAE\u300B"
        ).setClickSpan(
            ContextCompat.getColor(requireContext(), R.color.color_afafaf),
            false
        ) { openWeb(context, WebPath.MEMBERSHIP_AGREEMENT,"会员服务协议") }.create()
    }

    /**
     * Only the first package is offered; null when data is null or its list is empty.
     */
    private val membershipPackage: MembershipPackage? by lazy{
        data?.membershipPackages?.getOrNull(0)
    }

    internal fun launchPay() {
        if (payMethod == 0) {
            normalToast("请选择支付类型")
            return
        }
        // Login state is read at click time and passed to the view model along with the params.
        val withoutLogin = !isLogin()
        loadingDialog.show()
        val params = HashMap<String, Any>()
        params["templateId"] = templateId?:0
        params["packageId"] = membershipPackage?.id?:0
        params["payType"] = payMethod
        params["scene"] = 1
        params["orderSourceFrom"] = if (primaryScene) 0 else 26
        params["pushType"] = if (primaryScene) 1 else 2
        viewmodel.getPayParams(withoutLogin, params)
        // The loading dialog closes on a fixed 2000 ms timer, whether or not the request has
        // finished; the job ends with lifecycleScope.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(2000L)
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
            }
        }
    }

    init {
        // Runs at construction, before show sets close or the arguments.
        model()
    }

    override fun dismiss() {
        // Animates only when the view exists and both homeIconFloat and primaryScene are true; any
        // other case dismisses at once.
        if (view == null || (!GlobalConfigConstant.homeIconFloat || !primaryScene)) {
            super.dismiss()
        } else {
            // 加载动画
            val exitAnimation = AnimationUtils.loadAnimation(
                activity, R.anim.dialog_exit_animation
            )
            view?.startAnimation(exitAnimation)
            // 动画结束监听器
            exitAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // Dismisses the underlying dialog once the exit animation has run.
                    dialog?.dismiss()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    companion object {
        const val TAG: String = "ClockVipDialog"

        /**
         * Does nothing when manager is null. showNow commits at once; a null primaryScene later
         * reads as false.
         */
        fun show(
            manager: FragmentManager?,
            templateId: Int? = 0,
            data:VipPriceBean?,
            primaryScene: Boolean?,
            close:()->Unit = {}
        ) {
            manager?.let {
                ClockVipDialog().apply {
                    this.close = close
                    arguments = bundleOf("templateId" to templateId,"data" to data, "primaryScene" to primaryScene)
                }.showNow(it, TAG)
            }
        }
    }
}
