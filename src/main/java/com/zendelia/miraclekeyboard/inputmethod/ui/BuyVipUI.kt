/*
 * Shows the in-keyboard membership purchase screen: it lists packages, takes the payment method
 * and agreement choices, and starts a payment for the chosen package. Each showing starts in
 * switchToCurrentUI, which resets the intercept state and requests the package list; vipPackage
 * then fills the list and the selection, and setInterceptData builds the discount offer from the
 * cheapest package that does not auto-renew. Closing the screen once may bring up the server's
 * intercept offer or that discount overlay instead of leaving at once. buyVip reads shared state
 * to decide which package and payment type to send: the overlay's while interceptShow is set, the
 * main list's otherwise.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.BaseApplication
import com.frame.basic.base.ktx.onClick
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ImeBuyVipLayoutBinding
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.bgstarter.Starter
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.inputmethod.ImeRequest
import com.zendelia.miraclekeyboard.inputmethod.imedelegate.IImeServiceDelegate
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.adapter.ImeVipPackageAdapter
import com.zendelia.miraclekeyboard.utils.appendRenewProtocol
import com.zendelia.miraclekeyboard.utils.format2AndStrip
import com.zendelia.miraclekeyboard.utils.isLogin
import com.zendelia.miraclekeyboard.utils.sendMessageWithData
import com.zendelia.miraclekeyboard.utils.shake
import com.zendelia.miraclekeyboard.utils.transBg
import com.zendelia.miraclekeyboard.utils.pay.PayHelper
import com.zendelia.miraclekeyboard.utils.pay.PayType
import com.zendelia.miraclekeyboard.utils.pay.core.PayProcessListener
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import java.math.BigDecimal

/**
 * One instance backs the buy-membership page; async callbacks check isActive so that late results
 * are dropped once another UI has taken the window.
 */
