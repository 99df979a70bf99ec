/*
 * Runs a floating window that has a collapsed ball and two expanded pages: one for writing replies
 * and one for buying a membership. The owner builds it with the window manager and layout params,
 * then calls init with the inflated binding and the draggable parent. The view-model observers and
 * an input-method broadcast receiver are attached earlier, in the constructor, so a value
 * delivered before init finds a null binding and changes no views. Taps and LiveData updates all
 * end in expandFloatWindow, which resizes the parent and pushes windowParams through
 * updateViewLayout. The purchase state (selectVipPackage, payMethod, protocolAgree, processPay) is
 * shared by the package list, the pay rows and the buy button.
 */
package com.zendelia.miraclekeyboard.floatwindow

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.frame.basic.base.ktx.addChangeAfter
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ktx.screenHeight
import com.frame.basic.base.ui.toast.normalToast
import com.frame.basic.base.utils.ClipBoardUtil
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.FloatWindowBinding
import com.zendelia.miraclekeyboard.Application
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.bean.UserAdRightsEntity
import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity
import com.zendelia.miraclekeyboard.bgstarter.Starter
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.floatwindow.utils.TouchUtils
import com.zendelia.miraclekeyboard.floatwindow.widget.DraggableFrameLayout
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.inputmethod.FastIMEUtil
import com.zendelia.miraclekeyboard.ui.activity.KeyBoardPickerActivity
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.adapter.FloatWindowVipAdapter
import com.zendelia.miraclekeyboard.ui.adapter.MainStyleBannerAdapter
import com.zendelia.miraclekeyboard.utils.isLogin
import com.zendelia.miraclekeyboard.utils.isProtocolAgree
import com.zendelia.miraclekeyboard.utils.pay.PayType
import com.zendelia.miraclekeyboard.utils.scale
import com.zendelia.miraclekeyboard.viewmodel.FloatWindowViewModel
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils

/**
 * windowManager and windowParams may be null. Every call through them is then skipped, so the
 * window is neither moved nor resized.
 */
