/*
 * Drives the home screen: MainActivity with its MainFragment, the bottom tabs, the hot style list,
 * the intimacy and check-in labels, the wait-for-pay banner and the membership pop-ups. Each test
 * first gets global flags set by clean, then starts the activity through startMain. startMain
 * waits until the hot list has rows and records each controller, so close can shut them all.
 * Started activities are collected into started by drainStarted, and helpers filter them by class
 * or read the web pages' URLs. File-level helpers read the latest toast, scroll a list row into
 * view and play the system's part when the app brings MainActivity to the front after a payment.
 */
package com.zendelia.miraclekeyboard

import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.inputmethod.FastInputIME
import com.zendelia.miraclekeyboard.ui.activity.KeyBoardAuthActivity
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.activity.MyStyleActivity
import com.zendelia.miraclekeyboard.ui.dialog.BuyOneGetOneDialog
import com.zendelia.miraclekeyboard.ui.dialog.ClockVipDialog
import com.zendelia.miraclekeyboard.ui.dialog.GuidePayDialog
import com.zendelia.miraclekeyboard.ui.fragment.MainFragment
import com.zendelia.miraclekeyboard.ui.web.WebViewActivity
import com.zendelia.miraclekeyboard.ui.web.WebViewFragment
import com.zendelia.miraclekeyboard.viewmodel.MainViewmodel
import com.zendelia.miraclekeyboard.viewmodel.PayViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs J8-J13: the home screen, its hot styles, labels, banners and pop-ups. */
class HomeJobsTest : AppTest() {
    /**
     * Every intent started so far in this test. drainStarted only adds to it, so startedOf and
     * webs see every earlier step too, and a list equality on webs() checks every web page opened
     * in the test.
     */
    private val started = mutableListOf<Intent>()
    /**
     * Every controller startMain made, so close can tear them all down.
     */
    private val mains = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun clean() {
        SpUtils.putBoolean("protocol_agree", true)
        // Home pop-ups are on, the floating icon is off and the membership agreement starts
        // ticked; tests that need the agreement step turn it off.
        GlobalConfigConstant.showMainDialog = true
        GlobalConfigConstant.verifyCodeLoginOrPayShow = false
        GlobalConfigConstant.homeIconFloat = false
        GlobalConfigConstant.payMemberProtocolCheck = true
    }

    /** Closes the homes, so that no later test's events reach them. */
    @After
    fun close() = mains.forEach { runCatching { it.pause().stop().destroy() } }

    @Test
    fun homeHasFourTabsALoginBannerAndLeavesOnTheSecondBack() {
        // With the zero tab shown, the bottom bar has four tabs and item 2 is visible.
        GlobalConfigConstant.homeZeroTabIsShow = true
        val main = startMain().get()
        val b = main.viewBinding
        assertEquals(4, b.viewPager.adapter!!.itemCount)
        assertTrue(b.navBottom.menu.getItem(2).isVisible)
        assertEquals("开启键盘", home(main).viewBinding.tvAuth.text.toString())
        assertEquals("有好感", home(main).viewBinding.btnIntimacy.text.toString())
        // Logged out, the login banner shows on home and on the mine tab, but not on the market
        // tab.
        assertTrue(b.noLogin.isVisible)
        b.loginBg.performClick()
        assertTrue(startedOf(ShanYanOneKeyActivity::class.java).isNotEmpty())
        home(main).viewBinding.btnMyKeyboard.performClick()
        assertTrue(startedOf(MyStyleActivity::class.java).isNotEmpty())
        home(main).viewBinding.ivCustomStyle.performClick()
        assertEquals(listOf(WebPath.CUSTOMIZED_PERSONA), webs())

        b.navBottom.findViewById<View>(R.id.nav_mine).performClick()
        // The tab switch and page load happen later; the URL is read only once page 3's web
        // fragment has loaded.
        waitFor { b.viewPager.currentItem == 3 && webUrl(main, 3) != null }
        assertEquals(WebPath.MINE_URL, webUrl(main, 3))
        assertTrue(b.noLogin.isVisible)
        b.navBottom.findViewById<View>(R.id.nav_market).performClick()
        waitFor { webUrl(main, 1) != null }
        assertEquals(WebPath.PERSONALITY_MARKET, webUrl(main, 1))
        assertFalse(b.noLogin.isVisible)

        // The first back only shows a toast; the second sends the app to the launcher, seen as a
        // HOME-category intent.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals("再按一次退出app", toast())
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(drain().any { it.hasCategory(Intent.CATEGORY_HOME) })
    }

