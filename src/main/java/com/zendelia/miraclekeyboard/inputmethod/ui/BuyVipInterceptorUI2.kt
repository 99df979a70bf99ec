/*
 * Shows an in-keyboard membership purchase screen that is opened by the input method service with
 * a price template passed in a Bundle. When it becomes active, it keeps only the clock-in
 * packages, preselects the first one, sets the protocol checkbox and payment-method radios from
 * config, and reports analytics events. Package taps, radio changes and the protocol row update
 * shared state: membershipPackage, payMethod and the checkbox. The buy button reads that state to
 * request payment parameters and start payment, and close returns to NORMAL_USE_UI.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.BaseApplication
import com.frame.basic.base.ktx.onClick
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ImeBuyVipInterceptLayout2Binding
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.bgstarter.Starter
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.inputmethod.ImeRequest
import com.zendelia.miraclekeyboard.inputmethod.imedelegate.IImeServiceDelegate
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.adapter.ImeInterceptPackageAdapter
import com.zendelia.miraclekeyboard.utils.appendRenewProtocol
import com.zendelia.miraclekeyboard.utils.isLogin
import com.zendelia.miraclekeyboard.utils.sendMessageWithData
import com.zendelia.miraclekeyboard.utils.pay.PayHelper
import com.zendelia.miraclekeyboard.utils.pay.core.PayProcessListener
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest

class BuyVipInterceptorUI2(
    override val imeServiceDelegate: IImeServiceDelegate,
    override val layoutInflater: LayoutInflater
) : IImeUI<ImeBuyVipInterceptLayout2Binding> {

    companion object {
        /**
         * Bundle key that switchToCurrentUI reads the VipPriceBean parcelable from.
         */
        const val PACKAGE = "PACKAGE"
    }

    private var vipPriceBean: VipPriceBean? = null
    private var styleId: String = ""
    /**
     * Selected package, set on activation and on adapter taps, and read by getNewPayMethod, the
     * analytics maps and buyVip.
     */
    private var membershipPackage: MembershipPackage? = null
    /**
     * 0 means nothing chosen, 1 is set by rbWechat and 2 by rbAli, either from the radio listener
     * or from the defaults in initState.
     */
    private var payMethod = 0
    private val paySceneFrom = 13

    /**
     * This is declared above init because initView runs in init and needs the inflated views.
     */
    override val binding: ImeBuyVipInterceptLayout2Binding =
        ImeBuyVipInterceptLayout2Binding.inflate(layoutInflater)

    /**
     * Async callbacks check this too, so they do nothing once the window is hidden or another UI
     * has taken over.
     */
    override fun isActive(): Boolean {
        return with(imeServiceDelegate) { windowShow && currentUIState == UIState.BUY_VIP_INTERCEPTOR_UI2 }
    }

    /**
     * Tapping the package that is already selected returns early, with no redraw or event.
     * Otherwise only the tapped item is flagged, and the protocol text and day count are rebuilt
     * for it.
     */
    private val adapter by lazy {
        ImeInterceptPackageAdapter().apply {
            setOnItemClickListener { _, _, position ->
                membershipPackage = getItem(position)
                if (membershipPackage?.select == true) {
                    return@setOnItemClickListener
                }
                data.forEachIndexed { index, item -> item.select = position == index }
                updateSelectData()
                notifyDataSetChanged()
                BuryHelper.payScene(
                    behavior = BuryHelper.PayBehavior.skuClick,
                    scene = paySceneFrom,
                )
            }
        }
    }

    /**
     * The state is set here so isActive can pass when switchToCurrentUI is later called. Listeners
     * are wired once for the lifetime of this object.
     */
    init {
        imeServiceDelegate.currentUIState = UIState.BUY_VIP_INTERCEPTOR_UI2
        initView()
        initData()
    }

    /**
     * Auto-renew packages always use 2, whatever radio is checked. For example, auto-renew with
     * payMethod 1 gives 2, and a normal package with no radio checked gives 0, which the buy
     * button rejects.
     */
    private fun getNewPayMethod(): Int {
        return if (membershipPackage?.isAutoRenew == true) {
            2
        } else {
            payMethod
        }
    }

    /**
     * If no package is a clock pack, membershipPackage stays null and the list is empty. Analytics
     * ids then become the string "null" through toString.
     */
    override fun switchToCurrentUI(initialization: Boolean, bundle: Bundle?) {
        LogUtils.e("inputWindow BuyVipInterceptorUI switchToCurrentUI ${imeServiceDelegate.currentUIState}")
        if (isActive()) {
            vipPriceBean = bundle?.getParcelable(PACKAGE)
            val mList = vipPriceBean?.membershipPackages?.filter { it.isClockPack }
            membershipPackage = mList?.getOrNull(0)
            styleId = bundle?.getString("STYLE_ID") ?: ""
                mList?.firstOrNull()?.select = true

            adapter.setList(mList)
            // This must run after the selection, because the checkbox, protocol row and pay group
            // all depend on membershipPackage.isAutoRenew.
            initState()
            BuryHelper.bury(
                "floatingWindow",
                "payShow", mapOf(
                    "extendParam1" to foregroundValue,
                    "extendParam3" to membershipPackage?.id.toString(),
                    "extendParam4" to vipPriceBean?.id.toString(),
                    "extendParam5" to 4,
                    "styleId" to styleId,
                )
            )
            // The countdown restarts on every activation and is stopped only by the close button.
            binding.countDownView.startCountdown(300000L)
            BuryHelper.payScene(
                behavior = BuryHelper.PayBehavior.access,
                scene = paySceneFrom,
            )
            BuryHelper.payScene(
                behavior = BuryHelper.PayBehavior.payShow,
                scene = paySceneFrom,
            )
        }
    }

    private fun initView() {
        binding.recyclerView.adapter = adapter
        // Any other checked id leaves payMethod unchanged.
        binding.payGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbWechat) {
                payMethod = 1
            } else if (checkedId == R.id.rbAli) {
                payMethod = 2
            }
        }

        // Tapping anywhere on the protocol row toggles the checkbox.
        binding.flProtocol.onClick {
            binding.cbProtocol.isChecked = !binding.cbProtocol.isChecked
        }
        // Close sends payClick with extendParam2 set to 1, where buy sends 0, and then switches to
        // NORMAL_USE_UI.
        binding.ivClose.onClick {
            binding.countDownView.stopCountdown()
            BuryHelper.bury(
                "floatingWindow",
                "payClick", mapOf(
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
        // Events are sent before validation, so rejected taps are counted as well.
        binding.llBuyBtn.onClick {
            BuryHelper.bury(
                "floatingWindow",
                "payClick", mapOf(
                    "extendParam1" to membershipPackage?.id.toString(),
                    "extendParam2" to 0,
                    "extendParam3" to if (getNewPayMethod() == 1) 0 else 1,
                    "extendParam4" to foregroundValue,
                    "extendParam5" to 4,
                    "styleId" to styleId,
                )
            )
            BuryHelper.payScene(
                behavior = BuryHelper.PayBehavior.payClick,
                scene = paySceneFrom,
            )
            val payMethodLocal = getNewPayMethod()
            if (payMethodLocal == 0) {
                normalToast2("请选择支付方式")
                return@onClick
            }
            // The checkbox is enforced only while its row is visible, so a hidden, unchecked box
            // does not block payment.
            if (!binding.cbProtocol.isChecked && binding.flProtocol.visibility == View.VISIBLE) {
                normalToast2("请阅读并勾选会员服务协议")
                return@onClick
            }
            // A logged-out user still pays without login if checkOrderBind reports a binding;
            // otherwise the login flow is opened instead.
            if (isLogin()) {
                buyVip(false)
            } else {
                ImeRequest.checkOrderBind { isBind ->
                    if (isBind) buyVip(true) else login()
                }
            }
        }
    }

    private fun initData() {

    }

    /**
     * The checkbox default comes from config, depending on whether the package is auto-renew. For
     * example, a normal package with payMemberProtocolCheck true is pre-checked and its row
     * hidden.
     */
    private fun initState() {
        binding.cbProtocol.isChecked =
            if (membershipPackage?.isAutoRenew == true) GlobalConfigConstant.payCycleProtocolCheck else GlobalConfigConstant.payMemberProtocolCheck
        binding.flProtocol.visibility =
            if (membershipPackage?.isAutoRenew == true || GlobalConfigConstant.payMemberProtocolCheck == false) View.VISIBLE else View.GONE

        // Ali is applied after WeChat, so if both defaults are true payMethod ends as 2. If
        // neither is true, payMethod keeps its earlier value.
        if (vipPriceBean?.defaultWxPay() == true) {
            payMethod = 1
            binding.rbWechat.isChecked = true
            binding.rbAli.isChecked = false
        }
        if (vipPriceBean?.defaultAliPay() == true) {
            payMethod = 2
            binding.rbWechat.isChecked = false
            binding.rbAli.isChecked = true
        }
        // The radio group is hidden for auto-renew packages because getNewPayMethod ignores the
        // radios there. It is also hidden when one or no methods are offered.
        val payMethodSize = vipPriceBean?.payMethod()?.size ?: 0
        binding.payGroup.visibility =
            if (payMethodSize > 1 && membershipPackage?.isAutoRenew != true) View.VISIBLE else View.GONE
        binding.rbAli.visibility =
            if (vipPriceBean?.supportAliPay() == true) View.VISIBLE else View.GONE
        binding.rbWechat.visibility =
            if (vipPriceBean?.supportWxPay() == true) View.VISIBLE else View.GONE
        updateSelectData()
    }

    /**
     * Runs on activation and on each package change. With no package, the template prints "null"
     * days.
     */
    private fun updateSelectData() {
        SpanUtils.with(binding.tvProtocol).apply {
            appendRenewProtocol(
                BaseApplication.application,
                membershipPackage,
                R.color.color_808080
            )
        }.create()
        binding.tvClockDay.text = "延续打卡${membershipPackage?.checkInDay}天"
    }

    /**
     * Opens MainActivity through Starter, with a callback that sends the "ime_login" message.
     */
    fun login(){
        Starter.launch(
            MainActivity::class.java,
            { sendMessageWithData("ime_login") },
            null,
            {}
        )
    }

    fun initUI() {
        imeServiceDelegate.switchUI(initialization = false, uiState = UIState.NORMAL_USE_UI)
    }

    /**
     * A missing template or package id is sent as 0, and styleId is sent only when it is
     * non-empty. withoutLogin is passed straight to getPayParams.
     */
    fun buyVip(withoutLogin: Boolean) {
        val signParam = hashMapOf<String, Any>().apply {
            this["templateId"] = vipPriceBean?.id ?: 0
            this["packageId"] = membershipPackage?.id ?: 0
            this["payType"] = getNewPayMethod()
            this["scene"] = 3
            this["orderSourceFrom"] = 21
            this["giveAway"] = true
            if (styleId.isNotEmpty()){
                this["styleId"] = styleId
            }
        }
        ImeRequest.getPayParams(withoutLogin = withoutLogin, signParam) {
            // Re-checked after the request returns, so payment is not launched if the user has
            // already left this screen.
            if (isActive()) {
                BuryHelper.bury(
                    "payPage",
                    "startPay",
                    mapOf(
                        "extendParam1" to 21,
                        "extendParam2" to membershipPackage?.id.toString(),
                        "extendParam3" to membershipPackage?.packageType.toString(),
                        "styleId" to styleId,
                    )
                )
                // The pay type is recomputed at launch time, and the pair's first and second
                // values are passed as they are, possibly null.
                PayHelper.CLIENT
                    .addProcessListener(object : PayProcessListener {})
                    .launch(PayRequest(getNewPayMethod(), it?.first, it?.second))
                GlobalConfigConstant.payFrom = 3
            }
        }
    }
}
