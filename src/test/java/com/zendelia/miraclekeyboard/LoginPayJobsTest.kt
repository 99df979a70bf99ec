/*
 * Runs the app's login, store-review lock, pay and ad flows in Robolectric against the test server
 * from AppTest. Screens are launched through launch, which records every controller so the @After
 * hook can tear them down in reverse order. started() waits for an intent the app queued and
 * creates that activity itself, because Robolectric does not start activities on its own. EventBus
 * MessageEvent keys are collected into events by a subscriber that is registered before each test
 * and removed after it. WeChat responses are delivered by building the intent its wxapi activities
 * expect with weChatIntent.
 */
package com.zendelia.miraclekeyboard

import android.app.Activity
import android.app.Notification
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity
import com.frame.basic.base.utils.SpUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.advert.AdvertCodeBean
import com.zendelia.miraclekeyboard.audio.MicrophoneListenerService
import com.zendelia.miraclekeyboard.floatwindow.FloatWindowService
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.viewmodel.SplashViewModel
import com.zendelia.funlife.qqxl.wxapi.WXEntryActivity
import com.zendelia.funlife.qqxl.wxapi.WXPayEntryActivity
import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.ui.activity.InterceptorVipActivity
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.dialog.OpenVipProtocolTipsDialog
import com.zendelia.miraclekeyboard.ui.login.LoginBackInterceptDialog
import com.zendelia.miraclekeyboard.ui.login.LoginTipsDialog
import com.zendelia.miraclekeyboard.ui.login.LoginUtils
import com.zendelia.miraclekeyboard.ui.login.VerifyCodeLoginDialog
import com.zendelia.miraclekeyboard.ui.login.WeChatLoginDialog
import com.zendelia.miraclekeyboard.utils.MessageEvent
import com.zendelia.miraclekeyboard.utils.WeChatUtils
import com.zendelia.miraclekeyboard.utils.isLogin
import com.zendelia.miraclekeyboard.utils.pay.PayHelper
import com.zendelia.miraclekeyboard.utils.pay.PayStatus
import com.zendelia.miraclekeyboard.utils.pay.PayVM
import com.zendelia.miraclekeyboard.utils.pay.core.PayProcessListener
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import com.zendelia.miraclekeyboard.viewmodel.PayViewModel
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs J29, J32, J33: logging in (one-key, SMS code, WeChat), the store-review lock-down, and the pay engine's results. */
class LoginPayJobsTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Holds the mKey of every MessageEvent posted during the test, in posting order.
     */
    private val events = mutableListOf<String>()
    private val recorder = object {
        @Subscribe
        fun on(e: MessageEvent) { events += e.mKey }
    }
    private var apk: String? = null
    /**
     * Every launched activity controller, so closeScreens can take them down newest first.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun loggedOutWithBoxesUnticked() {
        // Leaves the privacy box unticked, so each login path must first show its agreement tips.
        GlobalConfigConstant.loginPrivacyProtocolCheck = false
        EventBus.getDefault().register(recorder)
    }

    @After
    fun closeScreens() {
        EventBus.getDefault().unregister(recorder)
        apk?.let { app.applicationInfo.sourceDir = it }
        // runCatching lets teardown go on when a screen has already finished or cannot pause, so
        // the remaining screens are still destroyed.
        screens.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    @Test
    fun oneKeyLoginFromTheHomeBannerAsksForTheAgreementFirst() {
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(R.id.login_bg).performClick()
        val page = started<ShanYanOneKeyActivity>()
        page.withText("本机号码一键登录").performClick()
        val tips = ShadowDialog.getLatestDialog() as LoginTipsDialog
        // Until the tips are confirmed, no login request is sent.
        assertTrue(server.requests.none { it.path == "major/login/onclick/login" })
        tips.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { isLogin() }
        // The server's key for this user starts with onekey:, which shows the account came from
        // the one-key path rather than SMS or WeChat.
        assertTrue(server.user(SpUtils.getString("token_user", "")!!)!!.key.startsWith("onekey:"))
        waitFor { "login_succeed" in events }
        assertTrue(page.isFinishing)
    }

    @Test
    fun closingTheOneKeyPageAsksOnceThenCancels() {
        val main = launch(MainActivity::class.java)
        LoginUtils.login(main, 0)
        val page = started<ShanYanOneKeyActivity>()
        // The first ImageView in the page's tree is used as its close button.
        val close = page.window.decorView.descendants().first { it is ImageView }
        close.performClick()
        (ShadowDialog.getLatestDialog() as LoginBackInterceptDialog).findViewById<View>(R.id.tv_give_up).performClick()
        assertFalse(page.isFinishing)
        close.performClick()
        assertTrue(page.isFinishing)
        assertTrue("login_cancel" in events)
        // A cancelled login starts no other screen.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(isLogin())
    }

    @Test
    fun smsLoginRefusesAWrongNumberAndAWrongCode() {
        val main = launch(MainActivity::class.java)
        LoginUtils.login(main, 0)
        started<ShanYanOneKeyActivity>().withText("其他手机号登录").performClick()
        waitFor { main.supportFragmentManager.findFragmentByTag(LoginUtils.VERIFY_CODE_TAG) != null }
        val dialog = main.supportFragmentManager.findFragmentByTag(LoginUtils.VERIFY_CODE_TAG) as VerifyCodeLoginDialog
        val b = dialog.viewBinding
        // This 11-digit number is rejected: the code button stays disabled and the tip shows.
        b.etPhone.setText("12345678901")
        assertFalse(b.btnGetCode.isEnabled)
        assertEquals(View.VISIBLE, b.tvPhoneTips.visibility)
        b.etPhone.setText("13712345678")
        b.btnGetCode.performClick()
        (ShadowDialog.getLatestDialog() as LoginTipsDialog).findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { b.groupCode.visibility == View.VISIBLE }
        val code = server.smsCode("13712345678")!!
        // The guess is always wrong yet still four digits: (code + 1) % 10000, zero-padded. For
        // example, "0420" becomes "0421" and "9999" becomes "0000".
        b.vcvEtVerification.getEditText()!!.setText("%04d".format((code.toInt() + 1) % 10000))
        waitFor { ShadowToast.showedToast("验证码错误") }
        assertFalse(isLogin())
        b.vcvEtVerification.getEditText()!!.setText(code)
        waitFor { isLogin() }
        assertEquals("13712345678", server.user(SpUtils.getString("token_user", "")!!)!!.phone)
        waitFor { !dialog.isAdded }
    }

    @Test
    fun weChatLoginGoesThroughWxEntryActivity() {
        val main = launch(MainActivity::class.java)
        // showNow commits at once, so viewBinding is ready on the next line.
        val dialog = WeChatLoginDialog(0).also { it.showNow(main.supportFragmentManager, "WeChatLoginDialog") }
        dialog.viewBinding.btnWxLogin.performClick()
        (ShadowDialog.getLatestDialog() as LoginTipsDialog).findViewById<View>(R.id.tv_confirm).performClick()
        // Confirming the tips also ticks the dialog's agreement box.
        assertTrue(dialog.viewBinding.cbProtocol.isChecked)
        // The Robolectric device has no WeChat, so the app reports that instead of leaving for
        // WeChat.
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast())
        val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-7"; state = "yoc_qjjp" }
        // The app learns the result only through WXEntryActivity, which handles the intent and
        // finishes straight away.
        val entry = launch(WXEntryActivity::class.java, weChatIntent(WXEntryActivity::class.java, resp))
        assertTrue(entry.isFinishing)
        waitFor { isLogin() }
        // single also proves exactly one WeChat login request was made, carrying the code from the
        // response.
        assertEquals("wx-code-7", server.requests.single { it.path == "major/login/wx" }.params["code"])
        waitFor { !dialog.isAdded }
    }

    @Test
    fun storeReviewTurnsTouchesIntoLoginUntilLoggedInAndAnExpiredTokenLocksAgain() {
        // The fake channel must be in place before MainActivity launches, since the app reads it
        // from the installed package file.
        storeChannel("huawei")
        val main = launch(MainActivity::class.java)
        val controller = screens.last()
        // Drains the queued intents; count() forces the lazy sequence so later checks see only new
        // starts.
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val page = started<ShanYanOneKeyActivity>()
        // Ticks the page's only checkbox directly, so no tips dialog comes between the tap and the
        // login.
        page.window.decorView.descendants().filterIsInstance<android.widget.CheckBox>().single().isChecked = true
        page.withText("本机号码一键登录").performClick()
        waitFor { isLogin() }
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // Once logged in, a touch opens no login page.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == ShanYanOneKeyActivity::class.java.name })

        server.expireToken(SpUtils.getString("token_user", "")!!)
        // Pausing and resuming makes the screen send requests again with the expired token, which
        // logs the user out.
        controller.pause().resume()
        waitFor { !isLogin() }
        started<ShanYanOneKeyActivity>()
        // the other requests in flight with the expired token open no second login page
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == ShanYanOneKeyActivity::class.java.name })
    }

    @Test
    fun payEngineEndsInNotInstalledForWeChatAndAlipaySigning() {
        val results = mutableListOf<String>()
        val listener = object : PayProcessListener {
            // Records the client check as client:<enabled>:<payMethod>, so each attempt appears as
            // one entry.
            override fun checkClient(payRequest: PayRequest?, clientEnable: Boolean?) { results += "client:$clientEnable:${payRequest?.payMethod}" }
            override fun payFailed(payRequest: PayRequest?) { results += "failed" }
            override fun payCancel(payRequest: PayRequest?) { results += "cancel" }
        }
        launch(MainActivity::class.java)
        // No app is installed that takes Alipay's signing link.
        shadowOf(app).checkActivities(true)
        val vm = PayViewModel()
        // Pairs packageId with payType: 11 with 1, then 14 with 2. Each pair is expected to end in
        // a client:false entry.
        for ((pkg, payType) in listOf(11 to 1, 14 to 2)) {
            vm.getPayParams(true, mapOf("templateId" to 1, "packageId" to pkg, "payType" to payType, "scene" to 1, "orderSourceFrom" to 15))
            // The wait keys on payType, so the second round does not take the first round's
            // payData.
            waitFor { vm.payData.value?.first?.payType == payType }
            val (bean, raw) = vm.payData.value!!
            PayHelper.CLIENT.addProcessListener(listener).launch(PayRequest(payType, bean, raw))
        }
        // A missing pay app ends the payment: the listener is dropped, as after any result.
        PayHelper.CLIENT.launch(PayRequest(1, vm.payData.value!!.first, vm.payData.value!!.second))
        assertEquals(listOf("client:false:1", "client:false:2"), results)
        assertTrue(server.orderList.none { it.paid })

        // What WeChat hands WXPayEntryActivity after its cashier: cancelled, then failed.
        for (code in listOf(BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM)) {
            // The prepayId is built from the first order's outTradeNo with a "wx" prefix.
            val resp = PayResp().apply { errCode = code; prepayId = "wx" + server.orderList[0].outTradeNo }
            // Added again before each WeChat result, because a result drops the listener.
            PayHelper.CLIENT.addProcessListener(listener)
            launch(WXPayEntryActivity::class.java, weChatIntent(WXPayEntryActivity::class.java, resp))
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("client:false:1", "client:false:2", "cancel", "failed"), results)
        assertTrue(events.containsAll(listOf("wx_pay_cancel", "wx_pay_failure")))
        // After the failed WeChat results, PayVM's WeChat status is left at ERROR.
        assertEquals(PayStatus.ERROR, PayVM.wxPayParams.value)
        assertTrue(server.orderList.none { it.paid })
    }

    @Test
    fun uninstallOfferWillNotOrderUntilTheAgreementIsTicked() {
        // With the pay agreement unticked, the pay button must ask first.
        GlobalConfigConstant.payMemberProtocolCheck = false
        launch(MainActivity::class.java, Intent().setData(Uri.parse("ShortcutManager")))
        val offer = started<InterceptorVipActivity>()
        offer.findViewById<View>(R.id.btn_pay).performClick()
        val tips = ShadowDialog.getLatestDialog() as OpenVipProtocolTipsDialog
        tips.findViewById<View>(R.id.tv_cancel).performClick()
        // Gives delayed work a second to run; no order must appear after the tips were cancelled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(server.orderList.isEmpty())
        offer.findViewById<View>(R.id.btn_pay).performClick()
        (ShadowDialog.getLatestDialog() as OpenVipProtocolTipsDialog).findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { server.orderList.isNotEmpty() }
        // Checks the package id together with the source and uninstall params the order was placed
        // with.
        assertEquals(listOf(31, "22", "true"), server.orderList.single().let { listOf(it.pkg.id, it.params["orderSourceFrom"], it.params["uninstallIntercept"]) })
        waitFor { ShadowToast.showedToast("检查到您手机没有安装微信，请安装后使用该功能") }
        // Having no WeChat only shows a toast; the offer screen stays open.
        assertFalse(offer.isFinishing)
    }

    @Test
    fun splashFetchesItsAdSeatAfterTheFirstLaunchAndAdEventsReachTheServer() {
        SpUtils.putBoolean("protocol_agree", true)
        val seats = mutableListOf<AdvertCodeBean?>()
        // The first pass runs as the first launch and the second as a later one, each with a fresh
        // view model and observer.
        for (first in listOf(true, false)) {
            val splash = SplashViewModel()
            splash.splashData.observeForever { seats += it?.appCodeSeat }
            splash.bindDevice(false, first)
            // Each pass waits for its own value: 1 after the first pass and 2 after the second.
            waitFor { seats.size == (if (first) 1 else 2) }
        }
        assertNull(seats[0])
        assertEquals("SI-splash", seats[1]!!.adSeatCode)
        // Only the later launch asks for an ad seat, and it asks with scene "2".
        assertEquals(listOf("2"), server.requests.filter { it.path == "major/ad/codeSeat" }.map { it.params["adSceneId"] })
        BuryHelper.advertEventRecord(seats[1], "request")
        waitFor { server.buryEvents.any { it["path"] == "bury/count/countAdvertising" } }
        val report = server.buryEvents.single { it["path"] == "bury/count/countAdvertising" }
        // A request event carries no ecpm, so that key is absent from the report.
        assertEquals(listOf("request", "SI-splash", null), listOf(report["behavior"], report["adSeatCode"], report["ecpm"]))
    }

    @Test
    fun loginScreensReportTheirShowsAndClicksToTheServer() {
        // The stored "0" comes back in extendParam6 of the show event.
        SpUtils.putString("sex", "0")
        val main = launch(MainActivity::class.java)
        val dialog = WeChatLoginDialog(5).also { it.showNow(main.supportFragmentManager, "WeChatLoginDialog") }
        dialog.viewBinding.ivClose.performClick()
        waitFor { server.buryEvents.count { it["page"] == "wxLoginPage" } == 2 }
        // sortedBy on a Boolean puts false first, so the show event lands in show and the click
        // event in click.
        val (show, click) = server.buryEvents.filter { it["page"] == "wxLoginPage" }.sortedBy { it["behavior"] != "show" }
        assertEquals(listOf("show", "5", "0"), listOf(show["behavior"], show["extendParam1"], show["extendParam6"]))
        assertEquals(listOf("click", "5", "2"), listOf(click["behavior"], click["extendParam1"], click["extendParam2"]))
        // Closing the WeChat dialog also leads to the login-intercept page being shown and
        // reported.
        waitFor { server.buryEvents.any { it["page"] == "loginInterceptPage" && it["behavior"] == "show" } }
    }

    @Test
    fun bothServicesRunInTheForegroundWithTheirNotification() {
        for (cls in listOf(FloatWindowService::class.java, MicrophoneListenerService::class.java)) {
            val service = Robolectric.buildService(cls).create().get()
            // create() alone must already have put the service in the foreground with this
            // notification.
            val notification = shadowOf(service).lastForegroundNotification
            assertEquals(FloatWindowService.CHANNEL_ID, notification.channelId)
            assertEquals("一键回复 轻松追爱", notification.extras.getString(Notification.EXTRA_TEXT))
            assertTrue(shadowOf(service).isForegroundStopped.not())
        }
    }

    private fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { screens += it }.get()

    /** Waits for the app to start an activity of this type and creates the latest one (nextStartedActivity gives the latest first). */
    private inline fun <reified T : Activity> started(): T {
        var intent: Intent? = null
        // Scanning consumes queued intents up to and including the match, and the match is kept in
        // intent for launch.
        waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == T::class.java.name }?.also { intent = it } != null }
        return launch(T::class.java, intent)
    }

    /**
     * Matches the whole text exactly; first throws if no TextView matches.
     */
    private fun Activity.withText(text: String) = window.decorView.descendants().first { it is TextView && it.text.toString() == text }

    /** Installs the app as Walle would have channelled it: a signing block holding {"channel": ...} before the zip's end record. */
    private fun storeChannel(channel: String) {
        // For "huawei" the JSON is 20 bytes, giving size 12 + 20 + 24 = 56 and a buffer of 8 + 56
        // + 22 = 86 bytes.
        val json = """{"channel":"$channel"}""".toByteArray()
        // size counts the bytes after the first length field: a 12-byte entry head (8-byte length
        // plus 4-byte id), the JSON, then the 24-byte tail (the size again plus 16 text bytes).
        val size = 12L + json.size + 24
        val buf = ByteBuffer.allocate(8 + size.toInt() + 22).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(size).putLong(4L + json.size).putInt(0x71777777).put(json).putLong(size).put("APK Sig Block 42".toByteArray())
        // The block ends here, and the end record's offset field points at this spot, so a reader
        // looking just before it finds the block.
        val centralDir = buf.position()
        // A 22-byte record: 4 + 8 + 4 + 4 + 2 bytes, holding zero entries and the offset taken
        // above.
        buf.putInt(0x06054b50).putLong(0).putInt(0).putInt(centralDir).putShort(0)
        val file = File.createTempFile("channel", ".apk").apply { deleteOnExit(); writeBytes(buf.array()) }
        // The real path is kept for closeScreens before sourceDir is pointed at the temp file.
        apk = app.applicationInfo.sourceDir
        app.applicationInfo.sourceDir = file.path
    }
}

/** A view and every view inside it. */
internal fun View.descendants(): Sequence<View> =
    sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).descendants() } } ?: emptySequence())

/** The intent WeChat starts the app's wxapi activity with: its response, and the checksum the SDK checks it by. */
internal fun weChatIntent(cls: Class<out Activity>, resp: BaseResp): Intent {
    val content = "weixin://sendresp?appid=" + WeChatUtils.APP_WECHAT_ID
    val version = 0x28000000
    // toBundle writes the response fields into the extras that the wxapi activity reads back.
    return Intent(RuntimeEnvironment.getApplication(), cls).putExtras(Bundle().also { resp.toBundle(it) })
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", version)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, version, "com.tencent.mm"))
}