    @Test
    fun becomingAMemberClosesTheHomePopUpOnResume() {
        val token = login("13800138001")
        val controller = startMain()
        val home = home(controller.get())
        // A logged-in non-member gets the pay guide pop-up.
        waitFor { home.childFragmentManager.findFragmentByTag(GuidePayDialog.TAG) != null }
        server.setMember(token, true)
        // Pause and resume make the home reload the status; now that the user is a member, the
        // pop-up is removed.
        controller.pause().resume()
        waitFor { home.childFragmentManager.findFragmentByTag(GuidePayDialog.TAG) == null }
    }

    @Test
    fun hotStylesFoldUseAndAdd() {
        val token = login("13800138002")
        val main = startMain().get()
        val list = home(main).viewBinding.llHot
        // Row i holds style 101 + i: row 0 opens the guide with id=101, row 3 adds 104 and row 4
        // adds 105 further down.
        assertEquals(listOf("幽默风趣", "温柔体贴", "高情商", "文艺青年", "霸道总裁"), (0 until 5).map { text(list, it, R.id.tv_style_name) })
        val chat = row(list, 0).findViewById<RecyclerView>(R.id.ll_reference)
        // Folded, a style shows 2 sample chats; unfolded, it shows 4 and the button reads 收起.
        assertEquals(2, chat.adapter!!.itemCount)
        row(list, 0).findViewById<TextView>(R.id.tv_fold).performClick()
        assertEquals(4, chat.adapter!!.itemCount)
        assertEquals("收起", text(list, 0, R.id.tv_fold))

        row(list, 0).findViewById<View>(R.id.tv_add).performClick()
        // While this app's keyboard is not enabled, add opens the keyboard authorization screen.
        assertTrue(startedOf(KeyBoardAuthActivity::class.java).isNotEmpty())
        val ime = InputMethodInfo(main.packageName, FastInputIME::class.java.name, "keyboard", null)
        // Once this app's input method is enabled, add opens the usage guide for style 101
        // instead.
        shadowOf(main.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(ime))
        row(list, 0).findViewById<View>(R.id.tv_add).performClick()
        assertEquals(listOf("${WebPath.GUIDE_USE}?id=101&launchReward=false&watchedReward=false"), webs())

        row(list, 3).findViewById<View>(R.id.tv_add).performClick()
        waitFor { toast() == "添加成功" }
        // A style that is not member-only is added on the server and lands last in the user's
        // list.
        assertEquals(104, server.user(token)!!.styles.last().style.id)
    }

    @Test
    fun theHotStyleWatcherGoesWithTheHomeView() {
        val main = startMain().get()
        main.supportFragmentManager.beginTransaction().detach(home(main)).commitNow()
        // Detaching the fragment destroys its view, and the hot style observer must go with it.
        assertFalse(ViewModelProvider(main)[MainViewmodel::class.java].hotStyle.hasObservers())
    }

    @Test
    fun addingAStyleNeedsLoginAndAMemberOnlyStyleNeedsVip() {
        val main = startMain()
        val list = home(main.get()).viewBinding.llHot
        // Logged out, adding a style opens one-key login and nothing more.
        row(list, 3).findViewById<View>(R.id.tv_add).performClick()
        assertTrue(startedOf(ShanYanOneKeyActivity::class.java).isNotEmpty())

        val status = ViewModelProvider(main.get())[MainViewmodel::class.java].userStatus
        val token = login("13800138003")
        // Waits for the status that login refreshed, so the member-only check runs against a known
        // non-member.
        waitFor { status.value?.first?.member == false }
        row(list, 4).findViewById<View>(R.id.tv_add).performClick()
        assertEquals("会员专属风格", toast())
        // A non-member is sent to the VIP purchase page, and no add request reaches the server.
        assertEquals(listOf(WebPath.VIP_BUY), webs())
        assertTrue(server.requests.none { it.path == "major/userMessageStyle/addSystemMessageStyle" })

        server.setMember(token, true)
        main.pause().resume()
        waitFor { status.value?.first?.member == true }
        row(list, 4).findViewById<View>(R.id.tv_add).performClick()
        // After becoming a member, style 105 joins the user's first three styles; 104 is absent
        // because the earlier tap went to login.
        waitFor { server.user(token)!!.styles.map { it.style.id } == listOf(101, 102, 103, 105) }
    }

    @Test
    fun intimacyLabelShowsTheStageAndOpensItsPage() {
        login("13800138004")
        val main = startMain().get()
        val button = home(main).viewBinding.btnIntimacy
        // The label shows the stage name from the server once it has loaded.
        waitFor { button.text.toString() == "寻觅中" }
        button.performClick()
        assertEquals(listOf(WebPath.INTIMACY), webs())
    }

