/*
 * Drives the app's WebViewActivity pages under Robolectric and plays the page's side of the JS
 * bridge by calling DSBridge's _dsbridge interface directly through js(). Each test then checks
 * what the app did: activities started, script evaluated back into the WebView, toasts, dialogs,
 * window-manager views and requests the test server received. open() goes through openWeb, so each
 * screen is built from the app's own intent. Every controller launch() builds is kept in screens,
 * so closeScreens can tear it down. Answers to a named callback come back as evaluated
 * "window.<name>(...)" script, which is why tests idle the main looper before reading
 * lastEvaluatedJavascript.
 */
package com.zendelia.miraclekeyboard

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.widget.TextView
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity
import com.frame.basic.base.utils.SpUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qqxl.wxapi.WXEntryActivity
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.floatwindow.FloatWindowService
import com.zendelia.miraclekeyboard.floatwindow.widget.CustomEditText
import com.zendelia.miraclekeyboard.floatwindow.widget.DraggableFrameLayout
import com.zendelia.miraclekeyboard.net.NetworkService
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.activity.MyStyleActivity
import com.zendelia.miraclekeyboard.ui.activity.PersonalityMarketActivity
import com.zendelia.miraclekeyboard.ui.web.JsInterface
import com.zendelia.miraclekeyboard.ui.web.WebViewActivity
import com.zendelia.miraclekeyboard.ui.web.WebViewFragment
import com.zendelia.miraclekeyboard.utils.isLogin
import com.zendelia.miraclekeyboard.utils.openGuideUse
import com.zendelia.miraclekeyboard.utils.openWeb
import com.zendelia.miraclekeyboard.utils.pay.PayHelper
import com.zendelia.miraclekeyboard.utils.pay.core.PayProcessListener
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import com.zendelia.miraclekeyboard.viewmodel.PayViewModel
import java.io.File
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.ShadowToast
import wendu.dsbridge.DWebView

