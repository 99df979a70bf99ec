/*
 * Drives the keyboard service under Robolectric the way a user would. openKeyboard starts
 * FastInputIME and binds it to an EditText through a real InputConnection. It then waits until the
 * style grid is drawn and a new tab-order request has reached the test server. The Keyboard
 * wrapper finds views in the IME window, clicks them and reads the host field. KeyboardTest resets
 * the process-wide GlobalConfigConstant flags before each test and hides and destroys every
 * started service after it, so no keyboard state carries into the next test.
 */
package com.zendelia.miraclekeyboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.frame.basic.base.utils.SpUtils
import com.youth.banner.Banner
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.inputmethod.FastInputIME
import com.zendelia.miraclekeyboard.ui.activity.MyStyleActivity
import com.zendelia.miraclekeyboard.ui.activity.PersonalityMarketActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import standin.STYLES
import standin.UserStyle

/** The keyboard as the system brings it up, over a real EditText that stands in for the host app's field. */
class Keyboard(val ime: FastInputIME, val field: EditText) {
    /**
     * Searches the keyboard's whole window, so it finds views of whichever panel is attached there
     * at the moment of the call.
     */
    fun <T : View> view(id: Int): T = ime.window.findViewById(id)
    /** Whether the panel holding [id] is the one in the keyboard window. */
    fun panel(id: Int) = ime.window.findViewById<View>(id) != null
    /**
     * Gives a String snapshot, so waits can compare it with == against the expected text.
     */
    fun text(id: Int) = view<TextView>(id).text.toString()
    /**
     * performClick returns true only when a click listener handled the tap, so this fails on a
     * view with no listener attached.
     */
    fun click(id: Int) = assertTrue(view<View>(id).performClick())
    /**
     * Null until the RecyclerView has laid out and bound the row at pos, which is the condition
     * the waits below poll for.
     */
    fun item(listId: Int, pos: Int): View? = view<RecyclerView>(listId).findViewHolderForAdapterPosition(pos)?.itemView
    /** The user closes the keyboard and opens it again. */
    fun reopen() { ime.hideWindow(); ime.showWindow(true) }
    /**
     * Read anew on each access, so a waitFor polling it sees the field's current text rather than
     * a copy.
     */
    val host get() = field.text.toString()
}

/** Shared setup of the keyboard tests: the service started as the system starts it, the clipboard, sign-in. */
abstract class KeyboardTest : AppTest() {
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every controller openKeyboard built in this test, kept so closeKeyboards can hide and
     * destroy each one, including extras from a test that opens several.
     */
    private val services = mutableListOf<ServiceController<FastInputIME>>()
    /**
     * Request path whose count tells openKeyboard that the keyboard fetched its tab order from the
     * server.
     */
    private val tabOrder = "major/chat/keyboard/config"

    /** The in-memory settings the keyboard reads, as a fresh process has them: other tests' screens change them. */
    @Before
    fun freshSettings() = GlobalConfigConstant.run {
        // Assigned directly because GlobalConfigConstant is one object for the whole run, so
        // values set by an earlier test's screens would otherwise still hold.
        guidePageKeyboard = false; defaultVoiceIme = false; showKeyBoardGuide = false; guideWxQQUse = false
        appIsLaunch = false; latestWebUrl = ""; latestVoicePath = ""; sendVoiceEnable = false
        switchSkuPay = false; payMemberProtocolCheck = false; payCycleProtocolCheck = false
    }