    @Test
    fun checkInBarShowsTheStreakAndOpensTheCheckInPage() {
        val token = login("13800138005")
        val pay = PayViewModel()
        // A paid check-in order for package 21 is what makes the check-in bar appear for this
        // user.
        pay.getPayParams(false, mapOf("templateId" to 2, "packageId" to 21, "payType" to 1, "scene" to 1))
        waitFor { pay.payData.value != null }
        server.setPaid(server.orderList.single().outTradeNo)
        val controller = startMain()
        val h = home(controller.get()).viewBinding
        waitFor { h.clReward.isVisible }
        // The streak reads 0 of 21 days before any check-in; after server.checkIn and a resume it
        // reads 1 of 21, and the button reads 已打卡.
        assertEquals("已参与0元得30天会员", h.tvRewardNum.text.toString())
        assertEquals("已连续打卡0/21天", h.tvRewardTip.text.toString())
        assertEquals("立即打卡", h.tvRewardButton.text.toString())
        h.clReward.performClick()
        assertEquals(listOf("${WebPath.VIP_CLOCK}?launchReward=true"), webs())

        server.checkIn(token)
        controller.pause().resume()
        waitFor { h.tvRewardButton.text.toString() == "已打卡" }
        assertEquals("已连续打卡1/21天", h.tvRewardTip.text.toString())
    }

    @Test
    fun waitPayBannerPaysThePendingOrderAndAFailureOpensTheWaitPayPage() {
        val pay = PayViewModel()
        // An unpaid order for package 11 with pay type 2 is left pending, so the home shows the
        // wait-pay banner with its per-day price.
        pay.getPayParams(true, mapOf("templateId" to 1, "packageId" to 11, "payType" to 2, "scene" to 1))
        waitFor { pay.payData.value != null }
        val controller = startMain()
        val b = controller.get().viewBinding
        waitFor { b.rlUnPay.isVisible }
        assertFalse(b.noLogin.isVisible)
        assertEquals("限时折扣价 仅 0.93元 /天 >", b.tvUnPayTip.text.toString())
        b.rlUnPay.performClick()
        // Tapping the banner places a second order, marked with order source 15.
        waitFor { server.orderList.size == 2 }
        assertEquals("15", server.orderList[1].params["orderSourceFrom"])
        // The payment result comes back through MainActivity, which then opens the normal wait-pay
        // page.
        resumeForStarter(controller, started)
        waitFor { webs().isNotEmpty() }
        assertEquals(listOf(WebPath.NORMAL_VIP_WAIT_PAY_PAGE), webs())
        assertTrue(server.orderList.none { it.paid })
    }

    @Test
    fun firstPopUpPaysAPickedPackageAfterTheAgreement() {
        GlobalConfigConstant.payMemberProtocolCheck = false
        val controller = startMain()
        val home = home(controller.get())
        waitFor { home.childFragmentManager.findFragmentByTag(GuidePayDialog.TAG) != null }
        val dialog = home.childFragmentManager.findFragmentByTag(GuidePayDialog.TAG) as GuidePayDialog
        val d = dialog.binding!!
        assertEquals(4, d.banner.adapter!!.itemCount)
        // Picks the first package and Alipay; with the agreement unticked, a tips dialog asks for
        // confirmation before the order is placed.
        row(d.banner, 0).performClick()
        d.rbAli.performClick()
        d.btnPay.performClick()
        val tips = ShadowDialog.getLatestDialog()
        tips.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { server.orderList.isNotEmpty() }
        val order = server.orderList.single()
        // Package 11, pay type 2, order source 0 and push type 1 mark a payment from this first
        // pop-up.
        assertEquals(listOf(11, 2, "0", "1"), listOf(order.pkg.id, order.payType, order.params["orderSourceFrom"], order.params["pushType"]))
        resumeForStarter(controller, started)
        waitFor { webs().isNotEmpty() }
        assertEquals(listOf(WebPath.NORMAL_VIP_WAIT_PAY_PAGE), webs())
        // The pop-up is gone after the payment round trip, and the order stays unpaid.
        assertNull(home.childFragmentManager.findFragmentByTag(GuidePayDialog.TAG))
        assertFalse(order.paid)
    }

