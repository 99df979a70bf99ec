/*
 * Runs the app's start-up and onboarding flows under Robolectric against AppTest's server: the
 * agreement and device bind on first and later launches, the splash on return from the background,
 * the deep-linked gender and birthday pages, enabling the keyboard and the overlay, the system
 * input-method picker, and the forced update. Activities are started the way the system would,
 * either through resolved intents or through the intents the app itself asked for (collected by
 * started()), so each step begins from what the previous screen really sent. Small helpers wrap
 * the looper clock, dialog lookup and the server's request log. withImeService swaps the
 * platform's cached input-method service for a recording proxy for the length of one test.
 */
package com.zendelia.miraclekeyboard

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import com.frame.basic.base.utils.SpUtils
import com.liulishuo.okdownload.OkDownloadProvider
import com.liulishuo.okdownload.StatusUtil
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.UpdateDataBean
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.floatwindow.FloatWindowService
import com.zendelia.miraclekeyboard.floatwindow.widget.DraggableFrameLayout
import com.zendelia.miraclekeyboard.inputmethod.FastInputIME
import com.zendelia.miraclekeyboard.net.NetworkService
import com.zendelia.miraclekeyboard.ui.SplashActivity
import com.zendelia.miraclekeyboard.ui.activity.BirthSelectActivity
import com.zendelia.miraclekeyboard.ui.activity.GenderSelectActivity
import com.zendelia.miraclekeyboard.ui.activity.KeyBoardAuthActivity
import com.zendelia.miraclekeyboard.ui.activity.KeyBoardPickerActivity
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.activity.PermissionTipsActivity
import com.zendelia.miraclekeyboard.ui.dialog.OpenKeyboardInterceptDialog
import com.zendelia.miraclekeyboard.ui.dialog.ProtocolDialog
import com.zendelia.miraclekeyboard.ui.dialog.UpdateDialog
import com.zendelia.miraclekeyboard.ui.web.JSBridge
import com.zendelia.miraclekeyboard.ui.web.WebViewActivity
import com.zendelia.miraclekeyboard.ui.web.WebViewFragment
import com.zendelia.miraclekeyboard.utils.openKeyboardSetting
import com.zendelia.miraclekeyboard.viewmodel.PayViewModel
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Calendar
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Start-up and onboarding (JOBS.md J1-J6), each from the screen the user reaches. */
class StartupJobsTest : AppTest() {
    /**
     * The Robolectric application, read fresh on each access.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the activity the package manager resolves for [intent], as the system would. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> start(intent: Intent): T {
        // resolveActivity picks the manifest entry for the intent, so a launcher or explicit
        // intent opens whichever activity the manifest declares; the !! fails the test if nothing
        // matches.
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        return Robolectric.buildActivity(Class.forName(info.name) as Class<T>, intent).setup().get()
    }

    private fun launcher(): SplashActivity =
        start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName))

    /** The activities the app asked to start since the last call, in order (Robolectric hands out the latest first). */
    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()

    /**
     * Moves the main looper's clock on by ms, running every task that falls due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The one fragment of type T in the activity's fragment manager, or null when there are none
     * or several.
     */
    private inline fun <reified T> FragmentActivity.dialog() = supportFragmentManager.fragments.filterIsInstance<T>().singleOrNull()

    /**
     * Requests the server logged for path, in the order they arrived.
     */
    private fun calls(path: String) = server.requests.filter { it.path == path }

    @Test
    fun firstLaunchAsksForAgreementThenBindsLoadsTheSettingsAndOpensHome() {
        // These start at the opposite of what the server sends (the picker flag is sent as 0), so
        // the asserts after agreement prove that the settings were loaded.
        GlobalConfigConstant.autoShowInputMethodPicker = true
        GlobalConfigConstant.showSecStep = false
        server.params["INPUT_METHOD_PICKER_SHOW"] = "0"
        val splash = launcher()
        val protocol = splash.dialog<ProtocolDialog>()!!
        // Three seconds without an answer must not bind: binding waits for the agreement.
        idle(3000)
        assertTrue(calls("major/user/device/base/screen/bind/v2").isEmpty())

        protocol.viewBinding.tvAgree.performClick()
        waitFor { splash.isFinishing }
        assertTrue(SpUtils.getBoolean("protocol_agree", false))
        // A first launch binds with scene type 1; a later launch binds with 2.
        assertEquals("1", calls("major/user/device/base/screen/bind/v2").single().params["bindSceneType"])
        assertEquals("qjjp", SpUtils.getString("channel_code", ""))
        assertFalse(GlobalConfigConstant.autoShowInputMethodPicker)
        assertTrue(GlobalConfigConstant.showSecStep)
        assertEquals(setOf("shortOne", "shortTwo", "delete"), app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.map { it.id }.toSet())
        // Only home is started, and the splash finishes itself.
        assertEquals(listOf(MainActivity::class.java.name), started().map { it.component!!.className })
    }

