/*
 * Drives the keyboard app's home screen: it wires click handlers, refreshes data from the shared
 * MainViewmodel on each resume, and renders what that view model publishes. onResume and the
 * "login_succeed" event start the loads; the observers in bindData then update the check-in card,
 * the hot-style list and the promotional dialogs. Most clicks report to BuryHelper with pageCode
 * and the authStatus string rebuilt on resume. Two flags gate the promotional request in reLoad:
 * the view model's primaryIsShow and GlobalConfigConstant.verifyCodeLoginOrPayShow. The dialog
 * observer and the EventBus handler reset these flags.
 */
package com.zendelia.miraclekeyboard.ui.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.dp2px
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ui.BaseFragment
import com.frame.basic.base.ui.dialog.LoadingCircleDialog
import com.frame.basic.base.ui.toast.normalToast
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.FragmentMainBinding
import com.zendelia.miraclekeyboard.bean.ActivityPackageEntity
import com.zendelia.miraclekeyboard.bean.CheckDayEntity
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.ui.activity.KeyBoardAuthActivity
import com.zendelia.miraclekeyboard.ui.activity.MyStyleActivity
import com.zendelia.miraclekeyboard.ui.activity.PersonalityMarketActivity
import com.zendelia.miraclekeyboard.ui.adapter.HomeHotStyleAdapter
import com.zendelia.miraclekeyboard.ui.dialog.BuyOneGetOneDialog
import com.zendelia.miraclekeyboard.ui.dialog.ClockVipDialog
import com.zendelia.miraclekeyboard.ui.dialog.GuidePayDialog
import com.zendelia.miraclekeyboard.ui.login.LoginUtils
import com.zendelia.miraclekeyboard.utils.MessageEvent
import com.zendelia.miraclekeyboard.utils.checkImeIsActivate
import com.zendelia.miraclekeyboard.utils.isLogin
import com.zendelia.miraclekeyboard.utils.openGuideUse
import com.zendelia.miraclekeyboard.utils.openWeb
import com.zendelia.miraclekeyboard.utils.transX
import com.zendelia.miraclekeyboard.viewmodel.MainViewmodel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The host can assign showFloatIcon, which is called with the activity data from the callbacks of
 * the check-in and buy-one-get-one dialogs in the primary scene.
 */