/** Jobs J7, J27, J28, J30, J31, J34-J36, J39: the app's web pages and what a page does through the JS bridge. */
class WebJobsTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every controller that launch() builds, in start order, so that closeScreens reaches each
     * screen a test opened.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Screens are ended newest first, so a page over MainActivity goes before the screen under it;
     * runCatching stops one failing teardown from skipping the rest.
     */
    @After
    fun closeScreens() = screens.asReversed().forEach { runCatching { it.pause().stop().destroy() } }

    @Test
    fun webPageShowsItsTitleBarPicksAFileAndHandsBackToItsOwnPages() {
        // A page opened with a title shows the title bar; VIP_CENTER below is opened the same way
        // and has it GONE.
        val page = open(WebPath.USER_PROTOCOL, "用户协议")
        val web = page.web
        assertEquals(WebPath.USER_PROTOCOL, shadowOf(web).lastLoadedUrl)
        val bar = page.fragment.viewBinding.tbTitle
        assertEquals(View.VISIBLE, bar.visibility)
        // Child 0 of the bar is the back control clicked below, and child 1 holds the title text.
        assertEquals("用户协议", (bar.getChildAt(1) as TextView).text.toString())

        var picked: Array<Uri>? = null
        shadowOf(web).webChromeClient.onShowFileChooser(web, { picked = it }, chooserParams("application/pdf"))
        val chooser = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.action)
        val file = Uri.parse("content://downloads/public/7")
        // The result reaches the activity's onActivityResult, which hands the Uri to the
        // ValueCallback that set picked.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(file))
        assertEquals(listOf(file), picked?.toList())
        var located: Boolean? = null
        // The page's location request is refused: the callback gets allow = false.
        shadowOf(web).webChromeClient.onGeolocationPermissionsShowPrompt("https://maps.example") { _, allow, _ -> located = allow }
        assertEquals(false, located)

        // Back from the title bar finishes this page and starts MainActivity.
        bar.getChildAt(0).performClick()
        assertTrue(page.isFinishing)
        assertTrue(started().any { it.component?.className == MainActivity::class.java.name })

        val own = open(WebPath.VIP_CENTER, "会员中心")
        assertEquals(View.GONE, own.fragment.viewBinding.tbTitle.visibility)
        // The failed request is not for the main frame, so the page still counts as loaded when
        // back is pressed next.
        shadowOf(own.web).webViewClient.onReceivedError(own.web, FailedImage, null)
        // Here back does not finish the screen; it is passed to the page as a "webViewBack" event.
        own.onBackPressedDispatcher.onBackPressed()
        assertFalse(own.isFinishing)
        assertTrue(shadowOf(own.web).lastEvaluatedJavascript.contains("\"webViewBack\""))
    }

    /** A picture of a page that fails to load; the page itself has loaded. */
    private object FailedImage : WebResourceRequest {
        override fun getUrl() = Uri.parse("https://img.example/a.png")
        /**
         * False is what marks this request as a sub-resource rather than the page itself.
         */
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun pageImageUploadOpensTheAlbumAndGetsThePickedFileThroughTheAppsProvider() {
        val page = open(WebPath.CUSTOMIZED_PERSONA)
        var picked: Array<Uri>? = null
        shadowOf(page.web).webChromeClient.onShowFileChooser(page.web, { picked = it }, chooserParams("image/*"))
        // The positive button of the dialog shown before the album lets the open go on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // PictureSelector drops an open within 600 ms of clock 0
        // The permission is granted in the shadow before the result is delivered, so the app's own
        // permission check also passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val ask = shadowOf(page).lastRequestedPermission
        // Robolectric never answers a permission request by itself, so the request the page made
        // is answered here by hand.
        page.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        val album = shadowOf(page).nextStartedActivityForResult.intent
        // The intent is resolved through the package manager, so the check holds whether it names
        // the album class directly or only matches it.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, app.packageManager.resolveActivity(album, 0)!!.activityInfo.name)
        val photo = File(app.filesDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // putIntentResult builds the same result intent PictureSelector returns for a picked
        // LocalMedia.
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/jpeg"))))
        val uri = picked!!.single()
        // The page gets a content Uri under the app's provider authority, not a file path, and the
        // file's path sits at the end of the Uri path.
        assertEquals("content://com.zendelia.funlife.qqxl.luckProvider", "${uri.scheme}://${uri.authority}")
        assertTrue(uri.path!!.endsWith(photo.path))
    }

    @Test
    fun pageReadsTheAppsStateAndCallsTheServerWithItsHeaderAndToken() {
        // The saved agreement and sex are set before the page opens, so the bridge answers from
        // them.
        SpUtils.putBoolean("protocol_agree", true)
        SpUtils.putString("sex", "0")
        val token = login("13600136000")
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("msg", "在吗"))
        val page = open(WebPath.MINE_URL)
        assertEquals(token, page.js("getToken"))
        val header = JSONObject(page.js("getAppHeader") as String)
        // The request is built as a page would build it: the bridge's token plus every header that
        // getAppHeader returned.
        val call = Request.Builder().url(NetworkService.BASEURL + "major/membershipOrder/userState").header("token", page.js("getToken") as String)
        header.keys().forEach { call.header(it, header.getString(it)) }
        val answer = JSONObject(OkHttpClient().newCall(call.build()).execute().body!!.string())
        assertEquals(200, answer.getInt("code"))
        // The server's latest device entry carries the a1 header the bridge gave out, which shows
        // the headers reached the server unchanged.
        assertEquals(header.getString("a1"), server.deviceList.last().headers["a1"])
        assertEquals("0", page.js("getUserSex"))
        // The save calls take an object with cacheKey and cacheValue, and the matching get calls
        // take only the key.
        page.js("saveCache", JSONObject().put("cacheKey", "draft").put("cacheValue", "晚安"))
        assertEquals("晚安", page.js("getCache", "draft"))
        page.js("saveTemporaryVariables", JSONObject().put("cacheKey", "step").put("cacheValue", "2"))
        assertEquals("2", page.js("getTemporaryVariables", "step"))
        assertEquals("在吗", page.js("getClipboardData"))
        assertEquals(false, page.js("isHomePage"))
        // The switch comes back as the string form of the boolean, not as a JSON boolean.
        assertEquals(GlobalConfigConstant.needFloatWindowAuth.toString(), page.js("getFloatWindowAuthSwitch"))
        assertTrue(page.js("getStatusBarHeight") is Int)
        // The synchronous test call returns its argument with a fixed suffix.
        assertEquals("hi［syn call］", page.js("testSyn", "hi"))
        // The asynchronous call answers through callback cb1, which only runs once the main looper
        // idles.
        page.js("testAsyn", "hi", "cb1")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(page.web).lastEvaluatedJavascript.contains("hi [ asyn call]"))
    }

    @Test
    fun guidePageSetsUpTheKeyboardAndTheOverlayPermission() {
        // openGuideUse only starts an intent; its "url" extra is then opened through open().
        openGuideUse(app, "101")
        val page = open(started().last().getStringExtra("url")!!)
        // The guide URL carries the id and both reward flags, which are false here.
        assertEquals(WebPath.GUIDE_USE + "?id=101&launchReward=false&watchedReward=false", shadowOf(page.web).lastLoadedUrl)
        page.js("guidePageUseKeyboard")
        assertTrue(GlobalConfigConstant.guidePageKeyboard)
        page.js("changeVoiceIme")
        assertTrue(GlobalConfigConstant.defaultVoiceIme)
        page.js("changeInputMethodUse", false, "cb2")
        // Under Robolectric the app's keyboard is neither the current nor an active input method.
        assertEquals(false, page.js("getCurrentIsInputMethod"))
        assertEquals(false, page.js("getInputMethodIsActive"))
        // With the default input method setting naming the app's FastInputIME, the page's
        // isChangedKeyboard check turns true.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "${app.packageName}/com.zendelia.miraclekeyboard.inputmethod.FastInputIME")
        assertEquals(true, page.js("isChangedKeyboard"))
        var tabs: Boolean? = null
        // nativeMainTabEnable is a callback property that the page's call invokes with its
        // argument.
        GlobalConfigConstant.nativeMainTabEnable = { tabs = it }
        page.js("nativeMainTabEnable", false)
        assertEquals(false, tabs)
        page.js("showInputMethodPicker")
        page.js("invokeKeyBoard")
        assertTrue(shadowOf(app.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        page.js("openKeyboardSetting")
        // The settings screen is opened straight at the virtual keyboard list through the
        // :settings:show_fragment extra.
        assertEquals("com.android.settings.inputmethod.AvailableVirtualKeyboardFragment", started().last().getStringExtra(":settings:show_fragment"))

        assertEquals(false, page.js("hasFloatWindowPermission"))
        val service = Robolectric.buildService(FloatWindowService::class.java).create()
        // Binding FloatWindowService is pointed at the real service's binder, so the app's
        // bindService gets a working connection.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FloatWindowService::class.java), service.get().onBind(Intent()))
        // The call opens the overlay settings for a result; cb3 only answers after that result
        // arrives and canDrawOverlays reports true.
        page.js("getFloatWindowPermission", null, "cb3")
        val settings = shadowOf(page).nextStartedActivityForResult.intent
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(page).receiveResult(settings, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(page.web).lastEvaluatedJavascript.contains("window.cb3({\"data\":true}"))
        // Once granted, the app also reports the permission to the server on this path.
        waitFor { server.requests.any { it.path == "major/user/authorization/window" } }
        page.js("isFloatWindowShow", null, "cb4")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(page.web).lastEvaluatedJavascript.contains("window.cb4({\"data\":true}"))
        // The message set here is what the float ball's edit text shows once openFloatWindow adds
        // the ball to the window manager.
        page.js("setClipMessage", "她说今天好累")
        page.js("openFloatWindow")
        val wm = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
        // The ball is the latest DraggableFrameLayout among the views added to the window manager.
        val ball = wm.views.last { it is DraggableFrameLayout }
        assertEquals("她说今天好累", ball.findViewById<TextView>(R.id.editText).text.toString())
        service.destroy()
    }

    @Test
    fun pageOpensPagesScreensAndOtherAppsAndHearsTheMiniProgramReturn() {
        val page = open(WebPath.CUSTOMIZED_PERSONA)
        // A relative path is opened at baseWebUrl + "/#/" + path.
        page.js("jumpUrl", "agreement/server?treaty=yszc")
        assertEquals(NetworkService.baseWebUrl + "/#/agreement/server?treaty=yszc", started().last().getStringExtra("url"))
        // In openAppPage, target names the activity and a prefix types each extra: I_tab gives int
        // extra "tab" = 2, B_fromWeb gives boolean "fromWeb" = true, and unprefixed title stays
        // the string "mine".
        page.js("openAppPage", "qjjp://open?target=${MyStyleActivity::class.java.name}&I_tab=2&B_fromWeb=true&title=mine")
        // MainActivity is started just before the target screen, so the target sits over the home
        // screen.
        val (home, target) = started().takeLast(2)
        assertEquals(MainActivity::class.java.name, home.component?.className)
        assertEquals(MyStyleActivity::class.java.name, target.component?.className)
        assertEquals(listOf(2, true, "mine"), listOf(target.getIntExtra("tab", 0), target.getBooleanExtra("fromWeb", false), target.getStringExtra("title")))
        page.js("callPhone", "4001234567")
        assertEquals(Uri.parse("tel:4001234567"), started().last().data)
        // WeChat, QQ and the named package are not installed under Robolectric, so each call ends
        // in its "not installed" toast.
        page.js("openWx")
        assertEquals("你还未安装微信", ShadowToast.getTextOfLatestToast())
        page.js("openQQ")
        assertEquals("你还未安装QQ", ShadowToast.getTextOfLatestToast())
        page.js("openAppByPackageName", "com.example.none")
        assertEquals("你还未安装目标App", ShadowToast.getTextOfLatestToast())
        val clip = server.baseUrl + "voice/demo/1.wav"
        // ShadowMediaPlayer only plays a source with registered media info; here it has 1200 ms
        // length and no preparation delay, so two idle seconds play it to the end and cb6 is
        // called.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), ShadowMediaPlayer.MediaInfo(1200, 0))
        page.js("playAudio", JSONObject().put("path", clip).put("loop", false), "cb6")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(shadowOf(page.web).lastEvaluatedJavascript.contains("window.cb6("))
        page.js("reloadUrl")
        assertEquals(1, shadowOf(page.web).reloadInvocations)

        page.js("openWxApplets", JSONObject().put("userName", "gh_standin").put("path", "pages/index"))
        // A mini-program return carrying extMsg is delivered through WXEntryActivity, as WeChat
        // would deliver it.
        val back = WXLaunchMiniProgram.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; extMsg = "from-mini" }
        launch(WXEntryActivity::class.java, weChatIntent(WXEntryActivity::class.java, back))
        // The return reaches the page that opened the mini program as a "miniprogramBack" event
        // carrying extMsg.
        assertTrue(shadowOf(page.web).lastEvaluatedJavascript.contains("\"miniprogramBack\""))
        assertTrue(shadowOf(page.web).lastEvaluatedJavascript.contains("from-mini"))
        page.js("closeWeb")
        assertTrue(page.isFinishing)
    }

    @Test
    fun pageAsksForLoginAndHearsTheResult() {
        val page = open(WebPath.VIP_CLOCK)
        // callIdTime comes back in the loginFailure or loginSuccess event, so a page can match the
        // answer to its request.
        page.js("invokeLogin", JSONObject().put("callIdTime", 1700).put("from", 2))
        var auth = startedActivity<ShanYanOneKeyActivity>()
        // The first ImageView in the login window is its close control.
        val close = auth.window.decorView.descendants().first { it is android.widget.ImageView }
        // Order matters: the first close shows a dialog, tv_give_up dismisses it, and only the
        // second close ends the login as a failure.
        close.performClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_give_up).performClick()
        close.performClick()
        assertTrue(shadowOf(page.web).lastEvaluatedJavascript.let { it.contains("\"loginFailure\"") && it.contains("1700") })

        page.js("invokeLogin", JSONObject().put("callIdTime", 1800).put("from", 2))
        auth = startedActivity()
        // The single agreement CheckBox must be checked before the one-tap login button goes on.
        auth.window.decorView.descendants().filterIsInstance<android.widget.CheckBox>().single().isChecked = true
        auth.window.decorView.descendants().first { it is TextView && it.text == "本机号码一键登录" }.performClick()
        // The login completes asynchronously against the server, so the test waits for it before
        // checking the page.
        waitFor { isLogin() }
        assertTrue(shadowOf(page.web).lastEvaluatedJavascript.let { it.contains("\"loginSuccess\"") && it.contains("1800") })
    }

    @Test
    fun pageLogOutAndAnExpiredTokenClearTheLogin() {
        login("13600136001")
        val main = launch(MainActivity::class.java)
        // Moving MainActivity to the mine tab first shows that logOut also sends the pager back to
        // item 0.
        main.viewBinding.navBottom.findViewById<View>(R.id.nav_mine).performClick()
        val page = open(WebPath.MINE_URL)
        page.js("logOut")
        assertFalse(isLogin())
        assertTrue(page.isFinishing)
        assertEquals(0, main.viewBinding.viewPager.currentItem)

        login("13600136001")
        val again = open(WebPath.MINE_URL)
        // An expired token ends the same way as logOut: login cleared and page finished.
        again.js("tokenExpire")
        assertFalse(isLogin())
        assertTrue(again.isFinishing)
    }

    @Test
    fun pagePaysThroughPayVmOrTheH5CashierAndReportsTheCashiersResult() {
        val results = mutableListOf<String>()
        val page = open(WebPath.VIP_BUY)
        val vm = PayViewModel()
        // The order comes from the server, and payData's second value is the payment JSON the page
        // will pass on.
        vm.getPayParams(true, mapOf("templateId" to 1, "packageId" to 12, "payType" to 1, "scene" to 1, "orderSourceFrom" to 0))
        waitFor { vm.payData.value != null }
        val wechat = JSONObject(vm.payData.value!!.second!!)
        // With appPay left as the order has it, the app-side payment is tried and cb4 answers data
        // false.
        page.js("invokePay", wechat, "cb4")
        waitFor { shadowOf(page.web).lastEvaluatedJavascript.contains("window.cb4(") }
        assertTrue(shadowOf(page.web).lastEvaluatedJavascript.contains("window.cb4({\"data\":false}"))

        // appPay false opens the H5 cashier instead, with the order in payParam.
        val h5 = JSONObject(wechat.toString()).put("appPay", false)
        page.js("invokePay", h5, "cb5")
        val cashierUrl = started().last().getStringExtra("url")!!
        assertTrue(cashierUrl.startsWith(NetworkService.baseWebUrl + "/#/paymentApp?payParam="))
        // "/#/" is removed first; otherwise everything after # is the fragment and
        // getQueryParameter finds no payParam.
        val payParam = Uri.parse(cashierUrl.replace("/#/", "/")).getQueryParameter("payParam")!!
        // payParam is Base64 of the order JSON (flag 0 is Base64.DEFAULT), so outTradeNo survives
        // the trip.
        assertEquals(wechat.getString("outTradeNo"), JSONObject(String(android.util.Base64.decode(payParam, 0))).getString("outTradeNo"))
        val cashier = open(cashierUrl)
        // The listener is added only now, so it records just the cashier's reported result.
        PayHelper.CLIENT.addProcessListener(object : PayProcessListener {
            override fun paySuccess(payRequest: PayRequest?) { results += "success" }
            override fun payFailed(payRequest: PayRequest?) { results += "failed" }
        })
        // A "fail" status from the cashier page reaches PayHelper's listeners as payFailed, and no
        // order is marked paid.
        cashier.js("webPaymentResult", JSONObject().put("status", "fail"))
        assertEquals(listOf("failed"), results)
        assertTrue(server.orderList.none { it.paid })
    }

    @Test
    fun registeredPageEventsReachEveryPageThatAskedForThem() {
        val a = open(WebPath.MINE_URL)
        val b = open(WebPath.INTIMACY)
        // "android" is the name under which each page's JsInterface is attached.
        val bridge = shadowOf(a.web).getJavascriptInterface("android") as JsInterface
        // Only page a registers the event; page b sends it, which shows the event goes to
        // registered pages, not to the sender.
        bridge.registerEvent("onVipChanged")
        (shadowOf(b.web).getJavascriptInterface("android") as JsInterface).notifyWeb("onVipChanged", "1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("onVipChanged(\"1\")", shadowOf(a.web).lastEvaluatedJavascript)
        // The ?. with == true makes a page with no evaluated script at all count as not having
        // received the event.
        assertFalse(shadowOf(b.web).lastEvaluatedJavascript?.startsWith("onVipChanged") == true)
    }

    @Test
    fun chooseImageAsksForThePhotoPermissionFirst() {
        val page = open(WebPath.CUSTOMIZED_PERSONA)
        // callNative takes methodName, params as a JSON string and a callbackId; chooseImage first
        // shows a permission dialog.
        page.js("callNative", JSONObject().put("methodName", "chooseImage").put("params", "{\"count\":1}").put("callbackId", 1).toString())
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        // Declining in the dialog ends with a "permission denied" toast and no album.
        ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("权限拒绝", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun myStyleGuideAndMarketOpenTheirWebPages() {
        val styles = launch(MyStyleActivity::class.java)
        // Both buttons of MyStyleActivity open web pages through intents whose "url" extra is
        // checked.
        styles.findViewById<View>(R.id.tv_go_market).performClick()
        assertEquals(WebPath.CUSTOMIZED_PERSONA, started().last().getStringExtra("url"))
        styles.findViewById<View>(R.id.tv_save).performClick()
        assertTrue(started().last().getStringExtra("url")!!.startsWith(WebPath.GUIDE_USE))
        val market = launch(PersonalityMarketActivity::class.java)
        val f = market.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        assertEquals(WebPath.PERSONALITY_MARKET, shadowOf(f.getWebView()).lastLoadedUrl)
        // The market page is embedded in its activity and shows no title bar.
        assertEquals(View.GONE, f.viewBinding.tbTitle.visibility)
    }

    @Test
    fun floatEditMenuCopiesCutsAndPastesThroughTheClipboard() {
        val host = launch(Activity::class.java)
        val edit = CustomEditText(host).apply { setText("今天加班好累") }
        host.setContentView(edit)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Each step long-clicks to bring up the float menu, then sets the exact range, so whatever
        // the long click selected is replaced.
        fun menu(item: Int, start: Int, end: Int) {
            edit.performLongClick()
            edit.setSelection(start, end)
            val wm = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
            // The menu lives in a window-manager view; the latest one holding the item id is the
            // one the long click showed.
            wm.views.last { it.findViewById<View>(item) != null }.findViewById<View>(item).performClick()
        }
        // Trace on "今天加班好累" (6 chars): copy 0..4 puts "今天加班" on the clipboard, cut 4..6 puts "好累"
        // there and leaves "今天加班", paste at 0 gives "好累今天加班".
        menu(R.id.menu_copy, 0, 4)
        assertEquals("今天加班", clipboard.primaryClip!!.getItemAt(0).text.toString())
        menu(R.id.menu_cut, 4, 6)
        assertEquals("好累", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("今天加班", edit.text.toString())
        menu(R.id.menu_paste, 0, 0)
        assertEquals("好累今天加班", edit.text.toString())
    }


    /** What the WebView hands its chrome client for a page's file input that accepts [type]. */
    private fun chooserParams(type: String) = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf(type)
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent()
    }

    /**
     * Kept across calls because nextStartedActivity removes each intent it returns.
     */
    private val startedIntents = mutableListOf<Intent>()

    /** The activities the app started so far, in order (nextStartedActivity gives the latest first). */
    private fun started(): List<Intent> {
        // Drains the shadow's queue until it gives null, reverses that batch to oldest first and
        // appends it to what earlier calls collected.
        startedIntents += generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
        return startedIntents
    }

    /**
     * setup() takes the activity through create, start, resume and visible before the test touches
     * it.
     */
    private fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { screens += it }.get()

    /**
     * Builds the screen from the latest started intent naming T, so it gets the app's own extras.
     */
    private inline fun <reified T : Activity> startedActivity(): T =
        launch(T::class.java, started().last { it.component?.className == T::class.java.name })

    /**
     * An empty title gives the title-less case, as used by most tests.
     */
    private fun open(url: String, title: String = ""): WebViewActivity {
        openWeb(app, url, title)
        return startedActivity()
    }

    private val WebViewActivity.fragment get() = supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
    private val WebViewActivity.web get() = fragment.getWebView()

    /** What a page's dsBridge.call(method, arg[, callback]) does: DSBridge's _dsbridge.call with the argument's JSON. */
    private fun WebViewActivity.js(method: String, arg: Any? = null, callback: String = ""): Any? {
        val bridge = shadowOf(web).getJavascriptInterface("_dsbridge") as DWebView.Bridge
        // The argument travels as {"data": arg, "_dscbstub": callback}, with JSON null when there
        // is no argument.
        val answer = JSONObject(bridge.call(method, JSONObject().put("data", arg ?: JSONObject.NULL).put("_dscbstub", callback).toString()))
        // A non-zero code means the bridge did not run the method, so the test fails naming it.
        assertEquals("$method answered", 0, answer.getInt("code"))
        // A missing or JSON-null data value is returned as Kotlin null.
        return answer.opt("data")?.takeIf { it != JSONObject.NULL }
    }
}