class ViewHelper(
    private val application: Application,
    internal var windowManager: WindowManager?,
    internal var windowParams: WindowManager.LayoutParams?
) {
    /**
     * These are the codes stored in payMethod, where 0 means no method has been chosen yet.
     */
    companion object{
        private const val WX_PAY = 1
        private const val ALI_PAY = 2
    }

    /**
     * Both stay null until init runs. All view access uses null-checked calls (?.), so observers
     * and callbacks change nothing before then.
     */
    internal var binding: FloatWindowBinding? = null
    internal var parent: DraggableFrameLayout? = null

    // 是否处于支付中
    internal var processPay = false
    // 是否同意协议
    private var protocolAgree = false
    // 支付方式 0-未选择 1-微信 2-支付宝
    private var payMethod = 0
    // 是否处于显示支付方式
    private var showPayment = false
    // 当前选中的套餐
    private var selectVipPackage: MembershipPackage? = null
    // 前台进程还是后台进程
    private var processForeground = true
    // 选择风格模板
    internal var selectStyle: ChatStyleEntity? = null
    // 点击风格模板次数
    private var clickStyleCount = 0
    // 是否已展开风格页面
    private var expandStyle = true
    // 展开悬浮窗口
    private var expandFloat = false

    /**
     * A main-thread handler, used only for the delayed clipboard writes and reads.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The side length of the collapsed window in pixels. For example, 48 dp at density 3 gives 144
     * px.
     */
    private val defaultSize: Int by lazy {
        dp2px(48f)
    }

    private val vipAdapter by lazy {
        FloatWindowVipAdapter().apply {
            // A tap does nothing while a payment is in progress. selectVipPackage is taken from
            // the tapped row before the already-selected check, so tapping the current row only
            // reassigns the same package.
            this.setOnItemClickListener { _, _, position ->
                if (processPay) return@setOnItemClickListener
                selectVipPackage = getItemOrNull(position)
                if (selectVipPackage?.select == true) return@setOnItemClickListener
                // Only the tapped row keeps select = true. The mark label then follows its
                // buttonMark, and uiStateUpdate adjusts the pay rows and the protocol state for
                // auto-renew packages.
                this.data.forEachIndexed { index, item ->
                    item.select = position == index
                }
                binding?.layoutVip?.tvVipMark?.let {
                    it.visibility = if (selectVipPackage?.buttonMark.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
                binding?.layoutVip?.tvVipMark?.text = selectVipPackage?.buttonMark
                this.notifyDataSetChanged()
                uiStateUpdate()
            }
        }
    }

    /**
     * 自定义风格 adapter
     */
    private val styleAdapter by lazy { MainStyleBannerAdapter(clickListener = styleAdapterCallback(this)) }

    /**
     * Re-runs checkImeStatus whenever the system reports that the current input method changed, so
     * the hand hint follows the user's keyboard choice.
     */
    private val inputMethodChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (action == Intent.ACTION_INPUT_METHOD_CHANGED) {
                checkImeStatus()
            }
        }
    }

    /**
     * Observers are attached before any binding exists. The receiver is registered on the
     * application context, not on a view.
     */
    init {
        registerObserver()
        // 注册输入法监听
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_INPUT_METHOD_CHANGED)
        }
        application.registerReceiver(inputMethodChangeReceiver, intentFilter)
    }

    /**
     * Must be called once the views exist. It stores them, wires every click handler, the banner
     * and the package list, then sets the hint from the current IME state.
     */
    fun init(binding: FloatWindowBinding, parent: DraggableFrameLayout) {
        this.binding = binding
        this.parent = parent
        registerViewEvent()

        checkImeStatus()
    }

    /**
     * Returns the code sent as payType. Auto-renew packages always use the code of
     * PayType.ALI_PAY, whatever row is chosen; other packages use payMethod (0 for none, WX_PAY or
     * ALI_PAY).
     */
    internal fun getNewPayType(): Int {
        return if (selectVipPackage?.isAutoRenew() == true) PayType.ALI_PAY
            .getCode() else payMethod
    }

    /**
     * 根据所选套餐刷新支付方式和协议状态
     */
    private fun uiStateUpdate() {
        binding?.layoutVip?.tvProtocolAuto?.visibility =
            if (selectVipPackage?.isAutoRenew() == true) View.VISIBLE else View.GONE
        // Auto-renew hides both pay rows and clears any earlier agreement, with a toast if one had
        // been given. It also forces payMethod to ALI_PAY, so ivBuy passes the method check but
        // still needs a fresh protocol tick.
        if (selectVipPackage?.isAutoRenew() == true) {
            binding?.layoutVip?.clWxPayLayout?.visibility = View.GONE
            binding?.layoutVip?.clAliPayLayout?.visibility = View.GONE
            if (protocolAgree) normalToast("请阅读并同意协议")
            protocolAgree = false
            binding?.layoutVip?.ivProtocol?.setImageResource(R.drawable.ic_radio_unselect)
            payMethod(false)
        } else {
            // For other packages, the rows show only when more than one pay method was offered.
            binding?.layoutVip?.clWxPayLayout?.visibility = if (showPayment) View.VISIBLE else View.GONE
            binding?.layoutVip?.clAliPayLayout?.visibility = if (showPayment) View.VISIBLE else View.GONE
        }
    }

    private fun checkImeStatus() {
        // The hand hint shows only while this app's keyboard is not the active one. Any running
        // animation is cleared first, and scale is started again only when the hint stays visible.
        val imeIsActive = FastIMEUtil.isMyIme()
        binding?.ivHands?.let { view ->
            view.clearAnimation()
            view.visibility = if (imeIsActive) View.GONE else View.VISIBLE
            if (view.visibility == View.VISIBLE) {
                view.scale()
            }
        }
    }

    /**
     * Returns true when the caller must stop. In that case the user is not logged in, so the login
     * flow is launched through Starter and the window collapses. Returns false when the user is
     * logged in.
     */
    private fun checkLogin(): Boolean {
        if (!isLogin()) {
            Starter.launch(
                MainActivity::class.java,
                loginAction,
                failAction = loginFailAction
            )
            expandFloatWindow(expand = false, initLayout = false)
            return true
        }
        return false
    }

    private fun registerObserver() {
        val vm = application.floatWindowViewModel
        vm.myChatStyle.observeForever { list ->
            if (list.isNullOrEmpty()) {
                binding?.layoutUse?.tvSelectStyle?.text = ""
                binding?.layoutUse?.banner?.setDatas(list)
                return@observeForever
            }

            // The default style is chosen, or else the first entry. It becomes selectStyle, whose
            // id getApiCallBack sends with the question.
            val selectedStyle = list.firstOrNull { entity ->
                entity.defaultStyle == true
            } ?: list.getOrNull(0)

            selectedStyle?.select = true
            this@ViewHelper.selectStyle = selectedStyle

            binding?.layoutUse?.tvSelectStyle?.text = selectedStyle?.styleName

            var selectPosition = 0

            // Styles are paged six at a time, and the banner opens on the page holding the
            // default. For example, 14 styles with the default at index 8 give pages of 6, 6 and
            // 2; page 1 matches, so the start position is 2, one ahead of the page index as in
            // setMyStyleBanner. With no default the page stays 0, which matches the first-entry
            // fallback.
            val styleList = list.chunked(6)
            styleList.forEachIndexed { index, page ->
                if (page.firstOrNull { it.defaultStyle == true } != null) {
                    selectPosition = index
                }
            }

            binding?.layoutUse?.banner
                ?.setStartPosition(1 + selectPosition)
                ?.setDatas(styleList)

            // Fits the height to the opening page before any page-change callback arrives.
            updateBannerHeight(selectPosition)

            // The indicator shows only when there is more than one page and the style area is
            // expanded.
            binding?.layoutUse?.llIndicator?.visibility =
                if (styleList.size <= 1 || !expandStyle) View.GONE else View.VISIBLE
        }
        // A VIP user goes straight to the answer request, and so does a user whose ad rights are
        // missing or whose count() is not 0. Only a non-VIP user with ad rights whose count() is 0
        // is sent to the purchase flow.
        vm.userStatus.observeForever {
            val user = it.first
            val ad = it.second
            if (user?.isVip() == true){
                getApiCallBack(vm)
            }else if(ad != null && ad.count() == 0){
                proceedBuyVip(it)
            }else{
                getApiCallBack(vm)
            }
        }
        // Any new answer makes the answer group visible, even when the answer text is null.
        vm.answer.observeForever {
            binding?.layoutUse?.tvAnswer?.text = it?.answer
            binding?.layoutUse?.group?.visibility = View.VISIBLE
        }
        // Shows the purchase page. It moves the window's y to the screen height, hides the
        // keyboard, swaps the pages and seeds protocolAgree from the global config.
        vm.floatWindowVipPackage.observeForever {
            windowManager?.let { wm ->
                windowParams?.y = application.screenHeight().toInt()
                wm.updateViewLayout(parent, windowParams)
            }
            runCatching { binding?.layoutUse?.editText?.let { KeyboardUtils.hideSoftInput(it) } }

            binding?.layoutVip?.root?.visibility = View.VISIBLE
            binding?.layoutUse?.root?.visibility = View.GONE
            protocolAgree = GlobalConfigConstant.payMemberProtocolCheck
            binding?.layoutVip?.ivProtocol?.setImageResource(
                if (protocolAgree) R.drawable.vip_agree else R.drawable.vip_no_agree
            )

            val vipPackage = it?.membershipPackages ?: arrayListOf()
            // Preselects the package marked defaultChoose, or else the first one. With an empty
            // list, selectIndex is 0 and selectVipPackage becomes null, so ivBuy later asks the
            // user to choose a package.
            var selectIndex = vipPackage.indexOfFirst { it.defaultChoose == true }
            if (selectIndex == -1) {
                vipPackage.firstOrNull()?.select = true
                selectIndex = 0
                selectVipPackage = vipPackage.firstOrNull()
            } else {
                vipPackage[selectIndex].select = true
                selectVipPackage = vipPackage[selectIndex]
            }

            // Pay rows appear only when more than one pay method is offered.
            showPayment = (it?.payMethod()?.size ?: 0) > 1

            binding?.layoutVip?.clWxPayLayout?.visibility = if (showPayment) View.VISIBLE else View.GONE
            binding?.layoutVip?.clAliPayLayout?.visibility = if (showPayment) View.VISIBLE else View.GONE
            binding?.layoutVip?.tvVipMark?.let {
                it.visibility = if (selectVipPackage?.buttonMark.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            binding?.layoutVip?.tvVipMark?.text = selectVipPackage?.buttonMark
            binding?.layoutVip?.tvProtocolAuto?.visibility = if (selectVipPackage?.isAutoRenew() == true) View.VISIBLE else View.GONE

            // The two defaults are applied in this order, so if both are true the ALI_PAY row ends
            // up selected. If neither is true, payMethod keeps its last value.
            if (it?.defaultWxPay() == true) {
                payMethod(true)
            }
            if (it?.defaultAliPay() == true) {
                payMethod(false)
            }

            // The scroll keeps the preselected package in view.
            vipAdapter.setList(vipPackage)
            binding?.layoutVip?.recyclerView?.scrollToPosition(selectIndex)
        }
        // When pay data arrives, the window collapses and the start of payment is reported.
        // MainActivity is then brought up through Starter with the pay data, with a separate
        // action for a failed launch.
        vm.payData.observeForever {
            expandFloatWindow(expand = false, initLayout = false)

            // 首先购买界面埋点
            BuryHelper.buryParams(
                "payPage",
                "startPay",
                3,
                selectVipPackage?.id ?: 0,
                selectVipPackage?.packageType ?: 0,
            )

            Starter.launch(
                MainActivity::class.java,
                payStartAction(this, it),
                failAction = payErrorAction(this, it)
            )
        }
    }

    /**
     * Requests the packages here; the page itself is shown by the floatWindowVipPackage observer.
     * The reward section and the top tips are then set from the ad and user status. The two tips
     * use separate checks, so both, one or neither may show.
     */
    private fun proceedBuyVip(it: Pair<UserVipStatusEntity?, UserAdRightsEntity?>?) {
        val user = it?.first
        val ad = it?.second

        application.floatWindowViewModel.getVipPackage()

        vipRewardUiState(ad)

        binding?.layoutVip?.tvTopTip?.visibility = if (user?.vipCanNotUse() == true) View.VISIBLE else View.GONE
        binding?.layoutVip?.llTopTip?.visibility = if (user?.normalUser() == true) View.VISIBLE else View.GONE

        BuryHelper.bury("floatingWindow", "payShow")
    }

    /**
     * Ends a payment. When client is true it toasts the outcome; pass false when the message is
     * shown elsewhere. It clears processPay so the purchase controls respond again, then returns
     * to the reply page.
     */
    fun payResult(buy: Boolean, client: Boolean = true) {
        if (client) normalToast(if (buy) "会员开通成功" else "支付失败")
        processPay = false
        binding?.layoutVip?.root?.visibility = View.GONE
        binding?.layoutUse?.root?.visibility = View.VISIBLE
    }

    /**
     * When ad?.canWatch() is true, the reward row and tip show and the buy button takes the
     * background meant to sit beside them; otherwise the single-button background is used. The tip
     * highlights "1次" and viewChatCount, which falls back to 0 when ad is null.
     */
    private fun vipRewardUiState(ad: UserAdRightsEntity?) {
        binding?.layoutVip?.run {
            llReward.visibility = if (ad?.canWatch() == true) View.VISIBLE else View.GONE
            tvRewardTip.visibility = if (ad?.canWatch() == true) View.VISIBLE else View.GONE
            ivBuy.background = ContextCompat.getDrawable(application,
                if (ad?.canWatch() == true) R.drawable.ic_buy_now else R.drawable.ic_buy_now_single
            )
            tvWatchNum.text = buildSpannedString {
                append("每天可领")
                append(
                    ad?.canWatchNum(),
                    ForegroundColorSpan(
                        ContextCompat.getColor(application, R.color.color_9c69ff)
                    ),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvRewardTip.text = buildSpannedString {
                append("看")
                append(
                    "1次",
                    ForegroundColorSpan(
                        ContextCompat.getColor(application, R.color.color_9c69ff)
                    ),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append("视频，领取")
                append(
                    "${ad?.viewChatCount ?: 0}次",
                    ForegroundColorSpan(
                        ContextCompat.getColor(application, R.color.color_9c69ff)
                    ),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append("回复")
            }
        }
    }

    private fun registerViewEvent() {
        // Dragging and touch handling go to floatTouchListener with this helper, and taps outside
        // the expanded window collapse it.
        val touch = TouchUtils(application)

        parent?.setOnFloatTouchListener(floatTouchListener(touch, this))
        parent?.setOnOutsideClickListener(object : DraggableFrameLayout.OnOutsideClickListener{
            override fun onOutsideClick() {
                expandFloatWindow(expand = false, initLayout = false)
            }
        })

        // ========================悬浮球===================
        binding?.floatButton?.onClick {
            // The tap is reported only after the user has agreed to the protocol.
            if (isProtocolAgree()) BuryHelper.bury("floatingBall", "click")

            // In picker mode the tap never expands the window. It opens the system input method
            // picker directly when this app's keyboard is current or the app is in the foreground;
            // otherwise it goes through KeyBoardPickerActivity.
            if (FastIMEUtil.floatShowInputMethodPicker()) {
                if (FastIMEUtil.isCurrentInputMethodMyOwn(application) || AppUtils.isAppForeground()) {
                    FastIMEUtil.showInputMethodPicker(application)
                } else {
                    //切换输入法的坑
                    KeyBoardPickerActivity.start(application)
                }
                return@onClick
            }
            // The toggle relies on expandFloat. expandFloatWindow also overwrites it, so
            // collapsing from elsewhere keeps the next tap consistent.
            expandFloat = !expandFloat
            expandFloatWindow(expand = expandFloat, initLayout = false, auto = false)
        }

        // One button has two roles, matching its label. With an empty field it pastes. With text
        // it replies, but first it requires login and skips while loading is not INVISIBLE, the
        // idle state that the answer callback sets. The userStatus observer then decides between
        // answering and buying.
        binding?.layoutUse?.tvPaste?.onClick {
            val empty = binding?.layoutUse?.editText?.text.isNullOrEmpty()
            if (!empty){
                if (checkLogin()) return@onClick
                if (binding?.layoutUse?.loading?.let { it.visibility != View.INVISIBLE } == true) return@onClick
                application.floatWindowViewModel.getVipAndAdStatus()
            }else{
                pasteMessage()
            }
        }

        // Keeps the button label and the clear icon in step with the text, including text set by
        // setClipText or pasteMessage.
        binding?.layoutUse?.editText?.addChangeAfter{
            binding?.layoutUse?.tvPaste?.text = if (it.isEmpty()) "粘贴" else "回复"
            binding?.layoutUse?.ivClearText?.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
        }

        binding?.layoutUse?.ivClearText?.onClick {
            binding?.layoutUse?.editText?.setText("")
        }

        // floatWindowFocusFlags is called before the clipboard is touched. The answer is captured
        // now, so both delayed tasks use the same value. The write runs at 200 ms and the
        // read-back at 500 ms. Only an exact match counts as copied; anything else sends the user
        // to the app's settings page.
        binding?.layoutUse?.ivCopy?.onClick {
            FloatWindowHelper.helper.getFloatWindow().floatWindowFocusFlags()
            val answer = application.floatWindowViewModel.answer.value
            handler.postDelayed({
                ClipBoardUtil.setClipBoardText(application, answer?.answer)
            }, 200L)

            handler.postDelayed({
                val clipboardText = ClipBoardUtil.getClipBoardText(application)
                if (!clipboardText.isNullOrEmpty() && clipboardText == answer?.answer) {
                    normalToast("已复制到剪贴板")
                    expandFloatWindow(expand = false, initLayout = false)
                } else {
                    normalToast("请检查是否开启了始终允许读取和写入粘贴板权限，或打开app进行复制", true)
                    goSetting()
                }
            }, 500L)
        }

        // Folds or unfolds the style banner; its indicator follows the same page-count rule as the
        // style observer.
        binding?.layoutUse?.llSelectStyle?.onClick {
            expandStyle = !expandStyle
            binding?.layoutUse?.banner?.visibility = if (expandStyle) View.VISIBLE else View.GONE
            binding?.layoutUse?.llIndicator?.visibility =
                if (styleAdapter.itemCount <= 1 || !expandStyle) View.GONE else View.VISIBLE
        }

        // Folding the purchase page resets the toggle and reports payClick with extendParam2 set
        // to 1, while the buy button reports 0.
        binding?.layoutVip?.ivFoldVip?.onClick {
            expandFloat = false
            expandFloatWindow(expand = false, initLayout = false, auto = false)
            BuryHelper.bury("floatingWindow", "payClick", mapOf(
                "extendParam1" to selectVipPackage?.id,
                "extendParam2" to 1,
                "extendParam3" to if (getNewPayType() != WX_PAY) 1 else 0 //0-微信、1-支付宝
            ))
        }

        binding?.layoutUse?.ivFoldUse?.onClick {
            expandFloat = false
            expandFloatWindow(expand = false, initLayout = false, auto = false)
        }

        //===================充值页面===================
        binding?.layoutVip?.clAliPayLayout?.onClick {
            // Pay rows do not respond during a payment.
            if (processPay) return@onClick
            payMethod(false)
        }
        binding?.layoutVip?.clWxPayLayout?.onClick {
            if (processPay) return@onClick
            payMethod(true)
        }

        // Checks run in the order package, pay method, protocol, and the first failure only shows
        // a toast.
        binding?.layoutVip?.ivBuy?.onClick {
            if (processPay) return@onClick
            //是否选择了套餐
            val vipPackage = selectVipPackage
            if (vipPackage == null) {
                normalToast("请选择套餐")
                return@onClick
            }

            //是否选择了支付方式
            if (payMethod == 0) {
                normalToast("请选择支付方式")
                return@onClick
            }

            //是否同意了协议
            if (!protocolAgree) {
                normalToast("请阅读并同意协议")
                return@onClick
            }

            BuryHelper.bury("floatingWindow", "payClick", mapOf(
                "extendParam1" to selectVipPackage?.id,
                "extendParam2" to 0,
                "extendParam3" to if (getNewPayType() == WX_PAY) 0 else 1 //0-微信、1-支付宝
            ))

            // templateId comes from the package list being shown, or 0 when there is none. payType
            // uses getNewPayType, so auto-renew packages ignore the chosen row.
            val params = HashMap<String, Any>().apply {
                this["templateId"] = application.floatWindowViewModel.floatWindowVipPackage.value?.id ?: 0
                this["packageId"] = selectVipPackage?.id ?: 0
                this["payType"] = getNewPayType()
                this["scene"] = 3
                this["orderSourceFrom"] = 3
            }
            application.floatWindowViewModel.getPayParams(params)
        }

        // This link and the ones below each launch MainActivity through Starter with their own
        // action and fail action, then collapse the window.
        binding?.layoutVip?.tvProtocol?.onClick {
            Starter.launch(
                MainActivity::class.java,
                protocolClickAction(this),
                failAction = protocolFailAction
            )
            expandFloatWindow(expand = false, initLayout = false)
        }

        binding?.layoutVip?.tvProtocolAuto?.onClick {
            Starter.launch(
                MainActivity::class.java,
                authProtocolAction,
                failAction = authProtocolFailAction
            )
            expandFloatWindow(expand = false, initLayout = false)
        }

        // Agreement toggles only outside a payment. uiStateUpdate may clear it again when an
        // auto-renew package is picked.
        binding?.layoutVip?.ivProtocol?.onClick {
            if (processPay) return@onClick
            protocolAgree = !protocolAgree

            binding?.layoutVip?.ivProtocol?.setImageResource(
                if (protocolAgree) R.drawable.vip_agree else R.drawable.vip_no_agree
            )
        }

        binding?.layoutVip?.llReward?.onClick {
            Starter.launch(
                MainActivity::class.java,
                rewardAction(this),
                failAction = rewardFailAction
            )
            expandFloatWindow(expand = false, initLayout = false)
        }

        // The banner and the package list adapters are attached last, after all handlers.
        setMyStyleBanner()
        binding?.layoutVip?.recyclerView?.adapter = vipAdapter
    }

    private fun getApiCallBack(vm: FloatWindowViewModel) {
        // Needs both input text and a selected style id; without either, nothing is requested and
        // loading is left as it is. The first callback hides loading again, and the second reopens
        // the purchase flow using the latest userStatus.
        val text = binding?.layoutUse?.editText?.text?.toString()
        val id = selectStyle?.id
        if (text.isNullOrEmpty() || id.isNullOrEmpty()) return
        binding?.layoutUse?.loading?.visibility = View.VISIBLE
        vm.getApiAnswer(text, id, {
            binding?.layoutUse?.loading?.visibility = View.INVISIBLE
        }, {
            proceedBuyVip(vm.userStatus.value)
        })
    }

    /**
     * 设置输入框文字
     */
    fun setClipText(str: String?) {
        // Setting the text fires the addChangeAfter listener, so the paste button switches to its
        // reply label.
        binding?.layoutUse?.editText?.setText(str)
    }

    // 展开悬浮窗
    // @param expand 是否展开悬浮窗
    // @param initLayout 是否重置默认布局
    fun expandFloatWindow(
        expand: Boolean = true,
        initLayout: Boolean = true,
        auto: Boolean = true
    ) {
        // Writes expandFloat so later ball taps toggle from the real state. Chat styles are
        // requested on every expand.
        expandFloat = expand
        parent?.isExpanded = expand
        binding?.floatButton?.visibility = if (expand) View.GONE else View.VISIBLE

        // 获取聊天风格
        if (expand) application.floatWindowViewModel.getChatStyle()

        // The reply page is restored and its text cleared when initLayout is true, or when the
        // purchase page is open but no payment is running. During a payment the purchase page
        // stays.
        if (initLayout || (binding?.layoutVip?.root?.visibility == View.VISIBLE && !processPay)) {
            binding?.layoutVip?.root?.visibility = View.GONE
            binding?.layoutUse?.root?.visibility = View.VISIBLE
            binding?.layoutUse?.editText?.setText("")
        }

        // When expanded, the parent spans the width with wrapped height; when collapsed, it
        // shrinks to a defaultSize square.
        parent?.let {
            val params = it.layoutParams as WindowManager.LayoutParams

            if (expand) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                params.width = defaultSize
                params.height = defaultSize
            }

            it.layoutParams = params
        }

        // Each visible page is reported separately. auto tells automatic opening from a user tap,
        // and processForeground tells the display mode.
        if (expand) {
            //点击使用报告
            if (binding?.layoutUse?.root?.visibility == View.VISIBLE) {
                BuryHelper.show("floatingWindow", mapOf(
                    "extendParam1" to if (processForeground) 0 else 1, //默认0-前台展示、1-后台展示
                    "extendParam2" to if (auto) 1 else 0 //0-用户点击、1-后台自动拉起
                ))
            }

            // 点击购买报告
            if (binding?.layoutVip?.root?.visibility == View.VISIBLE) {
                BuryHelper.bury("floatingWindow", "payShow")
            }

        } else {
            // Collapsing clears the input and makes the window unfocusable.
            binding?.layoutUse?.editText?.setText("")
            hideInput()
        }

        // Must run last so the new size and any flag change from hideInput reach the window. With
        // a null windowManager, nothing is applied.
        windowManager?.updateViewLayout(parent, windowParams)
    }

    /**
     * Read only by the report parameters in expandFloatWindow and pasteMessage.
     */
    fun setProcessForeground(processForeground: Boolean) {
        this.processForeground = processForeground
    }

    /**
     * 悬浮窗改为不可获取焦点，并隐藏软键盘
     */
    private fun hideInput() {
        // The flags are only written into windowParams here; they take effect at the next
        // updateViewLayout, which expandFloatWindow issues right after. Hiding the soft input is
        // wrapped in runCatching, so a failure there is ignored.
        windowParams?.flags = (WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        runCatching { binding?.layoutUse?.editText?.let { KeyboardUtils.hideSoftInput(it) } }
    }

    private fun setMyStyleBanner() {
        // The banner starts at position 1, which the style observer also treats as page 0. The
        // indicator is drawn in llIndicator rather than on the banner itself.
        binding?.layoutUse?.banner
            ?.setStartPosition(1)
            ?.setAdapter(styleAdapter)
            ?.setIndicator(binding?.layoutUse?.llIndicator, false)
            //自定义指示器
            ?.setIndicatorSelectedWidth(BannerUtils.dp2px(13f))
            ?.setIndicatorNormalWidth(BannerUtils.dp2px(6f))
            ?.setIndicatorHeight(BannerUtils.dp2px(6f))
            ?.setIndicatorRadius(BannerUtils.dp2px(6f))
            ?.setIndicatorNormalColor(Color.parseColor("#E7E3F2"))
            ?.setIndicatorSelectedColor(Color.parseColor("#A77BFF"))
            ?.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // The height follows every page change.
                override fun onPageSelected(position: Int) {
                    updateBannerHeight(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
    }

    private fun updateBannerHeight(pos: Int) {
        binding?.layoutUse?.banner?.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            // Pages with more than three styles get two rows: 36 * 2 + 20 = 92 dp, for example 276
            // px at density 3. Smaller or missing pages get 40 dp.
            val data = styleAdapter.getData(pos)
            params.height =
                dp2px(if ((data?.size ?: 0) > 3) 36f * 2 + 20f else 40f)
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            it.layoutParams = params
        }
    }

    /**
     * 支付方式切换
     */
    private fun payMethod(isWeiXin: Boolean = false) {
        // Highlights one row (its border, fill, check icon and label colour) and dims the other.
        // This is the only place payMethod changes, and it sets only WX_PAY or ALI_PAY, so once a
        // row is picked payMethod does not return to 0.
        binding?.layoutVip?.let {
            it.clWxPayLayout.shapeDrawableBuilder.setStrokeColor(
                ContextCompat.getColor(application, if (isWeiXin) R.color.color_00c800 else R.color.color_dfdfdf)
            ).setSolidColor(
                ContextCompat.getColor(application, if (isWeiXin) R.color.color_f2fff2 else R.color.white)
            ).intoBackground()

            it.clAliPayLayout.shapeDrawableBuilder.setStrokeColor(
                ContextCompat.getColor(application, if (!isWeiXin) R.color.color_00c800 else R.color.color_dfdfdf)
            ).setSolidColor(
                ContextCompat.getColor(application, if (!isWeiXin) R.color.color_f2fff2 else R.color.white)
            ).intoBackground()

            it.ivWxSelect.visibility = if (isWeiXin) View.VISIBLE else View.GONE
            it.ivAliSelect.visibility = if (isWeiXin) View.GONE else View.VISIBLE

            it.tvWxPay.setTextColor(ContextCompat.getColor(application, if (isWeiXin) R.color.color_00c800 else R.color.color_212121))
            it.tvAliPay.setTextColor(ContextCompat.getColor(application, if (!isWeiXin) R.color.color_00c800 else R.color.color_212121))
        }

        payMethod = if (isWeiXin) WX_PAY else ALI_PAY
    }

    /**
     * 跳转应用详情设置页
     */
    private fun goSetting() {
        // Opens this app's details page. NEW_TASK is needed because the activity is started from
        // the application context, and any failure is only logged.
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val uri = Uri.fromParts("package", application.packageName, null)
                this.data = uri
            }
            application.startActivity(intent)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    // 粘贴按钮点击次数
    private var pasteCount = 0

    /**
     * 粘贴板消息粘贴
     */
    private fun pasteMessage() {
        // Follows the same pattern as copy: focus flags first, then the clipboard read 200 ms
        // later. pasteCount only grows and is sent with each report. An empty clipboard only shows
        // a toast; otherwise the text replaces the field and the cursor moves to its end.
        FloatWindowHelper.helper.getFloatWindow().floatWindowFocusFlags()
        pasteCount++
        BuryHelper.click(
            "floatingWindow",
            mapOf(
                "extendParam1" to if (processForeground) 0 else 1, //默认0-前台展示、1-后台展示
                "extendParam2" to pasteCount //粘贴板按钮点击次数
            )
        )

        handler.postDelayed({
            // 检查剪贴板内容
            val clipboardText = ClipBoardUtil.getClipBoardText(application)
            if (clipboardText.isNullOrEmpty()) {
                normalToast("你还未复制TA的消息")
                return@postDelayed
            }

            binding?.layoutUse?.editText?.let {
                it.setText(clipboardText)
                if (clipboardText.isNotEmpty()) {
                    it.setSelection(clipboardText.length)
                }
            }
        }, 200L)
    }

    /**
     * 计算dp->px
     */
    private fun dp2px(dpValue: Float): Int {
        // Rounds to the nearest pixel by adding 0.5 before truncating. For example, 48 dp at
        // density 2.75 is 132.0 + 0.5, giving 132, and 6.5 dp at density 1.5 is 9.75 + 0.5, giving
        // 10.
        val scale: Float = application.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

}