    @Test
    fun closedGiftPopUpLeavesTheActivityIconAndLaterVisitsOfferTheCheckInVip() {
        GlobalConfigConstant.homeIconFloat = true
        // Sets the server's offers for scenes 1 and 2; the first visit then shows the
        // buy-one-get-one gift, and a later one the check-in VIP.
        server.sceneOffers[1] = 3
        server.sceneOffers[2] = 2
        val controller = startMain()
        val main = controller.get()
        val home = home(main)
        waitFor { home.childFragmentManager.findFragmentByTag(BuyOneGetOneDialog.TAG) != null }
        val gift = home.childFragmentManager.findFragmentByTag(BuyOneGetOneDialog.TAG) as BuyOneGetOneDialog
        waitFor { gift.binding!!.ivClose.isVisible }
        gift.binding!!.ivClose.performClick()
        // Closing the gift leaves the floating icon, which reopens the gift on the activity's
        // fragment manager rather than the home's.
        waitFor { main.viewBinding.ivFloatIcon.isVisible }
        main.viewBinding.ivFloatIcon.performClick()
        val again = main.supportFragmentManager.findFragmentByTag(BuyOneGetOneDialog.TAG) as BuyOneGetOneDialog
        waitFor { again.binding!!.ivClose.isVisible }
        again.binding!!.ivClose.performClick()
        waitFor { main.supportFragmentManager.findFragmentByTag(BuyOneGetOneDialog.TAG) == null }

        // A later visit offers the check-in VIP pop-up.
        controller.pause().resume()
        waitFor { home.childFragmentManager.findFragmentByTag(ClockVipDialog.TAG) != null }
        val clock = home.childFragmentManager.findFragmentByTag(ClockVipDialog.TAG) as ClockVipDialog
        clock.binding!!.rbAli.performClick()
        clock.binding!!.rlBuy.performClick()
        waitFor { server.orderList.isNotEmpty() }
        // Package 21, order source 26 and push type 2 mark a payment from the check-in pop-up.
        assertEquals(listOf(21, "26", "2"), server.orderList.single().let { listOf(it.pkg.id, it.params["orderSourceFrom"], it.params["pushType"]) })
        resumeForStarter(controller, started)
        waitFor { webs().isNotEmpty() }
        assertEquals(listOf(WebPath.CLOCK_VIP_WAIT_PAY_PAGE), webs())
    }

    private fun startMain(intent: Intent? = null): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { mains += it }
        // The home is ready once the hot list has rows, which tests read right away.
        waitFor { (home(controller.get()).viewBinding.llHot.adapter?.itemCount ?: 0) > 0 }
        return controller
    }

    /**
     * single() fails unless exactly one MainFragment is attached.
     */
    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()

    private fun webUrl(main: MainActivity, page: Int): String? {
        // Web fragments are told apart by their url argument; page 0 maps to an empty URL, so it
        // matches no web tab.
        val f = main.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().find { it.arguments?.getString("url") == pageUrl(page) }
        return f?.let { shadowOf(it.getWebView()).lastLoadedUrl }
    }

    /**
     * The index is the tab position: 1 market, 2 check-in activity, 3 mine; 0 is the home tab,
     * which is not a web page.
     */
    private fun pageUrl(page: Int) = listOf("", WebPath.PERSONALITY_MARKET, WebPath.CLOCK_VIP_ACTIVITY_PAGE, WebPath.MINE_URL)[page]

    private fun text(list: RecyclerView, i: Int, id: Int) = row(list, i).findViewById<TextView>(id).text.toString()

    private fun drain() = started.drainStarted()

    private fun startedOf(c: Class<*>) = drain().filter { it.component?.className == c.name }

    /** The web pages opened so far, by URL. */
    private fun webs() = startedOf(WebViewActivity::class.java).map { it.getStringExtra("url") }
}

/** The latest toast's text: Toaster's sets it, UtilCode's (back2HomeFriendly) shows it in its own view. */
internal fun toast(): String? = ShadowToast.getTextOfLatestToast()
    ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/** Adds the activities started since the last call to this list, and gives the list. */
internal fun MutableList<Intent>.drainStarted(): List<Intent> {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    // generateSequence stops at the first null, so every queued started intent is moved into this
    // list.
    generateSequence { app.nextStartedActivity }.forEach { this += it }
    return this
}

/** Row [i] of [list], scrolled into view. */
internal fun AppTest.row(list: RecyclerView, i: Int): View {
    // Scrolling does not lay out the row at once, so the holder is awaited before it is read.
    list.scrollToPosition(i)
    waitFor { list.findViewHolderForAdapterPosition(i) != null }
    return list.findViewHolderForAdapterPosition(i)!!.itemView
}

/** Plays the system's part for Starter (bgstarter): MainActivity, brought to the front, gets the intent. */
internal fun AppTest.resumeForStarter(controller: ActivityController<MainActivity>, started: MutableList<Intent>) {
    // The Alipay SDK refuses a payment within 3 s (SystemClock) of its last one, and Robolectric sets
    // the clock back for every test: forget the last one, as a new process would.
    Class.forName("com.alipay.sdk.m.y.c").getDeclaredField("b").apply { isAccessible = true }.setLong(null, -3000L)
    // Only the intent with FLAG_ACTIVITY_REORDER_TO_FRONT is the app's bring-to-front request;
    // other started intents stay in the list.
    val fromStarter = { started.drainStarted().find { it.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0 } }
    waitFor { fromStarter() != null }
    // Removing the intent keeps it out of the startedOf and webs() results that follow.
    val intent = fromStarter()!!.also { started -= it }
    // A new intent reaches a resumed activity between a pause and a resume.
    controller.pause().newIntent(intent).resume()
}
