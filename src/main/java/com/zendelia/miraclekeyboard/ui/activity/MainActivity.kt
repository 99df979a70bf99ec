/*
 * MainActivity hosts the app's four main pages in a ViewPager2 and switches between them through a
 * bottom navigation menu. changeNav is the one place that moves pages, whether the request comes
 * from a menu tap, an "index" intent extra or an EventBus message, and it updates currentPos.
 * loginOrUnPayShow reads currentPos to decide which banner to show. LiveData from MainViewmodel
 * drives the waiting-payment banner, the update dialog, the follow-up activity-package fetch and
 * the hiding of the float icon for members, while PayViewModel.payData starts a PayHelper payment
 * flow. bindData ends with setIndex(intent, true), which starts the update check, and the EventBus
 * registration made in initView is released in onDestroy.
 */
package com.zendelia.miraclekeyboard.ui.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ktx.stripTrailingZeros
import com.frame.basic.base.ui.BaseActivity
import com.frame.basic.base.ui.BaseFragment
import com.frame.basic.base.ui.dialog.LoadingCircleDialog
import com.frame.basic.base.ui.toast.normalToast
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ActivityMainBinding
import com.zendelia.miraclekeyboard.bean.ActivityPackageEntity
import com.zendelia.miraclekeyboard.constant.CacheKey
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.floatwindow.FloatWindowHelper
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.net.NetworkService
import com.zendelia.miraclekeyboard.ui.dialog.BuyOneGetOneDialog
import com.zendelia.miraclekeyboard.ui.dialog.UpdateDialog
import com.zendelia.miraclekeyboard.ui.fragment.MainFragment
import com.zendelia.miraclekeyboard.ui.login.LoginUtils
import com.zendelia.miraclekeyboard.ui.web.WebViewFragment
import com.zendelia.miraclekeyboard.utils.MessageEvent
import com.zendelia.miraclekeyboard.utils.WebUtils
import com.zendelia.miraclekeyboard.utils.isLogin
import com.zendelia.miraclekeyboard.utils.openGuideUse
import com.zendelia.miraclekeyboard.utils.openWeb
import com.zendelia.miraclekeyboard.utils.scale
import com.zendelia.miraclekeyboard.utils.sendMessageWithData
import com.zendelia.miraclekeyboard.utils.storeApproval
import com.zendelia.miraclekeyboard.utils.pay.PayHelper
import com.zendelia.miraclekeyboard.utils.pay.core.PayProcessListener
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import com.zendelia.miraclekeyboard.viewmodel.MainViewmodel
import com.zendelia.miraclekeyboard.viewmodel.PayViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<ActivityMainBinding>() {

    private val viewmodel by viewModels<MainViewmodel>()

    private val payViewModel by viewModels<PayViewModel>()

    /**
     * One dialog is shared by checkUpdate, launchPay and the activity-package fetch, and each
     * caller pairs its own show with a dismiss.
     */
    private val loadingDialog by lazy {
        LoadingCircleDialog(this)
    }

    /**
     * Each WebViewFragment gets its page through the "url" argument, and the lazy delegate means
     * the same instance is reused every time this property is read.
     */
    private val mineFragment by lazy {
        WebViewFragment().apply {
            arguments = Bundle().apply {
                putString("url", WebPath.MINE_URL)
            }
        }
    }

    private val marketFragment by lazy {
        WebViewFragment().apply {
            arguments = Bundle().apply {
                putString("url", WebPath.PERSONALITY_MARKET)
            }
        }
    }


    private val clockVipFragment by lazy {
        WebViewFragment().apply {
            arguments = Bundle().apply {
                putString("url", WebPath.CLOCK_VIP_ACTIVITY_PAGE)
            }
        }
    }

    /**
     * The position in this list is the page index and also the menu order that changeNav uses: 0
     * is the home page (cast to MainFragment in setFloatIcon), 1 is the market, 2 the clock VIP
     * page and 3 the mine page.
     */
    private val mainFragments: ArrayList<BaseFragment<out ViewBinding>> by lazy {
            arrayListOf(
                MainFragment(), marketFragment, clockVipFragment, mineFragment
            )
    }

    /**
     * currentPos starts at 0 to match the first page, so a request to go to page 0 at startup
     * returns early in changeNav.
     */
    private var currentPos = 0
    /**
     * floatIconIsShow is kept so that changeNav can restore the icon after leaving page 3, and the
     * vip observers clear it so the icon stays hidden for members.
     */
    private var floatIconIsShow = false
    private var floatIconActivity: ActivityPackageEntity? = null
    /**
     * noLoginShow and rlUnPayShow hold the last banner decision, which changeNav reapplies on each
     * page switch.
     */
    private var noLoginShow = false
    private var rlUnPayShow = false
    private var homeHasDialog = false

    override fun bindView(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * When the activity is reused, new extras go through setIndex without firstIn, so no update
     * check runs again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIndex(intent)
    }

    /**
     * An index of -1 means the extra is absent. For example, index=3 leads to changeNav(3). A null
     * intent or null data turns into the string "null" and so never matches the shortcut branch.
     */
    private fun setIndex(intent: Intent?, firstIn: Boolean = false) {
        val index = intent?.getIntExtra("index", -1) ?: -1
        if (index != -1) {
            changeNav(index)
        }
        LogUtils.e(intent)
        if (intent?.data.toString() == "ShortcutManager") {
            // ShortCut卸载拦截弹窗
            GlobalConfigConstant.showSplash = false
            GlobalConfigConstant.showMainDialog = false
            //统计卸载拦截点击
            val clickIndex = intent?.getIntExtra("clickIndex", 0) ?: 0
            BuryHelper.clickParams("uninstallPage", clickIndex)
            viewmodel.getInterceptPackage {
                it?.let {
                    InterceptorVipActivity.start(this, it)
                }
            }
        } else if (firstIn) {
            checkUpdate()
        }
    }

    /**
     * The first lambda shows the loading dialog, the second dismisses it and allows the main
     * dialog. The result itself arrives through the updateData observer.
     */
    private fun checkUpdate() {
        viewmodel.checkUpdate({
            loadingDialog.show()
        }) {
            loadingDialog.dismiss()
            GlobalConfigConstant.showMainDialog = true
        }
    }

    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        KeyboardUtils.fixAndroidBug5497(this)
        // With swiping off, pages change only through changeNav. An offscreen limit equal to the
        // page count keeps every page alive.
        viewBinding.viewPager.isUserInputEnabled = false
        viewBinding.viewPager.isSaveEnabled = false
        viewBinding.viewPager.offscreenPageLimit = mainFragments.size
        viewBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mainFragments.size
            }

            override fun createFragment(position: Int): BaseFragment<out ViewBinding> {
                return mainFragments[position]
            }

            // The item id comes from the fixed fragment instance, so each position keeps a stable
            // id.
            override fun getItemId(position: Int): Long {
                return mainFragments[position].hashCode().toLong()
            }

        }
        // Both null and false disable the navigation bar and each item view, and only true enables
        // them.
        GlobalConfigConstant.nativeMainTabEnable = {
            viewBinding.navBottom.isEnabled = it == true
            viewBinding.navBottom.isClickable = it == true

            val menu = viewBinding.navBottom.menu
            for (index in 0 until menu.size()) {
                val m = menu.getItem(index)
                viewBinding.navBottom.findViewById<View>(m.itemId).apply {
                    isEnabled = it == true
                    isClickable = it == true
                }
            }
        }
        viewBinding.navBottom.setOnItemSelectedListener {
            // The analytics index is not the menu order: 0→0, 1→2, 2→3 and 3→1. Returning true
            // lets the menu mark the item as selected.
            BuryHelper.clickParams(
                "bottomGuide", when (it.order) {
                    0 -> 0
                    1 -> 2
                    2 -> 3
                    3 -> 1
                    else -> ""
                }
            )
            changeNav(it.order)
            true
        }
        val navMenu = viewBinding.navBottom.menu
        for (index in 0 until navMenu.size()) {
            val item = navMenu.getItem(index)
            // Returning true consumes long presses, so the default long-press handling of the item
            // view does not run.
            viewBinding.navBottom.findViewById<View>(item.itemId).setOnLongClickListener {
                true
            }
        }

        // A null tint list leaves the menu icons in their own drawable colours.
        viewBinding.navBottom.itemIconTintList = null
        viewBinding.loginBg.onClick {
            BuryHelper.buryParams("homePage", "click", 3)
            // The login source follows the current page: page 1 sends 5, page 3 sends 2, and any
            // other page sends 0.
            goLogin(
                when (currentPos) {
                    1 -> 5
                    3 -> 2
                    else -> 0
                }
            )
        }

        setFloatIcon()
        viewBinding.rlUnPay.onClick {
            val value = viewmodel.waitPayOrder.value
            BuryHelper.buryParams("waitPayBanner", "click", value?.activityAttributes ?: 0, value?.memberTemplateId ?: 0)
            // An order that cannot be paid, or whose package changed, sends the user to a web
            // page: the clock page for clock activities and the VIP center otherwise. Any other
            // order pays directly. The payScene click is recorded in both cases.
            if (value?.canNotPay() == true || value?.memberPackageModified == true) {
                if (value.activityIsClock()) {
                    openWeb(this, WebPath.CLOCK_VIP_ACTIVITY_PAGE)
                } else {
                    openWeb(this, WebPath.VIP_CENTER)
                }
            } else {
                launchPay()
            }
            BuryHelper.payScene(BuryHelper.PayBehavior.payClick, 8)
        }
    }

    /**
     * launchPay builds the payment parameters from the waiting order. payType is 2 for auto-renew
     * orders and otherwise defaultPayment, or 0 when there is no order. giveAway is added only for
     * buy-one-get-one activities. The result comes back through payViewModel.payData.
     */
    private fun launchPay() {
        val data = viewmodel.waitPayOrder.value
        val withoutLogin = !isLogin()
        loadingDialog.show()
        val map = HashMap<String, Any>()
        map["templateId"] = data?.memberTemplateId ?: 0
        map["packageId"] = data?.memberPackageId ?: 0
        map["payType"] = if (data?.auto() == true) 2 else data?.defaultPayment ?: 0
        map["scene"] = 1
        map["orderSourceFrom"] = 15
        if (data?.activityIsBuyOneGetOne() == true) {
            map["giveAway"] = true
        }
        payViewModel.getPayParams(withoutLogin, map)
        // 2秒后关闭加载框
        lifecycleScope.launch(Dispatchers.IO) {
            delay(2000)
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
            }
        }
    }


    private fun setFloatIcon() {
        (mainFragments[0] as? MainFragment)?.showFloatIcon = { data ->
            floatIconActivity = data
            when (data?.type) {
                2 -> {
                    floatIconIsShow = true
                    viewBinding.ivFloatIcon.setImageAssetsFolder("zero_vip/images")
                    viewBinding.ivFloatIcon.setAnimation("zero_vip/data.json")
                }

                3 -> {
                    floatIconIsShow = true
                    viewBinding.ivFloatIcon.setImageAssetsFolder("buy_one_get_one/images")
                    viewBinding.ivFloatIcon.setAnimation("buy_one_get_one/data.json")
                }

                else -> {
                    floatIconIsShow = false
                }
            }
            floatIconIsShow = floatIconIsShow && GlobalConfigConstant.homeIconFloat
            viewBinding.ivFloatIcon.isVisible = floatIconIsShow
            if (floatIconIsShow) {
                BuryHelper.buryParams(
                    "iconPage",
                    "show",
                    data?.type ?: 0,
                    data?.activityPackage?.id ?: 0,
                    1
                )
            }
            viewBinding.ivFloatIcon.onClick {
                BuryHelper.buryParams(
                    "iconPage",
                    "click",
                    data?.type ?: 0,
                    data?.activityPackage?.id ?: 0,
                    if (viewBinding.viewPager.currentItem == 0) 1 else 2
                )
                if (data?.clockVip() == true) {
                    openWeb(this, WebPath.CLOCK_VIP_ACTIVITY_PAGE)
                } else if (data?.buyOneGetOneVip() == true) {
                    if (data?.primaryScene() == true) {
                        // primaryIsShow stays true only while a primary-scene dialog is open, and
                        // the dismiss callback sets it back to false.
                        viewmodel.primaryIsShow = true
                    }
                    BuyOneGetOneDialog.show(
                        supportFragmentManager,
                        data?.activityPackage?.id,
                        data?.activityPackage,
                        data?.primaryScene() == true
                    ) {
                        if (data?.primaryScene() == true) {
                            viewmodel.primaryIsShow = false
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The waiting order is re-checked on every resume. Menu item 2 is hidden rather than
        // removed, so the page indices do not shift, and one exposure event is sent for each
        // visible tab: four or three.
        viewmodel.checkWaitPayOrder()
        val menu = viewBinding.navBottom.menu
        menu.getItem(2).isVisible = GlobalConfigConstant.homeZeroTabIsShow
        (if (GlobalConfigConstant.homeZeroTabIsShow) {
            arrayOf(0, 1, 2, 3)
        } else {
            arrayOf(0, 1, 2)
        }).forEach {
            BuryHelper.showParams("bottomGuide", it)
        }
    }

    override fun initData() {
        super.initData()

        // The market page's reload fetches member status along the logged-in or anonymous path.
        // Those results reach the userStatus or userStatusNoLogin observer, which hides the float
        // icon for members.
        marketFragment.reload = {
            if (isLogin()) {
                viewmodel.getVipAndAdStatus()
            } else {
                viewmodel.getVipWithOutLogin()
            }
        }

        // The float window is shown only when overlay permission is already granted.
        if (Settings.canDrawOverlays(this)) {
            FloatWindowHelper.helper.getFloatWindow().showFloatWindow()
        }
        // 未登录时预取号
        if (!isLogin()) {
            OneKeyLoginManager.getInstance().getPhoneInfo { i, s ->
            }
        }

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            // Back never finishes the activity here. back2HomeFriendly handles the
            // press-again-to-exit prompt, and any throwable it raises is swallowed.
            override fun handleOnBackPressed() {
                try {
                    ClickUtils.back2HomeFriendly("再按一次退出app")
                } catch (throwable: Throwable) {

                }
            }
        })


        KeyboardUtils.registerSoftInputChangedListener(this) {
            // The bottom navigation hides while the soft keyboard reports a positive height.
            viewBinding.navBottom.isVisible = it <= 0
        }

        GlobalConfigConstant.appIsLaunch = true
    }


    /**
     * The unpaid banner and the login prompt are mutually exclusive, and each shows only on page 0
     * or page 3. For example, when the user is logged out, unPayShow is false and currentPos is 1,
     * noLoginShow becomes true but the prompt stays hidden.
     */
    fun loginOrUnPayShow(unPayShow: Boolean) {
        rlUnPayShow = unPayShow
        noLoginShow = !isLogin() && !rlUnPayShow
        viewBinding.rlUnPay.isVisible = rlUnPayShow && (currentPos == 0 || currentPos == 3)
        viewBinding.noLogin.isVisible = noLoginShow && (currentPos == 0 || currentPos == 3)
        if (unPayShow) {
            BuryHelper.payScene(BuryHelper.PayBehavior.access, 8)
            BuryHelper.payScene(BuryHelper.PayBehavior.payShow, 8)
        }
    }

    override fun bindData() {
        super.bindData()

        viewmodel.waitPayOrder.observe(this) {
            // The banner counts as present whenever the order has a memberPackageId.
            loginOrUnPayShow(it?.memberPackageId != null)
            if (rlUnPayShow) {
                BuryHelper.buryParams(
                    "waitPayBanner",
                    "show",
                    it?.activityAttributes ?: 0,
                    it?.memberTemplateId ?: 0
                )
                viewBinding.rlUnPay.background = it?.bg()
                viewBinding.tvUnPayTip.isVisible = it != null && it.activityIsNormal()
                if (it != null && it.activityIsNormal()) {
                    SpanUtils.with(viewBinding.tvUnPayTip)
                        .append("限时折扣价 仅 ")
                        .append("${it.dayPrice?.stripTrailingZeros()}元").setForegroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.color_FF251D
                            )
                        )
                        .append(" /天 >")
                        .create()
                }
                // Clearing the animation and hiding the view before setting visibility restarts
                // scale() from the beginning. For a non-null order, exactly one of ivGet1 (clock
                // activities) and ivGet2 (all others) shows.
                viewBinding.ivGet1.clearAnimation()
                viewBinding.ivGet1.isVisible = false
                viewBinding.ivGet1.isVisible = it != null && it.activityIsClock()
                if (viewBinding.ivGet1.isVisible) {
                    viewBinding.ivGet1.scale()
                }
                viewBinding.ivGet2.clearAnimation()
                viewBinding.ivGet2.isVisible = false
                viewBinding.ivGet2.isVisible = it != null && !it.activityIsClock()
                if (viewBinding.ivGet2.isVisible) {
                    viewBinding.ivGet2.scale()
                }
            }
        }


        // The first and second values of the pair become the PayRequest's parameters. The method
        // is derived the same way as in launchPay. verifyCodeLoginOrPayShow is true while a
        // payment is in progress and false once it succeeds, fails or is cancelled.
        payViewModel.payData.observe(this) { pair ->
            val data = viewmodel.waitPayOrder.value
            BuryHelper.buryParams(
                "payPage",
                "startPay",
                15,
                data?.memberPackageId ?: 0,
                data?.packageType ?: 0
            )
            val method = if (data?.auto() == true) 2 else data?.defaultPayment ?: 0
            PayHelper.CLIENT.addProcessListener(object : PayProcessListener {
                override fun prePay(payRequest: PayRequest?) {
                    super.prePay(payRequest)
                    GlobalConfigConstant.verifyCodeLoginOrPayShow = true
                }

                override fun checkClient(payRequest: PayRequest?, clientEnable: Boolean?) {
                    super.checkClient(payRequest, clientEnable)
                    // The toast is shown only when the client is reported missing. payMethod 1
                    // gets one message and every other method gets the second.
                    if (clientEnable == false) {
                        normalToast(
                            if (payRequest?.payMethod == 1) {
                                "检查到您手机没有安装微信，请安装后使用该功能"
                            } else {
                                "未检测到支付宝客户端，请安装后重试"
                            }
                        )
                    }
                    GlobalConfigConstant.verifyCodeLoginOrPayShow = true
                }

                override fun paySuccess(payRequest: PayRequest?) {
                    super.paySuccess(payRequest)
                    normalToast("会员开通成功")
                    loginOrUnPayShow(false)
                    GlobalConfigConstant.verifyCodeLoginOrPayShow = false
                }

                // Failure and cancel both open a waiting-payment page, chosen by whether the order
                // is a clock activity.
                override fun payFailed(payRequest: PayRequest?) {
                    super.payFailed(payRequest)
                    GlobalConfigConstant.verifyCodeLoginOrPayShow = false
                    openWeb(
                        this@MainActivity,
                        if (data?.activityIsClock() == true) WebPath.CLOCK_VIP_WAIT_PAY_PAGE
                        else WebPath.NORMAL_VIP_WAIT_PAY_PAGE
                    )
                }

                override fun payCancel(payRequest: PayRequest?) {
                    super.payCancel(payRequest)
                    GlobalConfigConstant.verifyCodeLoginOrPayShow = false
                    openWeb(
                        this@MainActivity,
                        if (data?.activityIsClock() == true) WebPath.CLOCK_VIP_WAIT_PAY_PAGE
                        else WebPath.NORMAL_VIP_WAIT_PAY_PAGE
                    )
                }
            }).launch(PayRequest(method, pair?.first, pair?.second))
        }

        viewmodel.updateData.observe(this) {
            // A null update result means there is no dialog, so the activity package is fetched at
            // once. Otherwise the fetch waits for the UpdateDialog callback.
            if (it == null) {
                viewmodel.getActivityPackage(
                    1,
                    { loadingDialog.show() },
                    { loadingDialog.dismiss() })
            } else {
                homeHasDialog = true
                UpdateDialog(it){
                    viewmodel.getActivityPackage(
                        1,
                        { loadingDialog.show() },
                        { loadingDialog.dismiss() })
                }.show(this)
            }
        }

        viewmodel.userStatus.observe(this) {
            // Setting floatIconIsShow to false keeps changeNav from showing the icon again later.
            if (it.first?.isVip() == true) {
                floatIconIsShow = false
                viewBinding.ivFloatIcon.isVisible = false
            }
        }

        viewmodel.userStatusNoLogin.observe(this) {
            if (it?.member == true) {
                floatIconIsShow = false
                viewBinding.ivFloatIcon.isVisible = false
            }
        }
        // Calling setIndex after the observers above are registered means the checkUpdate results
        // find their observers in place.
        setIndex(intent, true)
    }


    private fun changeNav(order: Int) {
        // Out-of-range and repeated orders return early with no side effects. The float icon never
        // shows on page 3, and the show event reports page 1 for home and 2 for any other page.
        if (order > mainFragments.size - 1) {
            return
        }
        if (currentPos == order) {
            return
        }
        viewBinding.ivFloatIcon.isVisible = floatIconIsShow && order != 3
        if (floatIconIsShow && order != 3) {
            BuryHelper.buryParams(
                "iconPage",
                "show",
                floatIconActivity?.type ?: 0,
                floatIconActivity?.activityPackage?.id ?: 0,
                if (order == 0) 1 else 2
            )
        }
        currentPos = order
        val menu = viewBinding.navBottom.menu
        menu.getItem(order).isChecked = true
        viewBinding.viewPager.setCurrentItem(order, false)
        // The stored banner state is reapplied so that visibility matches the new page.
        loginOrUnPayShow(rlUnPayShow)
        BuryHelper.show(
            when (order) {
                1 -> "styleStorePage"
                3 -> "userCenterPage"
                else -> ""
            }
        )
        // Every page except home sends "TAB_BAR_CLICK".
        if (order != 0) sendMessageWithData("TAB_BAR_CLICK")
    }

    private fun goLogin(from: Int) {
        LoginUtils.login(this, from)
    }

    override fun onDestroy() {
        // The scene flags are reset before super.onDestroy(), and the EventBus subscription
        // registered in initView is removed afterwards.
        GlobalConfigConstant.primarySceneShowed = false
        GlobalConfigConstant.secondSceneShowed = false
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //接收通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        LogUtils.e(event)
        when (event?.mKey) {
            "ime_login" -> {
                goLogin(4)
            }

            "float_login" -> {
                goLogin(4)
            }

            "UNINSTALL_PAGE_CLOSE" -> {
                checkUpdate()
            }

            "changeHomeIndex" -> {
                if (event?.mData is Int) {
                    changeNav(event?.mData as Int)
                    // finishToActivity with false closes every activity above this one but keeps
                    // MainActivity itself.
                    ActivityUtils.finishToActivity(MainActivity::class.java, false)
                }
            }

            "token_expire", "login_back" -> {
                // Both keys return to home and invokeLogin. token_expire also deletes the stored
                // token and re-checks the waiting order.
                changeNav(0)
                ActivityUtils.finishToActivity(MainActivity::class.java, false)
                if ("token_expire" == event?.mKey) {
                    SpUtils.remove(CacheKey.TOKEN)
                    invokeLogin()
                    WebUtils.clearWebViewCache()
                    viewmodel.checkWaitPayOrder()
                } else {
                    invokeLogin()
                    WebUtils.clearWebViewCache()
                }
            }

            "login_cancel" -> {
                invokeLogin()
            }

            "login_succeed" -> {
                viewmodel.checkWaitPayOrder()
            }

            "ime_pay" -> {
                if (event?.mData is Pair<*, *>) {
                    // The pair's first and second values go into the query string of the payment
                    // page, which opens on top of the current top activity.
                    openWeb(ActivityUtils.getTopActivity(), "${NetworkService.baseWebUrl}/#/paymentApp?payParam=${(event?.mData as Pair<*, *>).first}&payType=${(event?.mData as Pair<*, *>).second}", "支付")
                }
            }

            "vip_protocol" -> {
                openWeb(this, WebPath.MEMBERSHIP_AGREEMENT, "会员服务协议")
            }

            "to_guide_use_watch_reward" -> {
                openGuideUse(this, "", true)
            }
        }
    }

    // In the store-review lock-down a lost or cancelled login is asked for again.
    private fun invokeLogin() {
        if (storeApproval()) goLogin(0)
    }


    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // While storeApproval() is true, every ACTION_UP opens login and is consumed here. Other
        // actions, and all events otherwise, are passed on as usual.
        if (event?.action == MotionEvent.ACTION_UP) {
            return if (storeApproval()) {
                LoginUtils.login(this, 0)
                true
            } else {
                super.dispatchTouchEvent(event)
            }
        }
        return super.dispatchTouchEvent(event)
    }

}