    /** The system takes the keyboard down after each test, so no window of it is left to draw in the next. */
    @After
    fun closeKeyboards() {
        // Hides before destroying, then runs the main looper so work posted during teardown
        // finishes inside this test.
        services.forEach { it.get().hideWindow(); it.destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun openKeyboard(text: String = ""): Keyboard {
        // Sets the agreement flag in SpUtils before the service exists, so it is already in place
        // when the keyboard is created.
        SpUtils.putBoolean("protocol_agree", true)
        // The cursor goes at the end, so a single delete in j16 turns "hello world" (11 chars)
        // into "hello worl".
        val field = EditText(app).apply { setText(text); setSelection(text.length) }
        // The send action here is what the tests' editor-action listener counts when the
        // keyboard's send key is tapped.
        val info = EditorInfo().apply { imeOptions = EditorInfo.IME_ACTION_SEND; inputType = InputType.TYPE_CLASS_TEXT }
        // The controller is recorded before create() runs, so teardown still covers it if a later
        // step of this method throws.
        val ime = Robolectric.buildService(FastInputIME::class.java).also { services += it }.create().get()
        // What attachToken does on a device, less the window manager's half, which Robolectric lacks.
        ime.window.javaClass.getDeclaredMethod("setToken", IBinder::class.java).apply { isAccessible = true }.invoke(ime.window, Binder())
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        // Counted before the window is shown, so the wait below needs a new tab-order request and
        // is not satisfied by one from a keyboard opened earlier in the same test.
        val sorts = server.requests.count { it.path == tabOrder }
        ime.showWindow(true)
        val kb = Keyboard(ime, field)
        // Ready once the style grid is drawn and the tab order from the server applied (it turns the tabs).
        waitFor { server.requests.count { it.path == tabOrder } > sorts && kb.item(R.id.rvStyle, 0) != null }
        // A short pause on both clocks lets work posted after the first draw settle before the
        // test starts tapping.
        pass(100)
        return kb
    }

    /**
     * Sets the primary clip, which is what the keyboard's paste button is expected to read in
     * paste below.
     */
    fun copy(text: String) =
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("msg", text))

    /** Lets [ms] pass on both clocks, e.g. past a view's 500 ms guard against double taps. */
    fun pass(ms: Long = 550) {
        // The sleep advances the real clock for code that measures elapsed wall time. idleFor then
        // advances Robolectric's main-looper clock and runs the tasks that fall due, so timers of
        // either kind see ms pass.
        Thread.sleep(ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Signs in with an SMS code as the app's login does; returns the token. */
    fun signIn(phone: String): String {
        // The same agreement flag openKeyboard sets, so sign-in works even before any keyboard is
        // opened.
        SpUtils.putBoolean("protocol_agree", true)
        return login(phone)
    }

    /** Pastes [msg] into the keyboard's message box and waits for the style grid. */
    fun Keyboard.paste(msg: String) {
        copy(msg)
        click(R.id.tvPaste)
        // Waits for both the box text and a bound first row, because pasting can rebuild the grid.
        waitFor { text(R.id.tvMsg) == msg && item(R.id.rvStyle, 0) != null }
    }

    fun Keyboard.tapStyle(name: String) {
        val rv = view<RecyclerView>(R.id.rvStyle)
        // Reads every row by adapter position, so every row must be laid out; otherwise !! throws.
        // first throws NoSuchElementException when no row has that name.
        val pos = (0 until rv.adapter!!.itemCount).first { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.text).text == name }
        item(R.id.rvStyle, pos)!!.performClick()
    }

    fun startedActivity(): String? = shadowOf(app).nextStartedActivity?.component?.className
}

class KeyboardJobsTest : KeyboardTest() {
    /**
     * One message is shared by all tests, so assertions can look for it quoted inside the AI
     * reply.
     */
    private val msg = "今天加班好累啊"

    @Test
    fun j16PasteFillsTheBoxDeleteClearAndSendActOnTheHostField() {
        val kb = openKeyboard("hello world")
        var sends = 0
        // Counts only the send action and returns true to consume it, so sends shows exactly how
        // many times the keyboard triggered send.
        kb.field.setOnEditorActionListener { _, action, _ -> if (action == EditorInfo.IME_ACTION_SEND) sends++; true }
        kb.paste(msg)
        // Pasting only fills the keyboard's own message box; the host field keeps its text.
        assertEquals("hello world", kb.host)

        kb.click(R.id.llDelete)
        waitFor { kb.host == "hello worl" }
        val delete = kb.view<View>(R.id.llDelete)
        // A long press deletes until the finger lifts or the gesture is cancelled; gives what is left.
        fun longDelete(downTo: Int, end: Int): String {
            // Each call takes 10, 7 or 5 chars down to at most downTo. It then ends the gesture
            // and checks 500 ms later that the text no longer shrinks, which proves the repeat
            // stopped. isNotEmpty shows it stopped before clearing the field.
            delete.performLongClick()
            waitFor { kb.host.length <= downTo }
            // The arguments are downTime, eventTime, action, x, y and metaState. Only the action
            // (up or cancel) matters to the delete key.
            delete.dispatchTouchEvent(MotionEvent.obtain(0, 0, end, 0f, 0f, 0))
            pass(300)
            val left = kb.host
            pass(500)
            assertEquals(left, kb.host)
            return left
        }
        assertTrue(longDelete(7, MotionEvent.ACTION_UP).isNotEmpty())
        assertTrue(longDelete(5, MotionEvent.ACTION_CANCEL).isNotEmpty())

        kb.click(R.id.empty)
        waitFor { kb.host.isEmpty() }

        kb.click(R.id.tvSend)
        // Exactly one send action must reach the host, even though the tap also opens a popup.
        assertEquals(1, sends)
        // Text in the box and no answer yet: the send-tips popup offers the grid's first styles.
        val tips = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rvStyle)
        // The popup lists the main grid's styles capped at six. For example, a 10-style grid gives
        // 6 and a 4-style grid gives 4.
        assertEquals(minOf(6, kb.view<RecyclerView>(R.id.rvStyle).adapter!!.itemCount), tips.adapter!!.itemCount)
    }

    @Test
    fun j17AStyleTapReplacesTheHostFieldWithTheAiReply() {
        val kb = openKeyboard("draft")
        kb.paste(msg)
        kb.tapStyle("幽默风趣")
        // The reply quotes the message; it replaces the field's text.
        waitFor { kb.host.contains(msg) }
        // The reply replaces the draft rather than being inserted next to it.
        assertFalse(kb.host.contains("draft"))
        val call = server.requests.last { it.path == "major/chat/conversationsWithNotLogin" }
        assertEquals(msg, call.params["question"])
        // The question param and the styleId the server received must match the pasted message and
        // the tapped style.
        assertEquals("101", call.params["styleId"])
    }

    @Test
    fun j17LoggedInWithoutVipAVipStyleOrNoRightsLeftOpensTheBuyPanel() {
        val token = signIn("13800138011")
        // Adds the VIP style to this user's own list, so tapping it reaches the VIP check rather
        // than failing as an unknown style.
        server.user(token)!!.styles += UserStyle(1, STYLES.first { it.name == "霸道总裁" }, false)
        val kb = openKeyboard("draft")
        kb.paste(msg)
        kb.tapStyle("霸道总裁")
        waitFor { kb.panel(R.id.cl_intercept) }
        // When the buy panel intercepts the tap, the host field is left as it was.
        assertEquals("draft", kb.host)

        // With no trials left, even a non-VIP style must be intercepted. reopen makes the keyboard
        // ask the server again.
        server.user(token)!!.trials = 0
        kb.reopen()
        kb.paste(msg)
        kb.tapStyle("温柔体贴")
        waitFor { kb.panel(R.id.cl_intercept) }
        waitFor { server.buryEvents.any { it.values.contains("noTrial") } }

        server.setMember(token, true)
        kb.reopen()
        kb.paste(msg)
        pass(1000) // a second tap on a style within a second is ignored
        kb.tapStyle("霸道总裁")
        // After membership is set, the same VIP style now yields a reply in the host field.
        waitFor { kb.host.contains(msg) }
    }

    @Test
    fun j17ASpentTrialRefusesTheLoggedOutDevice() {
        val kb = openKeyboard("draft")
        kb.paste(msg)
        // Trials are used up after the paste but before the tap, so the refusal comes from the
        // check made on the tap itself.
        server.deviceList.forEach { it.trials = 0 }
        kb.tapStyle("温柔体贴")
        waitFor { kb.panel(R.id.cl_intercept) }
        assertEquals("draft", kb.host)
        // No chat request is sent at all once the trial is refused.
        assertTrue(server.requests.none { it.path == "major/chat/conversationsWithNotLogin" })
    }

    @Test
    fun j18ACategoryTabAndAnOpenerStyleGiveAnOpeningLine() {
        val kb = openKeyboard("draft")
        kb.click(R.id.flKcb)
        val banner = kb.view<Banner<*, *>>(R.id.banner)
        val tabs = kb.view<View>(R.id.tabLayout).findViewById<RecyclerView>(R.id.rv)
        // The banner's ViewPager2 holds its pages in an inner RecyclerView, its first child, whose
        // holders are found by banner position.
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        // Tab i shows page i + 1: page 0 of the looping banner is a copy of the last category.
        fun pick(tab: Int, opener: String) {
            // Looked up afresh on every call because the page at banner.currentItem is bound only
            // after the tab click turns it.
            fun view() = pages.findViewHolderForAdapterPosition(banner.currentItem)?.itemView
                ?.findViewById<RecyclerView>(R.id.rvSayHiStyle)?.findViewHolderForAdapterPosition(0)?.itemView
            tabs.findViewHolderForAdapterPosition(tab)!!.itemView.performClick()
            // With the looping offset, tab 0 maps to item 1 and tab 1 to item 2.
            assertEquals(tab + 1, banner.currentItem)
            waitFor { view()?.findViewById<TextView>(R.id.text)?.text == opener }
            view()!!.performClick()
        }
        waitFor { tabs.findViewHolderForAdapterPosition(1) != null }
        // The banner also turns its pages every 3 s by itself; it holds still under the user's finger.
        banner.stop()
        // The user goes to the other category first: the tab of the page on show doesn't turn it.
        val (first, second) = if (banner.currentItem == 2) 0 to 1 else 1 to 0
        val lines = listOf("在吗？突然很好奇，你平时周末都喜欢做什么？", "早安！今天也要元气满满哦。")
        val openers = listOf("好奇提问", "早安问候")
        pick(first, openers[first])
        waitFor { kb.host == lines[first] }
        pick(second, openers[second])
        waitFor { kb.host == lines[second] }
        // Both openers must have reached the server, each sending its own openingRemarkId.
        assertEquals(setOf("301", "303"), server.requests.filter { it.path == "major/chat/conversationsWithNotLogin" }.map { it.params["openingRemarkId"] }.toSet())
    }

    @Test
    fun j23SettingsPanelOpensCommonStylesAndTheAppsPages() {
        val kb = openKeyboard()
        kb.click(R.id.ivSetting)
        assertTrue(kb.panel(R.id.llMyRs))
        kb.click(R.id.ivBack)
        // Back returns to the style grid panel.
        assertTrue(kb.panel(R.id.rvStyle))

        // Waits out the settings button's double-tap guard so the next click is not dropped.
        pass()
        kb.click(R.id.ivSetting)
        kb.click(R.id.ll_common)
        waitFor { kb.panel(R.id.rvLikeUseStyle) && kb.view<RecyclerView>(R.id.rvLikeUseStyle).adapter!!.itemCount > 0 }
        assertTrue(kb.view<View>(R.id.rvLikeUseStyle).isShown)
        // The common-styles list is filled from the CommonlyUsed request, not from the grid
        // already loaded.
        assertTrue(server.requests.any { it.path == "major/chat/CommonlyUsed" })

        pass()
        kb.click(R.id.ivSetting)
        kb.click(R.id.llMyRs)
        // Leaving for an app screen takes the keyboard's input view down before the activity
        // starts.
        assertFalse(kb.ime.isInputViewShown)
        assertEquals(MyStyleActivity::class.java.name, startedActivity())
    }

    @Test
    fun j23SettingsPanelShowsTheUsersIntimacyStage() {
        signIn("13800000023")
        val kb = openKeyboard()
        kb.click(R.id.ivSetting)
        // The intimacy stage text comes from the signed-in user's data on the server, so it
        // appears only after that reply.
        waitFor { kb.text(R.id.tvHeart) == "寻觅中" }
    }

    @Test
    fun j24TheMarketButtonHidesTheKeyboardAndOpensThePersonaMarket() {
        val kb = openKeyboard()
        kb.click(R.id.ivMarket)
        assertFalse(kb.ime.isInputViewShown)
        assertEquals(PersonalityMarketActivity::class.java.name, startedActivity())
    }

    @Test
    fun j17AReplyToASelectionLeavesTheCursorRightAfterTheReply() {
        val kb = openKeyboard("draft tail")
        // Selects "draft", the first 5 chars, so the reply replaces only that part.
        kb.field.setSelection(0, 5)
        kb.paste(msg)
        kb.tapStyle("幽默风趣")
        waitFor { kb.host.contains(msg) }
        assertTrue(kb.host.endsWith(" tail"))
        // " tail" is 5 chars, so the cursor must sit at host.length - 5, right after the reply and
        // before " tail".
        assertEquals(kb.host.length - 5, kb.field.selectionStart)
    }
}