    @Test
    fun laterLaunchSkipsTheDialogAndLandsOnTheWaitPayPage() {
        SpUtils.putBoolean("protocol_agree", true)
        // A pending payment exists before launch, so the splash sends the user to the wait-payment
        // web page instead of home.
        val pay = PayViewModel()
        pay.getPayParams(true, mapOf("templateId" to 1, "packageId" to 12, "payType" to 1))
        waitFor { pay.payData.value != null }

        val splash = launcher()
        assertNull(splash.dialog<ProtocolDialog>())
        waitFor { splash.isFinishing }
        assertEquals("2", calls("major/user/device/base/screen/bind/v2").single().params["bindSceneType"])
        val web = started().single()
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(NetworkService.baseWebUrl + "/#/customBack/noAppHead/waitPayment?toPage=backPage", web.getStringExtra("url"))
    }

    @Test
    fun returnFromTheBackgroundShowsTheSplashAgainUnlessTheAppSentTheUserAway() {
        SpUtils.putBoolean("protocol_agree", true)
        GlobalConfigConstant.showSplash = true
        Robolectric.setupContentProvider(InitializationProvider::class.java) // the system creates the manifest's providers
        val launch = Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor { launch.get().isFinishing }
        val home = Robolectric.buildActivity(MainActivity::class.java, started().single()).setup()
        // The launch splash is destroyed, leaving home as the only activity, as it would be once
        // the user has reached it.
        launch.pause().stop().destroy()
        // Sends home to the background for 800 ms and brings it back.
        fun trip() { home.pause().stop(); idle(800); home.restart().resume() }

        trip()
        val hot = started().single()
        // The return asks for SplashActivity flagged with FROM_BG_KEY.
        assertTrue(hot.getBooleanExtra(SplashActivity.FROM_BG_KEY, false))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, hot).setup()
        waitFor { splash.get().isFinishing }
        splash.pause().stop().destroy()
        // Both the launch and the background return bind with scene type 2 and request the ad seat
        // with adSceneId 2.
        assertEquals(listOf("2", "2"), calls("major/user/device/base/screen/bind/v2").map { it.params["bindSceneType"] })
        assertEquals(2, calls("major/ad/codeSeat").count { it.params["adSceneId"] == "2" })
        assertTrue(started().isEmpty())