class MainFragment : BaseFragment<FragmentMainBinding>() {
    /**
     * Set by the userStatus observer and false until it first fires, so a styleType 2 item sends
     * the user to the VIP purchase page until a VIP user has loaded.
     */
    private var isVip = false
    /**
     * Scoped to the activity, so primaryIsShow and the LiveData observed here are shared with
     * other fragments of the same activity.
     */
    private val vm: MainViewmodel by activityViewModels()
    /**
     * Created on first use because requireActivity() throws unless the fragment is attached.
     */
    private val loadingDialog by lazy {
        LoadingCircleDialog(requireActivity())
    }
    private val pageCode = "homePage"
    /**
     * The composite value "1,2" also occurs, when the keyboard is enabled and overlay permission
     * is granted; onResume rebuilds this before every showParams event.
     */
    private var authStatus = "0"//0未开启，1键盘，2悬浮框
    /**
     * Cleared as soon as it triggers the VIP purchase page, so it opens that page at most once.
     */
    private var openVipSignal = false
    var showFloatIcon: (ActivityPackageEntity) -> Unit = {}
    override fun bindView(): FragmentMainBinding {
        return FragmentMainBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // Paired with the unregister in onDestroyView so events stop reaching a fragment whose
        // view is gone.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        viewBinding?.run {
            clReward.onClick {
                clock()
            }
            btnMyKeyboard.onClick {
                BuryHelper.clickParams(pageCode, 2, authStatus)
                ActivityUtils.startActivity(MyStyleActivity::class.java)
            }
            ivCustomStyle.onClick {
                BuryHelper.clickParams(pageCode, 5, authStatus)
                openWeb(context, WebPath.CUSTOMIZED_PERSONA)
            }
            lavCustom.onClick {
                BuryHelper.clickParams(pageCode, 5, authStatus)
                openWeb(context, WebPath.CUSTOMIZED_PERSONA)
            }
            tvMore.onClick {
                BuryHelper.clickParams(pageCode, 6, authStatus)
                ActivityUtils.startActivity(PersonalityMarketActivity::class.java)
            }
            // Posting defers the read until flTry has been laid out; before layout its width is 0.
            flTry.post {
                ivGg.transX(flTry.width)
            }
            flTry.onClick {
                toPermissionOrGuide()
                BuryHelper.clickParams(pageCode, 12, authStatus)
            }
            btnIntimacy.onClick {
                openWeb(context, WebPath.INTIMACY)
                BuryHelper.clickParams(pageCode, 11, authStatus)
            }
        }
    }

    //打卡
    private fun clock() {
        // A logged-out user gets the check-in page without the reward flag and skips all member
        // checks.
        if (!isLogin()) {
            openWeb(requireActivity(), WebPath.VIP_CLOCK)
            return
        }
        // Null until userStatus has emitted. A null entity, or one where checkMember is not true,
        // makes the click do nothing.
        val check = vm.userStatus.value?.second

        if (true == check?.checkMember) {
            // When the entity is neither unclocked nor clocked, no page opens and nothing is
            // reported.
            if (check.noClock()) {
                BuryHelper.buryParams(pageCode, "checkInClick", 2)
                openWeb(requireActivity(), "${WebPath.VIP_CLOCK}?launchReward=true")
            } else if (check.clocked()) {
                BuryHelper.buryParams(pageCode, "checkInClick", 3)
                openWeb(requireActivity(), WebPath.VIP_CLOCK)
            }
        }
    }

    /**
     * 打开权限和使用引导
     */
    private fun toPermissionOrGuide(styleId: String = "") {
        // With the keyboard active the user goes to the usage guide for that style; otherwise they
        // go to the activation screen first.
        if (checkImeIsActivate()) {
            openGuideUse(requireActivity(), styleId)
        } else {
            ActivityUtils.startActivity(KeyBoardAuthActivity::class.java)
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        LogUtils.e("main  lazyLoad")
    }

    override fun reLoad() {

        super.reLoad()
        LogUtils.e("main  reLoad")
        // The request is skipped while a login or payment flow is showing, while a primary-scene
        // dialog is already up, or when the global switch turns the main dialog off.
        if (!GlobalConfigConstant.verifyCodeLoginOrPayShow && !vm.primaryIsShow && GlobalConfigConstant.showMainDialog) {
            // The first lambda shows the loading dialog and the trailing one dismisses it. The
            // result arrives through homeActivity, which bindData observes.
            vm.getActivityPackage(2, { loadingDialog.show() }) {
                loadingDialog.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        vm.getIntimacy {
            viewBinding?.btnIntimacy?.text = it
        }
        vm.getHotStyle()
        // Logged-in users load VIP and ad status together; logged-out users use a separate call
        // whose result lands in userStatusNoLogin instead of userStatus.
        if (isLogin()) {
            vm.getVipAndAdStatus()
        } else {
            vm.getVipWithOutLogin()
        }

        viewBinding?.run {
            //设置键盘开关状态
            val enable = checkImeIsActivate()
            // Chooses the button text and the Lottie assets from whether the keyboard is active.
            // The assets must be set before playAnimation below.
            if (enable) {
                tvAuth.text = "体验键盘"
                lavGuide.setImageAssetsFolder("home_chat/images")
                lavGuide.setAnimation("home_chat/data.json")
                authStatus = "1"//已开启
                // For example, an active keyboard with overlay permission granted gives "1,2", and
                // an inactive keyboard with permission gives "2".
                if (PermissionUtils.isGrantedDrawOverlays()) {
                    authStatus += ",2"
                }
            } else {
                tvAuth.text = "开启键盘"
                lavGuide.setImageAssetsFolder("open_keyboard/images")
                lavGuide.setAnimation("open_keyboard/data.json")
                authStatus = "0"
                if (PermissionUtils.isGrantedDrawOverlays()) {
                    authStatus = "2"
                }
            }
            // Reported after the status is rebuilt, so the exposure event carries this resume's
            // state.
            BuryHelper.showParams(pageCode, authStatus)
            lavGuide.playAnimation()
        }
    }

    override fun bindData() {
        super.bindData()
        // Acts only for a non-member when a package with at least one membership package is
        // present. It picks the first matching dialog in the order check-in, buy-one-get-one, then
        // default.
        vm.homeActivity.observe(viewLifecycleOwner) { data ->
            if (data?.member == false && data.activityPackage != null && !data.activityPackage.membershipPackages.isNullOrEmpty()) {
                // Setting primaryIsShow blocks reLoad from requesting another package until a
                // dialog callback clears it.
                if (data.primaryScene()) vm.primaryIsShow = true
                if (data.clockVip()) {
                    ClockVipDialog.show(
                        childFragmentManager,
                        data.activityPackage.id,
                        data.activityPackage,
                        data.primaryScene()
                    ) {
                        if (data.primaryScene()) {
                            showFloatIcon.invoke(data)
                            vm.primaryIsShow = false
                        }
                    }
                } else if (data.buyOneGetOneVip()) {
                    BuyOneGetOneDialog.show(
                        childFragmentManager,
                        data.activityPackage.id,
                        data.activityPackage,
                        data.primaryScene()
                    ) {
                        if (data.primaryScene()) {
                            showFloatIcon.invoke(data)
                            vm.primaryIsShow = false
                        }
                    }
                } else if (data.defaultVip()) {
                    GuidePayDialog.show(
                        childFragmentManager,
                        data.activityPackage, data.primaryScene()
                    ) {
                        // Unlike the other two dialogs, this callback clears the flag without
                        // calling showFloatIcon.
                        if (data.primaryScene()) vm.primaryIsShow = false
                    }
                }
            }
        }
        vm.hotStyle.observe(viewLifecycleOwner) {
            // A null or empty list hides both the hot-style header and the "more" link.
            viewBinding?.ivHotStyle?.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            viewBinding?.tvMore?.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            hotStyleAdapter.setList(it)
        }
        vm.userStatus.observe(viewLifecycleOwner) {
            val user = it.first
            val check = it.second
            // A user who has become VIP has any open promotional dialog closed.
            if (user?.isVip() == true) {
                dismissDialog()
            }
            if (null != user) {
                SpUtils.putString("sex", "${user.sex}")
            }
            // The check-in card is shown only when the check entity reports checkMember true.
            val dayVipShow = check?.checkMember == true
            isVip = user?.isVip() == true
            hotStyleAdapter.setHeadImage(user?.headImg ?: "")
            bindCheckInReward(check, dayVipShow)
            if (true == dayVipShow) {
                BuryHelper.bury(pageCode, "checkInShow")
            }
            if (true == user?.isVip()?.not() && openVipSignal) {
                openVipSignal = false
                openWeb(requireActivity(), WebPath.VIP_BUY)
            }

        }
        vm.userStatusNoLogin.observe(viewLifecycleOwner) {
            if (it?.member == true) {
                dismissDialog()
            }
            // Here the card needs both member and checkInMember to be true, and its texts are
            // fixed rather than taken from a check entity.
            viewBinding?.clReward?.visibility = if (it?.member == true && it.checkInMember == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            viewBinding?.clReward?.let { v ->
                val layoutParams = v.layoutParams as ConstraintLayout.LayoutParams
                // The bottom margin is 18dp when logged in and 50dp otherwise; bindCheckInReward
                // applies the same rule.
                layoutParams.bottomMargin = dp2px(if (isLogin()) 18F else 50f)
                v.layoutParams = layoutParams
            }

            viewBinding?.run {
                tvRewardNum.text = "您已开通打卡会员"
                tvRewardButton.text = getString(R.string.activate)
                tvRewardTip.visibility = View.GONE
            }
        }

    }

    /**
     * 隐藏所有黄金弹窗
     */
    private fun dismissDialog() {
        // The as? cast skips tags that are missing or are not DialogFragments.
        // dismissAllowingStateLoss also works after state is saved, and any throwable is swallowed
        // so the observers calling this keep running.
        try {
            ((childFragmentManager.findFragmentByTag(ClockVipDialog.TAG) as? DialogFragment)?.dismissAllowingStateLoss())
            ((childFragmentManager.findFragmentByTag(BuyOneGetOneDialog.TAG) as? DialogFragment)?.dismissAllowingStateLoss())
            ((childFragmentManager.findFragmentByTag(GuidePayDialog.TAG) as? DialogFragment)?.dismissAllowingStateLoss())
        } catch (e: Throwable) {

        }

    }

    /**
     * Built on first access, which comes from the observers in bindData. At that point it also
     * attaches itself to llHot.
     */
    private val hotStyleAdapter by lazy {
        HomeHotStyleAdapter().apply {
            addChildClickViewIds(R.id.tv_add)
            setOnItemChildClickListener { _, _, position ->
                getItem(position).run {
                    // An item whose status is not 2 goes to activation or the guide with its id.
                    // Status 2 adds the style, and that needs login and, for styleType 2, VIP.
                    if (status != 2) {
                        toPermissionOrGuide(id.toString())
                        BuryHelper.clickParams(pageCode, 10, authStatus)
                    } else {
                        if (isLogin()) {
                            if (styleType == 2 && !isVip) {
                                normalToast("会员专属风格")
                                openWeb(this@MainFragment.context, WebPath.VIP_BUY)
                            } else {
                                vm.addStyle(id)
                                BuryHelper.clickParams(pageCode, 9, authStatus)
                            }
                        } else {
                            invokeLogin()
                        }

                    }

                }
            }
            viewBinding?.llHot?.adapter = this
        }
    }

    /**
     * Renders the logged-in check-in card. adState controls visibility, and a null entity leaves
     * the tip and button texts null and hides the play icon.
     */
    private fun bindCheckInReward(
        checkEntity: CheckDayEntity?,
        adState: Boolean
    ) {

        viewBinding?.run {
            clReward.visibility = if (adState) {
                View.VISIBLE
            } else {
                View.GONE
            }
            checkEntity.run {
                clReward.let {
                    val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.bottomMargin = dp2px(if (isLogin()) 18F else 50f)
                    it.layoutParams = layoutParams
                }


                // Inside run, this is the nullable entity, hence the safe calls.
                tvRewardTip.text = this?.clock()
                tvRewardButton.text = this?.btnText()
                tvRewardTip.visibility = View.VISIBLE
                ivPlay.visibility = if (null != checkEntity && !checkEntity.clocked())
                    View.VISIBLE else View.GONE
                // Builds one styled line with "0" and the duration highlighted in color_fff500 at
                // size 19. For example, expiryDay 7 yields 已参与0元得7天会员, and expiryDay -1 yields
                // 已参与0元得永久会员.
                SpanUtils.with(tvRewardNum)
                    .append("已参与")
                    .append("0").setForegroundColor(ContextCompat.getColor(requireActivity(), R.color.color_fff500))
                    .setFontSize(19, true)
                    .append("元得")
                    .apply {
                        if (null != checkEntity?.expiryDay && checkEntity.expiryDay == -1) {
                            append("永久")
                        } else {
                            append("${checkEntity?.expiryDay}天")
                        }
                    }
                    .setForegroundColor(ContextCompat.getColor(requireActivity(), R.color.color_fff500))
                    .setFontSize(19, true)
                    .append("会员")
                    .create()
            }
        }
    }


    private fun invokeLogin() {
        LoginUtils.login(requireActivity(), 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        // A null event matches no branch. Every login outcome clears verifyCodeLoginOrPayShow,
        // which lets reLoad request promotions again.
        when (event?.mKey) {
            "login_back", "token_expire" -> {
                GlobalConfigConstant.verifyCodeLoginOrPayShow = false
            }

            "login_succeed" -> {
                // After login, reloads hot styles, the logged-in VIP status and the intimacy
                // label, since these differ from their logged-out values.
                vm.getHotStyle()
                vm.getVipAndAdStatus()
                vm.getIntimacy {
                    viewBinding?.btnIntimacy?.text = it
                }
                GlobalConfigConstant.verifyCodeLoginOrPayShow = false
            }
            "login_cancel" -> {
                // A cancelled login also drops any pending request to open the VIP purchase page.
                openVipSignal = false
                GlobalConfigConstant.verifyCodeLoginOrPayShow = false
            }
        }

    }

}
