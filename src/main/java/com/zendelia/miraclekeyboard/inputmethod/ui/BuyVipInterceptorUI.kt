/*
 * Shows a keyboard-window panel that offers one membership package from a price template and
 * drives its purchase. Construction marks this panel as the delegate's current UI and wires the
 * click handlers. switchToCurrentUI then loads the template from the bundle, records a show event
 * and fills the views through initState. A buy click checks the payment method and the agreement
 * checkbox, then orders directly when logged in, orders without login when checkOrderBind reports
 * a bound order, or opens the main activity to log in. buyVip asks for pay parameters and launches
 * payment only if the panel is still active when they arrive.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.BaseApplication
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ktx.stripTrailingZeros
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ImeBuyVipInterceptorLayoutBinding
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.bgstarter.Starter
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.inputmethod.ImeRequest
import com.zendelia.miraclekeyboard.inputmethod.imedelegate.IImeServiceDelegate
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.utils.format2AndStrip
import com.zendelia.miraclekeyboard.utils.isLogin
import com.zendelia.miraclekeyboard.utils.openWeb
import com.zendelia.miraclekeyboard.utils.sendMessageWithData
import com.zendelia.miraclekeyboard.utils.truncatedText
import com.zendelia.miraclekeyboard.utils.pay.PayHelper
import com.zendelia.miraclekeyboard.utils.pay.core.PayProcessListener
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest

class BuyVipInterceptorUI(
    override val imeServiceDelegate: IImeServiceDelegate,
    override val layoutInflater: LayoutInflater
) : IImeUI<ImeBuyVipInterceptorLayoutBinding> {

    companion object {
        const val PACKAGE = "PACKAGE"
    }

    /**
     * Inflated during construction, before the init block runs, so initView can attach listeners
     * to these views straight away.
     */
    override val binding: ImeBuyVipInterceptorLayoutBinding =
        ImeBuyVipInterceptorLayoutBinding.inflate(layoutInflater)

    private var vipPriceBean: VipPriceBean? = null

    private var membershipPackage: MembershipPackage? = null

    /**
     * 0 means no method chosen, 1 is WeChat and 2 is Alipay, matching the radio listener below; a
     * buy click is refused while getNewPayMethod returns 0.
     */
    private var payMethod: Int = 0

    /**
     * Stays empty until a bundle supplies STYLE_ID; buyVip sends it only when it is non-empty.
     */
    private var styleId = ""

    init {
        // Set before anything else so that isActive is true once the window shows, which lets the
        // following switchToCurrentUI read its bundle.
        imeServiceDelegate.currentUIState = UIState.BUY_VIP_INTERCEPTOR_UI
        initView()
        initData()
    }

    /**
     * Both conditions are needed: the state alone stays set while the keyboard window is hidden.
     */
    override fun isActive(): Boolean {
        return imeServiceDelegate.windowShow &&
                imeServiceDelegate.currentUIState == UIState.BUY_VIP_INTERCEPTOR_UI
    }

    override fun switchToCurrentUI(initialization: Boolean, bundle: Bundle?) {
        LogUtils.e("inputWindow BuyVipInterceptorUI switchToCurrentUI ${imeServiceDelegate.currentUIState}")
        // The bundle is only read while this UI is the active one, so a call made while it is
        // hidden keeps the old package, and so does a call with no bundle (the keyboard shown
        // again).
        if (isActive()) {
            vipPriceBean = bundle?.getParcelable(PACKAGE) ?: vipPriceBean
            // Only the first package of the template is offered; an empty or missing list leaves
            // this null, and the ids sent later fall back to 0.
            membershipPackage = vipPriceBean?.membershipPackages?.getOrNull(0)
            styleId = bundle?.getString("STYLE_ID") ?: styleId
            BuryHelper.bury(
                pageCode = "floatingWindow",
                behavior = "payShow",
                extra = mapOf(
                    "extendParam1" to foregroundValue,
                    "extendParam3" to membershipPackage?.id.toString(),
                    "extendParam4" to vipPriceBean?.id.toString(),
                    "extendParam5" to 4,
                    "styleId" to styleId,
                )
            )
            // Runs on every activation, so the checkbox, the payment radios and the texts are
            // reset from the config and the template each time.
            initState()
        }
    }

    private fun initView() {
        binding.apply {
            // Any other checked id leaves payMethod unchanged.
            payGroup.setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.rbWechat) {
                    payMethod = 1
                } else if (checkedId == R.id.rbAli) {
                    payMethod = 2
                }
            }
            // Tapping anywhere in the protocol frame toggles the checkbox, not just the box
            // itself.
            flProtocol.onClick {
                cbProtocol.isChecked = !cbProtocol.isChecked
            }
            // Closing sends the same payClick event as buying but with extendParam2 set to 1
            // instead of 0, then returns the keyboard to its normal UI.
            ivClose.onClick {
                BuryHelper.bury(
                    pageCode = "floatingWindow",
                    behavior = "payClick",
                    extra = mapOf(
                        "extendParam1" to membershipPackage?.id.toString(),
                        "extendParam2" to 1,
                        "extendParam3" to if (getNewPayMethod() == 1) 0 else 1,
                        "extendParam4" to foregroundValue,
                        "extendParam5" to 4,
                        "styleId" to styleId,
                    )
                )
                initUI()
            }
            ivBuy.onClick {
                BuryHelper.bury(
                    pageCode = "floatingWindow",
                    behavior = "payClick",
                    extra = mapOf(
                        "extendParam1" to membershipPackage?.id.toString(),
                        "extendParam2" to 0,
                        "extendParam3" to if (getNewPayMethod() == 1) 0 else 1,
                        "extendParam4" to foregroundValue,
                        "extendParam5" to 4,
                        "styleId" to styleId,
                    )
                )
                // Never fires for auto-renew packages, because getNewPayMethod forces 2 for them.
                if (getNewPayMethod() == 0) {
                    normalToast2("请选择支付方式")
                    return@onClick
                }
                // The agreement is enforced only while its frame is visible; initState hides the
                // frame only for a non-auto-renew package whose config already pre-checks the box.
                if (!cbProtocol.isChecked && flProtocol.isVisible) {
                    normalToast2("请阅读并勾选会员服务协议")
                    return@onClick
                }
                // A logged-out user may still buy if checkOrderBind reports a bound order. The
                // order is then requested with withoutLogin set.
                if (isLogin()) {
                    buyVip(false)
                } else {
                    // The answer arrives in a callback, so the purchase or login happens after the
                    // request returns.
                    ImeRequest.checkOrderBind { bound ->
                        if (bound) {
                            buyVip(true)
                        } else {
                            login()
                        }
                    }
                }
            }
        }
    }

    // Auto-renew packages are always paid with Alipay
    private fun getNewPayMethod(): Int {
        return if (membershipPackage?.isAutoRenew() == true) 2 else payMethod
    }

    private fun initData() {

    }

    private fun initState() {
        binding.apply {
            // Pre-checks the box from the config flag that matches the package type.
            if (membershipPackage?.isAutoRenew() == true) {
                cbProtocol.isChecked = GlobalConfigConstant.payCycleProtocolCheck
            } else {
                cbProtocol.isChecked = GlobalConfigConstant.payMemberProtocolCheck
            }
            // Example: an auto-renew package always shows the frame; a regular package hides it
            // when payMemberProtocolCheck is true and shows it when that flag is false.
            flProtocol.isVisible =
                !(membershipPackage?.isAutoRenew() != true && GlobalConfigConstant.payMemberProtocolCheck)
            // If both default flags are true, the Alipay block below runs second and wins; if
            // neither is true, payMethod keeps its earlier value.
            if (vipPriceBean?.defaultWxPay() == true) {
                payMethod = 1
                rbWechat.isChecked = true
                rbAli.isChecked = false
            }
            if (vipPriceBean?.defaultAliPay() == true) {
                payMethod = 2
                rbWechat.isChecked = false
                rbAli.isChecked = true
            }
            // Hidden when the template lists at most one method or the package auto-renews, since
            // auto-renew is forced to Alipay.
            payGroup.visibility = if ((vipPriceBean?.payMethod()?.size ?: 0) <= 1 || membershipPackage?.isAutoRenew() == true) View.GONE else View.VISIBLE
            rbAli.visibility = if (vipPriceBean?.supportAliPay() == true) View.VISIBLE else View.GONE
            rbWechat.visibility =
                if (vipPriceBean?.supportWxPay() == true) View.VISIBLE else View.GONE
            // Each agreement link launches MainActivity and then opens the web page in whatever
            // activity is on top.
            SpanUtils.with(tvProtocol)
                .append("购买即视为同意")
                .append("《会员协议》")
                .setClickSpan(ContextCompat.getColor(BaseApplication.application, R.color.color_808080), false,
                    {
                        Starter.launch(MainActivity::class.java, { openWeb(ActivityUtils.getTopActivity(), WebPath.MEMBERSHIP_AGREEMENT, "会员服务协议") })
                    }
                )
                .apply {
                    if (membershipPackage?.isAutoRenew() == true) {
                        append("《自动续费协议》")
                        setClickSpan(ContextCompat.getColor(BaseApplication.application, R.color.color_808080), false,
                            {
                                Starter.launch(MainActivity::class.java, { openWeb(ActivityUtils.getTopActivity(), WebPath.AUTO_MEMBERSHIP_AGREEMENT, "自动续费协议") })
                            }
                        )
                        // The renewal terms are only added for auto-renew packages, after the
                        // second agreement link.
                        append("首次 ${membershipPackage?.dayPrice?.stripTrailingZeros()}元1天，到期后按${membershipPackage?.renewAmountOfMonth}/月自动续费，可随时关闭")
                    }
                }
                .create()
            tvName.text = membershipPackage?.name?.truncatedText(5)
            SpanUtils.with(tvName2)
                .append(membershipPackage?.name?.truncatedText(5) ?: "")
                .append("（限时送）")
                .setFontSize(12, true)
                .create()
            membershipPackage?.let {
                // The formatted price is split at the dot, so a value such as 19.9 shows "19" in
                // bold followed by a small ".9", while 20 shows only "20".
                val price = it.payPrice().format2AndStrip()
                val priceList = price.split(".")
                SpanUtils.with(tvPrice)
                    .append("¥")
                    .setFontSize(10, true)
                    .append(priceList[0])
                    .setBold()
                    .apply {
                        if (priceList.size > 1) {
                            append("." + priceList[1])
                                .setFontSize(10, true)
                        }
                    }
                    .create()
            }
            // The day count comes from the package's time(), and the text "null" is shown when no
            // package is set.
            SpanUtils.with(tvMidTip)
                .append("买1送1，共计")
                .append(" ${membershipPackage?.time()}天")
                .setBold()
                .create()
        }
    }

    fun login() {
        Starter.launch(MainActivity::class.java, { sendMessageWithData("ime_login") })
    }

    fun initUI() {
        // Passing false as the first argument matches the initialization flag of
        // switchToCurrentUI.
        imeServiceDelegate.switchUI(false, UIState.NORMAL_USE_UI)
    }

    /**
     * withoutLogin is true only on the path where a logged-out user has a bound order.
     */
    fun buyVip(withoutLogin: Boolean) {
        val paramsMap = HashMap<String, Any>()
        paramsMap["templateId"] = vipPriceBean?.id ?: 0
        paramsMap["packageId"] = membershipPackage?.id ?: 0
        paramsMap["payType"] = getNewPayMethod()
        // The fixed scene and orderSourceFrom values are sent with every order from this panel;
        // the same 21 appears as extendParam1 in the startPay event.
        paramsMap["scene"] = 3
        paramsMap["orderSourceFrom"] = 21
        paramsMap["giveAway"] = true
        if (styleId.isNotEmpty()) {
            paramsMap["styleId"] = styleId
        }
        // The callback result is a pair whose first and second parts go, possibly null, into the
        // PayRequest.
        ImeRequest.getPayParams(withoutLogin, paramsMap) {
            // If the user closed the panel or hid the keyboard while the request was in flight,
            // the payment is not launched.
            if (isActive()) {
                BuryHelper.bury(
                    pageCode = "payPage",
                    behavior = "startPay",
                    extra = mapOf(
                        "extendParam1" to 21,
                        "extendParam2" to membershipPackage?.id.toString(),
                        "extendParam3" to membershipPackage?.packageType.toString(),
                        "styleId" to styleId
                    )
                )
                val payResultListener = object : PayProcessListener {}
                PayHelper.CLIENT.addProcessListener(payResultListener).launch(PayRequest(getNewPayMethod(), it?.first, it?.second))
                // Set only after launch, so payFrom records this panel just for payments that
                // actually started.
                GlobalConfigConstant.payFrom = 3
            }
        }
    }
}