class BuyVipUI(
    override val imeServiceDelegate: IImeServiceDelegate,
    override val layoutInflater: LayoutInflater
) : IImeUI<ImeBuyVipLayoutBinding> {
    override val binding: ImeBuyVipLayoutBinding = ImeBuyVipLayoutBinding.inflate(layoutInflater)
    private var vipPriceBean: VipPriceBean? = null
    private var selectVipPackage: MembershipPackage? = null
    /**
     * Read from the bundle on each show; it is sent in tracking events and shifts orderSourceFrom
     * in buyVip.
     */
    private var extendParam5 = 0
    //支付方式
    private var payMethod = 0
    //支付协议选择
    private var protocolAgree = false
    /**
     * True only when the server lists more than one payment method; otherwise both payment groups
     * stay hidden.
     */
    private var showPayment = false
    //intercept interactive beginning
    private var interceptShow = false
    /**
     * Set on the first close tap so that a second close leaves at once; reset on each show.
     */
    private var firstShowIntercept = false
    //ime
    private val pageCode = "floatingWindow"
    //打开支付的来源
    private val paySceneFrom = 12

    /**
     * Lazy so the click listener can read fields that are declared after it.
     */
    private val adapter: ImeVipPackageAdapter by lazy {
        ImeVipPackageAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val last = selectVipPackage?.isAutoRenew == true
                selectVipPackage = getItemOrNull(position)
                // Tapping the package that is already selected does nothing further, though
                // selectVipPackage is still reassigned to the same item.
                if (selectVipPackage?.select == true) return@setOnItemClickListener
                data.forEachIndexed { index, membershipPackage ->
                    membershipPackage.select = position == index
                }
                btnState()
                selectVipPackage?.apply {
                    // Moving from a normal package to an auto-renew one clears an earlier
                    // agreement, so the user must tick it again for the renewal terms.
                    if (this.isAutoRenew && !last && protocolAgree) {
                        normalToast2("请阅读并同意协议")
                        protocolAgree = false
                        binding.ivProtocol.setImageResource(R.drawable.ic_radio_unselect)
                    }
                }
                BuryHelper.bury(pageCode, "payClick", mapOf(
                    "extendParam1" to "${selectVipPackage?.id}",
                    "extendParam2" to 2,
                    "extendParam3" to if (getNewPayType() == 1) 0 else 1,
                    "extendParam4" to foregroundValue,
                    "extendParam5" to extendParam5,
                    "styleId" to styleId
                ))
                adapter.notifyDataSetChanged()
                // With this switch on, tapping a package goes straight into the buy flow, with the
                // same checks as the buy button.
                if (GlobalConfigConstant.switchSkuPay) {
                    binding.llBuyBtn.performClick()
                }
                BuryHelper.payScene(BuryHelper.PayBehavior.skuClick, paySceneFrom)
            }
        }
    }
    private var styleId = ""

    // <editor-fold defaultstate="collapsed" desc="init">
    init {
        // Must run before the view is built, since isActive compares against this state.
        imeServiceDelegate.currentUIState = UIState.BUY_VIP_UI
        initView()
        initData()
    }

    override fun isActive(): Boolean {
        // Both conditions must hold; a hidden window or a switch to another UI makes pending
        // callbacks no-ops.
        return imeServiceDelegate.windowShow && imeServiceDelegate.currentUIState == UIState.BUY_VIP_UI
    }

    private fun getNewPayType(): Int {
        // Auto-renew packages always pay through Alipay, whatever radio is checked; btnState hides
        // the payment group for them.
        return if (selectVipPackage?.isAutoRenew == true) {
            PayType.ALI_PAY.code
        } else {
            payMethod
        }
    }

    override fun switchToCurrentUI(initialization: Boolean, bundle: Bundle?) {
        LogUtils.e("inputWindow BuyVipUI switchToCurrentUI ${imeServiceDelegate.currentUIState}")
        // Each show starts with the overlay hidden and the close sequence reset, so a first close
        // can offer the intercept again.
        binding.clIntercept.visibility = View.GONE
        interceptShow = false
        firstShowIntercept = false
        styleId = bundle?.getString("STYLE_ID") ?: ""
        // Missing bundle or key gives 0.
        extendParam5 = bundle?.getInt("extendParam5", 0) ?: 0
        BuryHelper.bury(pageCode, "payShow", mapOf(
            "extendParam1" to foregroundValue,
            "extendParam3" to selectVipPackage?.id,
            "extendParam4" to vipPriceBean?.id,
            "extendParam5" to extendParam5,
            "styleId" to styleId
        ))

        // The list loads asynchronously; vipPackage ignores the result if this UI is no longer
        // active.
        ImeRequest.getVipPackage { vipPackage(it) }

        BuryHelper.payScene(BuryHelper.PayBehavior.access, paySceneFrom)
        BuryHelper.payScene(BuryHelper.PayBehavior.payShow, paySceneFrom)
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="init view">
    private fun initView() {
        binding.recyclerView.adapter = adapter
        binding.llBuyBtn.onClick {
            BuryHelper.bury(pageCode, "payClick", mapOf(
                "extendParam1" to "${selectVipPackage?.id}",
                "extendParam2" to 0,
                "extendParam3" to if (getNewPayType() == 1) 0 else 1,
                "extendParam4" to foregroundValue,
                "extendParam5" to extendParam5,
                "styleId" to styleId
            ))
            BuryHelper.payScene(BuryHelper.PayBehavior.payClick, paySceneFrom)
            // Checks run in order: package, payment method, then agreement, and the first failure
            // shows a toast and stops.
            if (selectVipPackage == null) {
                normalToast2("请选择套餐")
                return@onClick
            }
            if (payMethod == 0) {
                normalToast2("请选择支付方式")
                return@onClick
            }
            // The agreement only matters while its icon is visible; btnState hides it when the
            // config pre-agrees for non-renewing packages.
            if (!protocolAgree && binding.ivProtocol.visibility == View.VISIBLE) {
                normalToast2("请阅读并勾选会员服务协议")
                return@onClick
            }
            // A guest whose order is already bound pays without login (buyVip(true)); otherwise
            // the app is opened to log in.
            if (isLogin()) {
                buyVip()
            } else {
                ImeRequest.checkOrderBind { bound ->
                    if (bound == true) buyVip(true) else login()
                }
            }
        }
        binding.ivProtocol.onClick {
            protocolAgree = !protocolAgree
            binding.ivProtocol.setImageResource(
                if (protocolAgree) R.drawable.ic_radio_select
                else R.drawable.ic_radio_unselect
            )
        }
        binding.ivClose.onClick {
            BuryHelper.bury(pageCode, "payClick", mapOf(
                "extendParam1" to "${selectVipPackage?.id}",
                "extendParam2" to 1,
                "extendParam3" to if (getNewPayType() == 1) 0 else 1,
                "extendParam4" to foregroundValue,
                "extendParam5" to extendParam5,
                "styleId" to styleId
            ))
            // The first close shows the server's intercept offer (UI 5 for check-in packages, else
            // UI 4) if it has one, else the discount offer if one exists; the next close returns
            // to UI 0.
            if (!firstShowIntercept) {
                firstShowIntercept = true
                ImeRequest.getInterceptorVipPackage {
                    // The callback may arrive after the window hid or the UI changed.
                    if (!isActive()) return@getInterceptorVipPackage
                    // Any check-in package in the response selects UI 5 instead of 4.
                    if (it != null) imeServiceDelegate.switchUI(true, if (it.membershipPackages?.any { p -> p.isClockPack } == true) 5 else 4,
                        bundleOf(BuyVipInterceptorUI.PACKAGE to it, NormalUseUI.STYLE_ID to styleId))
                    else if (interceptData != null) {
                        interceptShow = true
                        startInterceptAnim()
                    } else initUI()
                }
            } else {
                initUI()
            }
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="intercept">
    private fun startInterceptAnim() {
        // Shows the red packet first and hides the discount text and the bar until the shake ends.
        binding.clInterceptAnim.visibility = View.VISIBLE
        binding.groupRed.visibility = View.VISIBLE
        binding.textDiscount.visibility = View.GONE
        binding.heng.visibility = View.GONE
        // After a 250 ms shake the discount label shows priceDiff in large yellow text, then the
        // bar's background animation runs and finally opens the offer panel.
        binding.redBg.shake(duration = 250L, endListener = {
            binding.textDiscount.visibility = View.VISIBLE
            binding.heng.visibility = View.VISIBLE
            binding.groupRed.visibility = View.GONE
            val b = SpanUtils.with(binding.textDiscount)
                .append("限时优惠")
                .append(priceDiff)
                .setFontSize(25, true)
                .setForegroundColor(Color.parseColor("#FFF500"))
                .append("元")
            b.create()
            runCatching {
                // Posting defers the read of heng.width until layout has run after the visibility
                // change, when the width is set; runCatching drops any exception from the
                // animation.
                binding.heng.post {
                    binding.heng.transBg(
                        binding.heng.width
                    ) { showInterceptUi() }
                }
            }
        })
    }

    fun showInterceptUi() {
        binding.clInterceptAnim.visibility = View.GONE
        binding.groupRed.visibility = View.VISIBLE
        binding.textDiscount.visibility = View.GONE
        binding.heng.visibility = View.GONE
        // Visible only while interceptShow is set.
        binding.clIntercept.setVisibility(if (interceptShow) View.VISIBLE else View.GONE)
        // Offer events use scene 13, while the main page uses paySceneFrom.
        BuryHelper.payScene(BuryHelper.PayBehavior.access, 13)
        BuryHelper.payScene(BuryHelper.PayBehavior.payShow, 13)
        // 10 * 60 * 1000 = 600,000 ms; when it runs out the overlay closes through its own close
        // button.
        binding.countDownView.startCountdown(10 * 60 * 1000L) {
            binding.ivInterceptClose.performClick()
        }
    }

    private var interceptData: MembershipPackage? = null
    private var interceptPayment = 0
    private var priceDiff = ""
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="network">
    private fun vipPackage(data: VipPriceBean?) {
        if (!isActive()) return
        vipPriceBean = data
        var position = 0
        val vipPackage = (data?.membershipPackages ?: arrayListOf())
        val listNotAuto = vipPackage.filter { !it.isAutoRenew }
        // Cheapest non-auto-renew package by payPrice, e.g. prices 30, 18 and 25 give the 18 one;
        // null when every package auto-renews.
        interceptData = listNotAuto.minByOrNull { it.payPrice() }

        // The first package flagged defaultChoose wins; with none, the first package is used, and
        // an empty list leaves selectVipPackage null.
        val selectPosition = vipPackage.indexOfFirst { it.defaultChoose == true }
        if (selectPosition == -1) {
            vipPackage.firstOrNull()?.select = true
            selectVipPackage = vipPackage.firstOrNull()
            position = 0
        } else {
            vipPackage[selectPosition].select = true
            selectVipPackage = vipPackage[selectPosition]
            position = selectPosition
        }

        // Elvis binds tighter than ">", so this is (size ?: 0) > 1; a null list counts as 0.
        showPayment = data?.payMethod()?.size ?: 0 > 1
        binding.payGroup.setVisibility(if (showPayment) View.VISIBLE else View.GONE)
        btnState()

        // The default agreement state comes from the config flag that matches the selected
        // package's renewal type.
        protocolAgree = if (selectVipPackage?.isAutoRenew == true) {
            GlobalConfigConstant.payCycleProtocolCheck
        } else {
            GlobalConfigConstant.payMemberProtocolCheck
        }
        binding.ivProtocol.setImageResource(
            if (protocolAgree) R.drawable.ic_radio_select
            else R.drawable.ic_radio_unselect
        )
        if (data?.defaultWxPay() == true) {
            payMethod(true)
        }
        // If both defaults are true, Alipay wins because it is applied last.
        if (data?.defaultAliPay() == true) {
            payMethod(false)
        }
        binding.rbAli.setVisibility(if (data?.supportAliPay() == true) View.VISIBLE else View.GONE)
        binding.rbWechat.setVisibility(
            if (data?.supportWxPay() == true) View.VISIBLE else View.GONE
        )
        // Replaces any listener set by an earlier load.
        binding.payGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbWechat -> payMethod = 1
                R.id.rbAli -> payMethod = 2
            }
        }
        adapter.setList(vipPackage)
        binding.recyclerView.scrollToPosition(position)
        // Runs after interceptData is set above, since the overlay reads it.
        setInterceptData()
    }

    private fun setInterceptData() {
        binding.payGroup2.setVisibility(if (showPayment) View.VISIBLE else View.GONE)
        // When the config pre-agrees, the box starts checked and is hidden (see the end of this
        // method), so the ivPay check passes.
        binding.cbProtocol.isChecked = GlobalConfigConstant.payMemberProtocolCheck
        binding.payGroup2.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbWechat2 -> interceptPayment = 1
                R.id.rbAli2 -> interceptPayment = 2
            }
        }
        binding.ivInterceptClose.onClick {
            interceptShow = false
            binding.clIntercept.setVisibility(if (interceptShow) View.VISIBLE else View.GONE)
            binding.countDownView.stopCountdown()
        }
        // Empty handlers make the overlays take taps, so touches do not reach views beneath them.
        binding.clInterceptAnim.onClick {}
        binding.clIntercept.onClick {}
        binding.ivPay.onClick {
            BuryHelper.bury(pageCode, "payClick", mapOf(
                "extendParam1" to "${interceptData?.id}",
                "extendParam2" to 0,
                "extendParam3" to interceptPayment - 1,
                "extendParam4" to foregroundValue,
                "extendParam5" to extendParam5,
                "styleId" to styleId
            ))
            BuryHelper.payScene(BuryHelper.PayBehavior.payClick, 13)
            if (interceptPayment == 0) {
                normalToast2("请选择支付方式")
                return@onClick
            }
            if (!binding.cbProtocol.isChecked && binding.cbProtocol.visibility == View.VISIBLE) {
                normalToast2("请阅读并勾选会员服务协议")
                return@onClick
            }
            if (isLogin()) {
                buyVip()
            } else {
                ImeRequest.checkOrderBind { bound ->
                    if (bound == true) buyVip(true) else login()
                }
            }
        }
        val b = SpanUtils.with(binding.tvProtocol2)
        b.appendRenewProtocol(BaseApplication.application, interceptData, R.color.white)
        b.create()
        binding.tvName.text = interceptData?.name

        // Check-in packages show a price of "0".
        val price = if (interceptData?.isClockPack == true) {
            "0"
        } else {
            interceptData?.payPrice()?.format2AndStrip() ?: "0"
        }
        // Splits on the decimal point so the integer part keeps the large font, e.g. "19.9" gives
        // a small "￥", "19", then a small ".9".
        val priceList = price.split(".")
        val pb = SpanUtils.with(binding.tvPayPrice)
            .append("￥").setFontSize(15, true)
            .append(priceList[0])
        if (priceList.size > 1) {
            pb.append(".${priceList[1]}").setFontSize(15, true)
        }
        pb.create()
        SpanUtils.with(binding.tvOriginPrice)
            .append("￥${interceptData?.originalPrice?.format2AndStrip()}")
            .setStrikethrough()
            .create()
        // For check-in packages the whole original price is the saving; otherwise BigDecimal on
        // the string forms avoids double error, e.g. 29.9 - 19.9 gives "10.0".
        priceDiff = if (interceptData?.isClockPack == true) {
            (interceptData?.originalPrice ?: 0.0).toString()//使用原价作为立省金额
        } else {
            BigDecimal((interceptData?.originalPrice ?: 0.0).toString())
                .subtract(BigDecimal((interceptData?.payPrice() ?: 0.0).toString())).toString()
        }
        SpanUtils.with(binding.tvCoupon)
            .append("￥").setBold().setFontSize(12, true)
            .append(priceDiff).setBold().setFontSize(16, true)
            .append("\n省")
            .create()
        val b2 = SpanUtils.with(binding.tvSkuDes).append("支付")
            .append("￥${interceptData?.paymentPrice?.format2AndStrip()}")
            .setForegroundColor(Color.parseColor("#FF0505"))
        b2.append("，打卡${interceptData?.checkInDay}天")
            .append("全额返").setBold().setForegroundColor(Color.parseColor("#FF0505"))
        b2.create()
        binding.tvSkuDes.setVisibility(if (interceptData?.isClockPack == true) View.VISIBLE else View.GONE)
        binding.cbProtocol.setVisibility(
            if (!GlobalConfigConstant.payMemberProtocolCheck) View.VISIBLE else View.GONE
        )
    }

    fun buyVip(withoutLogin: Boolean = false) {
        // The offer uses source 21; the main page uses extendParam5 + 17, e.g. 2 gives 19.
        val orderSourceFrom = if (interceptShow) 21 else extendParam5 + 17
        val paySkuData = if (interceptShow) interceptData else selectVipPackage
        // Shadows the field so the overlay's payment choice can be used.
        val payMethod = if (interceptShow) interceptPayment else getNewPayType()
        val map = hashMapOf<String, Any>()
        // A missing template or package is sent as 0.
        map["templateId"] = vipPriceBean?.id ?: 0
        map["packageId"] = paySkuData?.id ?: 0
        map["payType"] = payMethod
        map["scene"] = 3
        map["orderSourceFrom"] = orderSourceFrom
        // styleId is omitted rather than sent empty.
        if (styleId.isNotEmpty()) {
            map["styleId"] = styleId
        }
        ImeRequest.getPayParams(withoutLogin, map) { pay ->
            if (!isActive()) return@getPayParams
            BuryHelper.bury("payPage", "startPay", mapOf(
                "extendParam1" to orderSourceFrom,
                "extendParam2" to "${paySkuData?.id}",
                "extendParam3" to "${paySkuData?.packageType}",
                "styleId" to styleId
            ))
            PayHelper.CLIENT.addProcessListener(object : PayProcessListener {})
                .launch(PayRequest(payMethod, pay?.first, pay?.second))
            GlobalConfigConstant.payFrom = 3
        }
    }

    fun login() {
        // Opens MainActivity, and the callback sends the "ime_login" message.
        Starter.launch(
            MainActivity::class.java,
            { sendMessageWithData("ime_login") },
            null,
            {}
        )
    }

    fun initUI() {
        // Leaves for the normal keyboard UI; the first argument is true here, as in the intercept
        // switch.
        imeServiceDelegate.switchUI(true, UIState.NORMAL_USE_UI)
    }

    private fun btnState() {
        // The mark shows only when the package has non-empty buttonMark text.
        binding.tvVipMark.setVisibility(
            if (selectVipPackage?.buttonMark.isNullOrEmpty()) View.GONE else View.VISIBLE
        )
        binding.tvVipMark.text = selectVipPackage?.buttonMark

        // Auto-renew packages always show the agreement icon; others hide it when
        // payMemberProtocolCheck pre-agrees.
        val isSelectAgree = if (selectVipPackage?.isAutoRenew == true) {
            false
        } else {
            GlobalConfigConstant.payMemberProtocolCheck
        }
        binding.ivProtocol.setVisibility(if (isSelectAgree) View.GONE else View.VISIBLE)

        val b1 = SpanUtils.with(binding.tvProtocol)
        b1.appendRenewProtocol(BaseApplication.application, selectVipPackage, R.color.color_808080)
        b1.create()
        // Hidden for auto-renew, since getNewPayType forces Alipay there.
        if (selectVipPackage?.isAutoRenew == true) {
            binding.payGroup.setVisibility(View.GONE)
        } else {
            binding.payGroup.setVisibility(if (showPayment) View.VISIBLE else View.GONE)
        }
    }

    private fun initData() {
        LogUtils.e("inputWindow BuyVipUI initData${imeServiceDelegate.currentUIState}")
    }

    // </editor-fold>
    private fun payMethod(isWx: Boolean = false) {
        // Keeps the main and overlay radio groups in step, and sets both stored choices to 1 for
        // WeChat or 2 for Alipay.
        binding.rbWechat.setChecked(isWx)
        binding.rbWechat2.setChecked(isWx)
        binding.rbAli.setChecked(!isWx)
        binding.rbAli2.setChecked(!isWx)
        payMethod = if (isWx) 1 else 2
        interceptPayment = if (isWx) 1 else 2
    }
}