        // After the app itself sends the user to the keyboard settings, coming back must not show
        // the splash, and showSplash stays set for later returns.
        openKeyboardSetting(home.get())
        trip()
        idle(600)
        assertTrue(started().none { it.component!!.className == SplashActivity::class.java.name })
        assertTrue(GlobalConfigConstant.showSplash)
    }

    @Test
    fun exitOnThePrivacyDialogLeavesWithoutBinding() {
        val splash = launcher()
        // Exiting finishes the splash with no agreement stored, no request made and nothing
        // started.
        splash.dialog<ProtocolDialog>()!!.viewBinding.tvExit.performClick()
        idle(3000)
        assertTrue(splash.isFinishing)
        assertFalse(SpUtils.getBoolean("protocol_agree", false))
        assertTrue(server.requests.isEmpty())
        assertTrue(started().isEmpty())
    }

    @Test
    fun deepLinkedGenderAndBirthdayAreSavedThenTheLandingFollows() {
        // pageBirthdayShow makes the birthday page follow the gender page.
        GlobalConfigConstant.pageBirthdayShow = true
        GlobalConfigConstant.landingUrl = ""
        val web = start<WebViewActivity>(Intent(app, WebViewActivity::class.java).putExtra("url", WebPath.GUIDE_USE))
        val page = web.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        // Called as the page's script would call it, with a target in the app's scheme; the app
        // starts home and then the target, in that order.
        JSBridge(page).openAppPage("qqxl://page?target=${GenderSelectActivity::class.java.name}")
        val (home, genderIntent) = started()
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        val gender = start<GenderSelectActivity>(genderIntent)
        // Choosing llWoMan stores sex as "0" and closes the page.
        gender.viewBinding.llWoMan.performClick()
        assertEquals("0", SpUtils.getString("sex", ""))
        assertTrue(gender.isFinishing)

        val birth = start<BirthSelectActivity>(started().single())
        // The row height the drags below assume: twice 16 sp, converted to pixels with the page's
        // display metrics.
        val item = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, birth.resources.displayMetrics) * 2
        drag(birth.findViewById(R.id.year), 5 * item) // five years back: 1995
        drag(birth.findViewById(R.id.month), -7 * item) // seven months on: August
        // The age is this year minus 1995, and the sign shown is the one for the first of August.
        assertEquals("${Calendar.getInstance()[Calendar.YEAR] - 1995}岁 狮子座", birth.viewBinding.tvAge.text.toString())
        birth.viewBinding.llNext.performClick()
        // The chosen date is stored as the first of the chosen month, and home opens next.
        assertEquals("1995-08-01", SpUtils.getString("birthday", ""))
        assertEquals(MainActivity::class.java.name, started().single().component!!.className)
        waitFor { server.buryEvents.map { it["page"] }.containsAll(listOf("sexSelectPage", "birthdaySelectPage")) }
    }

    private fun drag(wheel: View, dy: Float) {
        val t = SystemClock.uptimeMillis()
        // Down at y 200, one move by dy and up at the same place, all stamped with time t; a
        // positive dy turns the wheel back to earlier values, as the calls above use it.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy).forEach { (action, y) ->
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, 200f + y, 0))
        }
    }

    /** The user turns this app's keyboard on in the system settings. */
    private fun enableKeyboard() {
        // Lists FastInputIME as the only enabled input method in the shadow InputMethodManager.
        val ime = InputMethodInfo(app.packageName, FastInputIME::class.java.name, "圈圈小恋", "")
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(ime))
    }

    @Test
    fun keyboardThenOverlayAreEnabledReportedAndTheGuideOpens() {
        SpUtils.putBoolean("protocol_agree", true)
        GlobalConfigConstant.showSecStep = true
        GlobalConfigConstant.autoShowInputMethodPicker = false
        val page = Robolectric.buildActivity(KeyBoardAuthActivity::class.java).setup()
        val auth = page.get()
        // The button opens the system's settings screen and, by 600 ms, PermissionTipsActivity
        // over it.
        auth.viewBinding.tvOpenKeyboard.performClick()
        idle(600)
        assertEquals(listOf("com.android.settings.SubSettings", PermissionTipsActivity::class.java.name),
            started().map { it.component!!.className })

        enableKeyboard()
        // Pause and resume stand in for coming back from settings; with the keyboard now enabled,
        // the page moves to step two and enables the overlay button.
        page.pause().resume()
        assertEquals("第二步：在【圈圈小恋】悬浮球", auth.viewBinding.tvTips1.text.toString())
        assertTrue(auth.viewBinding.tvOpenFloat.isEnabled)
        waitFor { server.deviceList.any { "keyboard" in it.reports } }

        auth.viewBinding.tvOpenFloat.performClick()
        // The overlay settings are opened for a result, which is answered below.
        val settings = shadowOf(auth).nextStartedActivityForResult
        assertEquals("com.android.settings.SubSettings", settings.intent.component!!.className)
        // the user allows the overlay; the system (whose default keyboard is still another one) binds the app's service
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME")
        ShadowSettings.setCanDrawOverlays(true)
        val service = Robolectric.buildService(FloatWindowService::class.java).create()
        // Any bindService call for FloatWindowService now gets this real service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FloatWindowService::class.java), service.get().onBind(Intent()))
        shadowOf(auth).receiveResult(settings.intent, Activity.RESULT_OK, null)
        page.pause().resume()
        waitFor { server.deviceList.any { "window" in it.reports } }
        // The floating view is added through the WindowManager, so the shadow's view list shows
        // it.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
        waitFor { windows.views.any { it is DraggableFrameLayout } }
        service.destroy()
        assertTrue(auth.isFinishing)
        // The last WebViewActivity started is the usage guide.
        val guide = started().last { it.component!!.className == WebViewActivity::class.java.name }
        assertTrue(guide.getStringExtra("url")!!.startsWith(WebPath.GUIDE_USE))
    }

    @Test
    fun returningWithoutTheKeyboardEnabledAsksAgain() {
        GlobalConfigConstant.showSecStep = true
        val page = Robolectric.buildActivity(KeyBoardAuthActivity::class.java).setup()
        val auth = page.get()
        auth.viewBinding.tvOpenKeyboard.performClick()
        idle(600)
        // Discards the first tap's intents, so the assert below sees only what the dialog starts.
        started()
        // Returning without enabling the keyboard keeps step one and shows the intercept dialog.
        page.pause().resume()
        val ask = auth.dialog<OpenKeyboardInterceptDialog>()!!
        assertEquals("第一步：在【输入法管理】中，开启【圈圈小恋】", auth.viewBinding.tvTips1.text.toString())
        ask.viewBinding.tvOpenKeyboard.performClick()
        idle(600)
        assertEquals(listOf("com.android.settings.SubSettings", PermissionTipsActivity::class.java.name),
            started().map { it.component!!.className })
        // No keyboard report was sent, because the keyboard was never enabled.
        assertTrue(server.deviceList.none { "keyboard" in it.reports })
    }

    @Test
    fun eachReturnToTheAuthPageReleasesTheVoiceItLeft() {
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        // Every MediaPlayer created is recorded: after setup, a pause and a resume, the first
        // player has been released and a second one is playing.
        Robolectric.buildActivity(KeyBoardAuthActivity::class.java).setup().pause().resume()
        assertEquals(listOf(ShadowMediaPlayer.State.END, ShadowMediaPlayer.State.STARTED), players.map { it.state })
    }

    /** Records the calls the app makes to the system's input-method service (the picker is the system's). */
    private fun <R> withImeService(block: (List<String>) -> R): R {
        val invoker = Class.forName("android.view.inputmethod.IInputMethodManagerGlobalInvoker")
        // The platform keeps the input-method service in a static cache, read through getService.
        val cache = invoker.getDeclaredField("sServiceCache").apply { isAccessible = true }
        val real = invoker.getDeclaredMethod("getService").apply { isAccessible = true }.invoke(null)
        val type = Class.forName("com.android.internal.view.IInputMethodManager")
        val calls = mutableListOf<String>()
        // Logs each method name and forwards the call to the real service, so the system keeps
        // answering as before.
        cache.set(null, Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
            calls += m.name
            m.invoke(real, *(args ?: emptyArray()))
        })
        try {
            return block(calls)
        } finally {
            // Puts the real service back even if the block fails, so later tests use the real
            // service.
            cache.set(null, real)
        }
    }

    @Test
    fun pickerActivityShowsTheSystemPickerAndLeavesWhenTheKeyboardChanges() = withImeService { calls ->
        KeyBoardPickerActivity.start(app)
        val picker = start<KeyBoardPickerActivity>(started().single())
        // The picker request is delayed: it is absent right after start and present by 300 ms.
        assertFalse("showInputMethodPickerFromClient" in calls)
        idle(300)
        assertTrue("showInputMethodPickerFromClient" in calls)
        // A keyboard change finishes the picker page.
        app.sendBroadcast(Intent(Intent.ACTION_INPUT_METHOD_CHANGED))
        idle(100)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun forcedUpdateShowsTheVersionDownloadsTheFileAndHandsItToTheInstaller() {
        server.publishVersion(153, "修复已知问题", force = true)
        Robolectric.setupContentProvider(OkDownloadProvider::class.java) // the system creates the manifest's providers
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.dialog<UpdateDialog>() != null }
        val update = main.dialog<UpdateDialog>()!!
        // Version 153 shows as V1.5.3; a forced update has no close button.
        assertEquals("新版本升级V1.5.3", update.viewBinding.tvVersion.text.toString())
        assertEquals("修复已知问题", update.viewBinding.tvContent.text.toString())
        assertFalse(update.viewBinding.ivClose.isVisible)

        // Discards earlier intents, so the wait below only sees what the tap started.
        started()
        update.viewBinding.tvAction.performClick()
        var install: Intent? = null
        // Allows 20 s for the download; the installer is reached through either ACTION_VIEW or
        // ACTION_INSTALL_PACKAGE.
        waitFor(20_000) { install = started().lastOrNull { it.action == Intent.ACTION_VIEW || it.action == Intent.ACTION_INSTALL_PACKAGE }; install != null }
        val apk = File(app.cacheDir, "update.apk")
        // The file in the cache is the server's archive for 153, whose version.txt reads app-153.
        assertEquals("app-153", ZipFile(apk).use { z -> z.getInputStream(z.getEntry("version.txt")).reader().readText() })
        assertEquals("application/vnd.android.package-archive", install!!.type)
    }

    @Test
    fun aFailedUpdateDownloadOffersTheButtonAgain() {
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val link = "http://127.0.0.1:9/app-153.apk" // nothing listens there: the download fails as with no network
        val update = UpdateDialog(UpdateDataBean("修复已知问题", "153", 1, link)) {}
        update.show(main)
        update.viewBinding.tvAction.performClick()
        // StatusUtil looks the task up by URL, directory and file name; anything but pending or
        // running means the download has ended.
        waitFor { StatusUtil.getStatus(link, app.cacheDir.path, "update.apk").let { it != StatusUtil.Status.PENDING && it != StatusUtil.Status.RUNNING } }
        idle(100)
        // After the failure, the button comes back and the progress group hides.
        assertTrue(update.viewBinding.tvAction.isVisible)
        assertFalse(update.viewBinding.groupDownload.isVisible)
    }
}
