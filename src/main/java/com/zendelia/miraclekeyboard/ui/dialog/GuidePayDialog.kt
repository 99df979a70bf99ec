/*
 * Shows a payment dialog that lists membership packages from the VipPriceBean passed in its
 * arguments, lets the user pick a package and a pay channel, and starts payment. Tapping a package
 * updates currentData, the protocol row and the pay-method group. Tapping pay may first ask for
 * protocol consent, then invokePay asks PayViewModel for pay parameters. Each payData emission is
 * launched through PayHelper, and the dialog reacts to success, failure or cancel. Most taps also
 * report BuryHelper events whose codes depend on primaryScene, and instances should come from the
 * companion show so the arguments and close callback are set.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.getDp
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ui.BaseDialog
import com.frame.basic.base.ui.dialog.LoadingCircleDialog
import com.frame.basic.base.ui.toast.normalToast
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.DialogGuidePayBinding
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.ui.adapter.PayDialogListAdapter
import com.zendelia.miraclekeyboard.ui.login.LoginUtils
import com.zendelia.miraclekeyboard.utils.appendRenewProtocol
import com.zendelia.miraclekeyboard.utils.isLogin
import com.zendelia.miraclekeyboard.utils.openWeb
import com.zendelia.miraclekeyboard.utils.shake
import com.zendelia.miraclekeyboard.utils.storeApproval
import com.zendelia.miraclekeyboard.utils.transX
import com.zendelia.miraclekeyboard.utils.pay.PayHelper
import com.zendelia.miraclekeyboard.utils.pay.PayType
import com.zendelia.miraclekeyboard.utils.pay.core.PayProcessListener
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import com.zendelia.miraclekeyboard.viewmodel.PayViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuidePayDialog : BaseDialog<DialogGuidePayBinding>() {
    /**
     * Read lazily from the "data" argument; when it is null the package list is empty and every
     * reported id falls back to 0.
     */
    private val data: VipPriceBean? by lazy { arguments?.getParcelable("data") }
    private val primaryScene: Boolean by lazy { arguments?.getBoolean("primaryScene") ?: false  }
    /**
     * The selected package; it decides newPayType, protocol-row visibility and the ids sent in
     * analytics and pay parameters.
     */
    var currentData: MembershipPackage? = null
    val viewmodel: PayViewModel by viewModels()
    /**
     * Called after the close tap and after a successful payment, but not after a failed or
     * cancelled one.
     */
    var close: () -> Unit = {}
    /**
     * Lazy, so requireActivity runs only on first use in invokePay, when the dialog is attached.
     */
    private val loadingDialog by lazy {
        LoadingCircleDialog(
            requireActivity()
        )
    }

    init {
        model()
        width(314.getDp())
    }

    /**
     * -1 means no channel is chosen. The radio group sets 1 for WeChat and 2 for Alipay, and
     * invokePay refuses -1.
     */
    private var payType = -1

    private val adapter by lazy {
        PayDialogListAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val lastIsAuto = currentData?.isAutoRenew() == true
                currentData = getItem(position)
                // The row is hidden only for a non-auto-renew package while the member-protocol
                // preset is on. Auto-renew packages always show it.
                binding?.flProtocol?.visibility =
                    if (currentData?.isAutoRenew() != true && GlobalConfigConstant.payMemberProtocolCheck
                    ) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                // Tapping the already selected item stops here, after the visibility update, with
                // no reselection or analytics.
                if (currentData?.select == true) {
                    return@setOnItemClickListener
                }
                updateSelectInfo()
                // 切换到自动续费套餐时 若协议已勾选 则取消勾选并提示
                val isAuto = currentData?.isAutoRenew() == true
                // Only on the non-auto to auto transition is a checked box cleared, so the user
                // must agree again for the renewal terms.
                if (isAuto && !lastIsAuto) {
                    if (binding?.cbProtocol?.isChecked == true) {
                        normalToast("请阅读并同意协议")
                        binding?.cbProtocol?.isChecked = false
                    }
                }
                // Select flags are rewritten on the bean's package list by position, and then the
                // whole adapter is redrawn.
                this@GuidePayDialog.data?.membershipPackages?.forEachIndexed { index, membershipPackage ->
                    membershipPackage.select = index == position
                }
                notifyDataSetChanged()
                BuryHelper.payScene(BuryHelper.PayBehavior.skuClick, if (!primaryScene) {3} else {2})
            }
        }
    }

    /**
     * An auto-renew package forces the ALI_PAY code whatever radio is checked. For example, with
     * payType 1 and an auto-renew package, the result is ALI_PAY.code. Otherwise payType is used
     * as is, including -1.
     */
    private val newPayType: Int get() = if (currentData?.isAutoRenew() == true ) PayType.ALI_PAY.code else payType

    override fun bindView(): DialogGuidePayBinding {
        return DialogGuidePayBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        BuryHelper.buryParams("homePopUp", "show", if (primaryScene) 1 else 2, 1, data?.id ?: 0)
        BuryHelper.bury(
            "payPage", "show", mapOf(
                "extendParam5" to "pushActivityPopUp"
            )
        )
        BuryHelper.payScene(BuryHelper.PayBehavior.access, if (primaryScene) {2} else {3})
        BuryHelper.payScene(BuryHelper.PayBehavior.payShow, if (primaryScene) {2} else {3})

        binding?.ivClose?.onClick {
            // Sends newPayType minus one, so 1 is reported as 0 and 2 as 1.
            BuryHelper.clickParams("homePayPage", currentData?.id ?: 0, 1, newPayType - 1)
            BuryHelper.buryParams("homePopUp", "click", if (primaryScene) {1} else {2}, 1, data?.id ?: 0, 3)
            BuryHelper.buryParams(
                "payPage",
                "click",
                currentData?.id ?: 0,
                1,
                if (newPayType == 2) 1 else 0,
                data?.id ?: 0,
                "pushActivityPopUp"
            )
            dismiss()
            close()
        }
        
        // Any other checked id leaves payType unchanged.
        binding?.payGroup?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_wechat){
                payType = 1
            } else if (checkedId == R.id.rb_ali) {
                payType = 2
            }
        }

        binding?.btnPay?.onClick {
            // When storeApproval() is true, a pay tap only opens login and reports nothing.
            if (storeApproval()) {
                LoginUtils.login(requireActivity(), 0)
                return@onClick
            }
            BuryHelper.clickParams("homePayPage", currentData?.id ?: 0, 0, newPayType - 1)
            BuryHelper.buryParams("homePopUp", "click", if (primaryScene) {1} else {2}, 1, data?.id ?: 0, 2)
            BuryHelper.buryParams(
                "payPage",
                "click",
                currentData?.id ?: 0,
                0,
                if (newPayType == 2) 1 else 0,
                data?.id ?: 0,
                "pushActivityPopUp"
            )
            // 协议未勾选且协议栏可见时 先弹出协议提示
            if (binding?.cbProtocol?.isChecked == false
                && binding?.flProtocol?.visibility == View.VISIBLE
            ) {
                // The consent dialog appears only when the row is visible and unchecked. Its
                // callback checks the box and then pays. A hidden row skips straight to invokePay.
                val protocolTipsDialog = OpenVipProtocolTipsDialog(
                    requireContext(),
                    currentData?.isAutoRenew() == true
                ) {
                    binding?.cbProtocol?.isChecked = true
                    invokePay()
                }
                protocolTipsDialog.show()
            } else {
                invokePay()
            }
            // Reported on every tap past the login branch, even when only the consent dialog was
            // shown.
            BuryHelper.payScene(BuryHelper.PayBehavior.payClick, if (primaryScene) {2} else {3})
        }

        // A background tap only reports analytics and leaves the dialog open.
        binding?.ivBg?.onClick { 
            BuryHelper.buryParams("homePopUp", "click", if (primaryScene) {1} else {2}, 1, data?.id ?: 0, 1)
            BuryHelper.buryParams(
                "payPage", "click", currentData?.id ?: 0, 2, if (newPayType == 2) 1 else 0,
                data?.id ?: 0, "pushActivityPopUp"
            )
        }

        binding?.flProtocol?.onClick {
            binding?.cbProtocol?.run {
                isChecked = !isChecked
            }
        }

        // If both defaults are true, Alipay wins because its block runs second. If neither is
        // true, payType stays -1 until the user picks a channel.
        if (data?.defaultWxPay() == true){
            payType = 1
            binding?.rbWechat?.isChecked = true
            binding?.rbAli?.isChecked = false
        }

        if (data?.defaultAliPay() == true){
            payType = 2
            binding?.rbWechat?.isChecked = false
            binding?.rbAli?.isChecked = true
        }

        // Set before updateSelectInfo, which may hide the group again when the initial package is
        // auto-renew.
        binding?.payGroup?.visibility = if ((data?.payMethod()?.size ?: 0) > 1) View.VISIBLE else View.GONE
        binding?.rbAli?.visibility =  if (data?.supportAliPay() == true) View.VISIBLE else View.GONE
        binding?.rbWechat?.visibility =  if (data?.supportWxPay() == true) View.VISIBLE else View.GONE

        binding?.banner?.adapter = adapter
        // With an empty list, currentData stays null, index stays 0, and the banner scrolls to 0.
        var list = data?.membershipPackages ?: arrayListOf()
        var index = 0
        if (list.isNotEmpty()) {
            // For example, if defaultChoose is true at position 2, that item is selected and
            // becomes currentData, and the banner scrolls to 2. If no item is marked, the first
            // one is used.
            index = list.indexOfFirst { it.defaultChoose == true }
            if (index == -1) {
                list.first().select = true
                currentData = list.first()
                index = 0
            } else {
                list[index].select = true
                currentData = list[index]
            }
            updateSelectInfo()
        }

        adapter.setList(list)
        binding?.banner?.scrollToPosition(index)

        // The preset depends on currentData, so it must follow the selection above. Auto-renew
        // uses the cycle preset and other packages use the member preset.
        binding?.cbProtocol?.isChecked =
            if (currentData?.isAutoRenew() == true) {
                GlobalConfigConstant.payCycleProtocolCheck
            } else {
                GlobalConfigConstant.payMemberProtocolCheck
            }

        // 动效
        runCatching {
            // The close icon appears only after 1500 ms. runCatching keeps animation errors from
            // breaking setup.
            Handler(Looper.getMainLooper()).postDelayed({
                binding?.ivClose?.visibility = View.VISIBLE
            }, 1500)
            binding?.btnPay?.shake()
            // Posted so the button has been laid out. Before layout its width would be 0.
            binding?.btnPay?.post {
                binding?.ivGg?.transX(binding?.btnPay?.width ?: 0)
            }
        }
        // Same visibility rule as the item click, applied to the initial package.
        binding?.flProtocol?.visibility =
            if (currentData?.isAutoRenew() != true && GlobalConfigConstant.payMemberProtocolCheck
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    override fun bindData() {
        super.bindData()
        // Each emission supplies the pair passed into PayRequest together with newPayType. A
        // listener is registered, payment is launched, and then payFrom is set to 1.
        viewmodel.payData.observe(this) {
            BuryHelper.buryParams(
                "payPage",
                "startPay",
                if (primaryScene) 0 else 26, currentData?.id ?: 0, currentData?.packageType ?: 0,
            )
            // 支付宝 微信 支付结果监听
            PayHelper.CLIENT.addProcessListener(object : PayProcessListener {
                override fun checkClient(payRequest: PayRequest?, clientEnable: Boolean?) {
                    super.checkClient(payRequest, clientEnable)
                    // 未安装客户端
                    if (clientEnable == false) {
                        // A payMethod of 1 gets the WeChat message, and any other value gets the
                        // Alipay one.
                        normalToast(if (payRequest?.payMethod == 1) "检查到您手机没有安装微信，请安装后使用该功能" else "未检测到支付宝客户端，请安装后重试")
                    }
                }

                override fun paySuccess(payRequest: PayRequest?) {
                    super.paySuccess(payRequest)
                    //支付成功后处理逻辑
                    normalToast("会员开通成功")
                    dismiss()
                    close()
                }

                override fun payFailed(payRequest: PayRequest?) {
                    super.payFailed(payRequest)
                    //支付失败后处理逻辑
                    dismiss()
                    // Failure and cancel both dismiss without calling close, then open the
                    // wait-pay web page chosen by isClockPack.
                    if (currentData?.isClockPack() == true) {
                        openWeb(context, WebPath.CLOCK_VIP_WAIT_PAY_PAGE)
                    } else {
                        openWeb(context, WebPath.NORMAL_VIP_WAIT_PAY_PAGE)
                    }
                }

                override fun payCancel(payRequest: PayRequest?) {
                    super.payCancel(payRequest)
                    //取消支付后处理逻辑
                    dismiss()
                    if (currentData?.isClockPack() == true) {
                        openWeb(context, WebPath.CLOCK_VIP_WAIT_PAY_PAGE)
                    } else {
                        openWeb(context, WebPath.NORMAL_VIP_WAIT_PAY_PAGE)
                    }
                }
            }).launch(PayRequest(newPayType, it?.first, it?.second))
            GlobalConfigConstant.payFrom = 1
        }
    }

    override fun initData() {
        super.initData()
        BuryHelper.show("homePayPage")
    }

    /**
     * Rebuilds the protocol text for currentData, hides the pay group for auto-renew packages, and
     * hides the button mark when its text is empty. runCatching swallows failures such as
     * requireContext on a detached dialog.
     */
    private fun updateSelectInfo() {
        runCatching {
            SpanUtils.with(binding?.cbProtocolText).appendRenewProtocol(
                this.requireContext(),
                currentData,
                R.color.color_808080,
            ).create()
            if (currentData?.isAutoRenew() == true) {
                binding?.payGroup?.visibility = View.GONE
            } else {
                binding?.payGroup?.visibility = if ((data?.payMethod()?.size ?: 0) > 1) View.VISIBLE else View.GONE
            }
            binding?.btnMark?.let {
                it.text = currentData?.buttonMark
                it.visibility = if (it.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Computes the login state first, rejects a missing channel, and then requests pay parameters.
     * The request runs inside runCatching, so a thrown error is only printed. The loading dialog
     * closes after a fixed 2000 ms whether or not payData has arrived.
     */
    internal fun invokePay() {
        val withoutLogin = !isLogin()
        if (newPayType == -1) {
            normalToast("请选择支付类型")
            return
        }
        loadingDialog.show()
        runCatching {
            viewmodel.getPayParams(withoutLogin, hashMapOf<String, Any>().apply {
                put("templateId", data?.id ?: 0)
                put("packageId", currentData?.id ?: 0)
                put("payType", newPayType)
                put("scene", 1)
                // Uses the same primaryScene split as the startPay event: 26 and push type 2 when
                // not primary, 0 and push type 1 when primary.
                put("orderSourceFrom", if (!primaryScene) 26 else 0)
                put("pushType", if (!primaryScene) 2 else 1)
            })
        }.onFailure {
            it.printStackTrace()
        }
        lifecycleScope.launch {
            delay(2000)
            loadingDialog.dismiss()
        }
    }

    companion object {
        const val TAG = "GuidePayDialog"
        /**
         * Does nothing when fragmentManager is null. close is assigned before showNow, which adds
         * the dialog synchronously under TAG.
         */
        fun show(
            fragmentManager: FragmentManager?,
            data: VipPriceBean?,
            primaryScene: Boolean?,
            close: () -> Unit = {}
        ) {
            fragmentManager?.let {
                GuidePayDialog().let {
                    it.close = close
                    it.arguments = bundleOf(
                        Pair("data", data),
                        Pair("primaryScene", primaryScene),
                    )
                    it.showNow(fragmentManager, TAG)
                }
            }
        }
    }
}
