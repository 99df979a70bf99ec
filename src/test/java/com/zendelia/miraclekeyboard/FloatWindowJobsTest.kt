/*
 * Drives the floating ball window and its FloatWindowService through the user's jobs: opening the
 * reply panel, pasting a question, picking a style, copying the reply, running out of free
 * replies, the in-window purchase page and its links, dragging, and showing the window again.
 * Before each test, showBall sets up the system's side by hand, binds the service to a
 * Robolectric-built instance and takes the ball view from the shadow window manager. After each
 * test, closeBall destroys any MainActivity that was brought up, then the service. Helpers find
 * views under the ball, set the clipboard and play the system's part when the app asks to bring
 * MainActivity forward.
 */
package com.zendelia.miraclekeyboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity
import com.frame.basic.base.utils.ClipBoardUtil
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.floatwindow.FloatWindowHelper
import com.zendelia.miraclekeyboard.floatwindow.FloatWindowService
import com.zendelia.miraclekeyboard.floatwindow.widget.DraggableFrameLayout
import com.zendelia.miraclekeyboard.inputmethod.FastIMEUtil
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.adapter.FloatWindowVipAdapter
import com.zendelia.miraclekeyboard.ui.web.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl

class FloatWindowJobsTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication() as Application
    private lateinit var service: ServiceController<FloatWindowService>
    /**
     * The ball's root view, set in showBall; every v() lookup searches under it, so all panel
     * views are read from this one window.
     */
    private lateinit var ball: DraggableFrameLayout

    /** The system side of the app's own showFloatWindow: overlay granted, a default keyboard, the service bound. */
    @Before
    fun showBall() {
        // The value is a system keyboard's component name, not this app's input method.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME")
        ShadowSettings.setCanDrawOverlays(true)
        service = Robolectric.buildService(FloatWindowService::class.java).create()
        // Binding to FloatWindowService now resolves to the created instance's binder, so
        // showFloatWindow reaches this service instead of a new one.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, FloatWindowService::class.java), service.get().onBind(Intent()))
        FloatWindowHelper.helper.getFloatWindow().showFloatWindow()
        val wm = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
        // The ball is not added at once. The last DraggableFrameLayout is taken, so an
        // earlier-added view is not picked.
        waitFor { wm.views.any { it is DraggableFrameLayout } }
        ball = wm.views.last { it is DraggableFrameLayout } as DraggableFrameLayout
    }

    @After
    fun closeBall() {
        // main is set only if the test called bringMainToFront; otherwise the ?. chain skips it.
        main?.pause()?.stop()?.destroy()
        service.destroy()
    }

    /**
     * The caller's expected type picks T, as in v<TextView>(R.id.tvPaste); a wrong type fails with
     * a cast error where the result is used.
     */
    private fun <T : View> v(id: Int): T = ball.findViewById(id)

    private fun signIn(): String {
        SpUtils.putBoolean("protocol_agree", true)
        return login("13800138000")
    }

    /**
     * Collects the text of every TextView under view, in traversal order; replyFromTheBall
     * compares this with the three style names.
     */
    private fun texts(view: View) = view.descendants().filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /** Taps the style item that shows [name]. */
    private fun pick(name: String) {
        // Finds the TextView showing name, then climbs parents until reaching the RecyclerView's
        // direct child, the item view that gets clicked.
        var item = v<View>(R.id.banner).descendants().first { it is TextView && it.text == name }
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()
    }

    private fun clip(text: String) =
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("", text))

    /** Opens the panel (picker mode off) and pastes [text] from the clipboard. */
    private fun openAndPaste(text: String) {
        // With picker mode off, tapping the ball opens the panel instead of the keyboard picker,
        // which tapBallInPickerModeOpensNoPanel covers.
        FastIMEUtil.setFloatShowInputMethodPicker(false)
        v<View>(R.id.floatButton).performClick()
        // The style label leaves its placeholder once the user's styles have loaded.
        waitFor { v<TextView>(R.id.tvSelectStyle).text != "选择风格" }
        clip(text)
        v<View>(R.id.tvPaste).performClick()
        // The paste button's label changes once the clipboard text is taken in, so the next tap
        // asks for a reply.
        waitFor { v<TextView>(R.id.tvPaste).text == "回复" }
        Thread.sleep(500) // the button drops a second tap within 500 ms
    }

    /**
     * Built on the first bringMainToFront, then reused, so later calls pass new intents to the
     * same activity.
     */
    private var main: ActivityController<MainActivity>? = null

    /** Starter brings MainActivity to the front (REORDER_TO_FRONT) and its action runs once it is resumed. */
    private fun bringMainToFront() {
        // The app's request to come forward must be the next started activity, and it must target
        // MainActivity.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // An existing activity gets the intent between a pause and a resume, as the system
        // delivers it; otherwise a fresh activity is built with the intent and taken to resumed.
        main = main?.pause()?.newIntent(intent)?.resume() ?: Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Runs the main looper's posted work, so the action carried by the intent has happened
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The package list inside the purchase layout; tests read its data, item count and bound rows.
     */
    private fun packages() = v<View>(R.id.layoutVip).findViewById<RecyclerView>(R.id.recyclerView).adapter as FloatWindowVipAdapter

    /** A logged-in user who has used up the free replies asks for one: the buy page opens. */
    private fun openBuyPage() {
        // Zero trials leaves no free replies, so the next reply request must show the purchase
        // layout.
        server.user(signIn())!!.trials = 0
        openAndPaste("在吗")
        // This second tap, on the relabelled button, asks for the reply.
        v<View>(R.id.tvPaste).performClick()
        // Waiting for items as well as visibility makes sure the packages have arrived before
        // tests read them.
        waitFor { v<View>(R.id.layoutVip).visibility == View.VISIBLE && packages().itemCount > 0 }
    }

    @Test
    fun tapBallInPickerModeOpensNoPanel() {
        SpUtils.putBoolean("protocol_agree", true)
        v<View>(R.id.floatButton).performClick()
        // The bury event proves the tap was handled; in picker mode the ball itself stays visible.
        waitFor { server.buryEvents.any { it["page"] == "floatingBall" && it["behavior"] == "click" } }
        assertEquals(View.VISIBLE, v<View>(R.id.floatButton).visibility)
    }

    @Test
    fun replyFromTheBall() {
        val token = signIn()
        openAndPaste("今天加班好累啊")
        assertEquals(View.GONE, v<View>(R.id.floatButton).visibility)
        assertEquals("幽默风趣", v<TextView>(R.id.tvSelectStyle).text.toString())
        // Styles come in the order of the user's styles on the server; the second one, picked
        // next, must match styles[1] in the request.
        assertEquals(listOf("幽默风趣", "温柔体贴", "高情商"), texts(v(R.id.banner)))
        pick("温柔体贴")
        assertEquals("温柔体贴", v<TextView>(R.id.tvSelectStyle).text.toString())
        v<View>(R.id.tvPaste).performClick()
        waitFor { v<View>(R.id.group).visibility == View.VISIBLE }
        // The last conversation request carries the pasted question and the picked style's id.
        val asked = server.requests.last { it.path == "major/chat/conversations" }
        assertEquals("今天加班好累啊", asked.params["question"])
        assertEquals(server.user(token)!!.styles[1].id.toString(), asked.params["styleId"])
        val answer = v<TextView>(R.id.tvAnswer).text.toString()
        assertTrue(answer.contains("今天加班好累啊"))

        v<View>(R.id.ivCopy).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "已复制到剪贴板" }
        assertEquals(answer, ClipBoardUtil.getClipBoardText(app))
        // Copying the answer folds the panel back to the ball.
        assertEquals(View.VISIBLE, v<View>(R.id.floatButton).visibility)
    }

    @Test
    fun loggedOutReplyGoesToLogin() {
        openAndPaste("在吗")
        v<View>(R.id.tvPaste).performClick()
        // Logged out, asking for a reply keeps the ball showing, sends no conversation request and
        // sends the user to MainActivity, which opens one-key login.
        assertEquals(View.VISIBLE, v<View>(R.id.floatButton).visibility)
        bringMainToFront()
        assertEquals(ShanYanOneKeyActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(server.requests.none { it.path == "major/chat/conversations" })
    }

    @Test
    fun replyNeedsMembershipOrRepliesLeft() {
        val token = signIn()
        server.user(token)!!.trials = 0
        // Membership alone allows a reply even with zero trials left.
        server.setMember(token, true)
        openAndPaste("在吗")
        v<View>(R.id.tvPaste).performClick()
        waitFor { v<View>(R.id.group).visibility == View.VISIBLE }

        server.setMember(token, false)
        // Lets 500 ms pass so the paste button takes the next tap.
        Thread.sleep(500)
        v<View>(R.id.tvPaste).performClick()
        waitFor { v<View>(R.id.layoutVip).visibility == View.VISIBLE }
        // Only the member's request reached the server; the non-member tap showed the purchase
        // layout instead.
        assertEquals(1, server.requests.count { it.path == "major/chat/conversations" })
    }

    @Test
    fun buyFromTheWindowFailsBackToReply() {
        // Turns off the pre-ticked agreement, so the first buy tap is refused with a toast.
        GlobalConfigConstant.payMemberProtocolCheck = false
        // The reward row and its tip depend on the server's video view setting.
        server.videoViews = 2
        openBuyPage()
        // The second package starts selected.
        assertEquals(listOf(false, true, false, false), packages().data.map { it.select })
        val rv = v<View>(R.id.layoutVip).findViewById<RecyclerView>(R.id.recyclerView)
        // Binds each item into a fresh holder against rv, so every row's day price is read, not
        // only the rows laid out on screen.
        val dayPrices = (0 until packages().itemCount).map { i ->
            packages().createViewHolder(rv, packages().getItemViewType(i)).also { packages().bindViewHolder(it, i) }.itemView.findViewById<TextView>(R.id.tvDayPrice).text.toString()
        }
        // Each day price must be digits and dots followed by 元/天; on failure the message shows the
        // whole list.
        assertTrue(dayPrices.toString(), dayPrices.all { Regex("[0-9.]+元/天").matches(it) })
        assertEquals(View.VISIBLE, v<View>(R.id.llTopTip).visibility)
        assertEquals(View.VISIBLE, v<View>(R.id.clAliPayLayout).visibility)
        assertEquals(View.VISIBLE, v<View>(R.id.ivWxSelect).visibility)
        assertEquals(View.VISIBLE, v<View>(R.id.llReward).visibility)
        assertEquals("看1次视频，领取5次回复", v<TextView>(R.id.tvRewardTip).text.toString())

        v<View>(R.id.ivBuy).performClick()
        assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast())
        v<View>(R.id.ivProtocol).performClick()
        // Lets 500 ms pass before the second buy tap.
        Thread.sleep(500)
        v<View>(R.id.ivBuy).performClick()
        // Placing the order folds the window back to the ball while payment runs through
        // MainActivity.
        waitFor { v<View>(R.id.floatButton).visibility == View.VISIBLE }
        val order = server.orderList.single()
        // Package 12 is the pre-selected one; pay type 1, and scene and order source both "3",
        // mark a purchase from this window.
        assertEquals(listOf(12, 1, "3", "3"), listOf(order.pkg.id, order.payType, order.params["scene"], order.params["orderSourceFrom"]))

        bringMainToFront()
        // The payment fails here, and the window returns to the reply layout with the user still
        // not a member.
        assertTrue(ShadowToast.showedToast("支付失败"))
        assertEquals(View.VISIBLE, v<View>(R.id.layoutUse).visibility)
        assertEquals(View.GONE, v<View>(R.id.layoutVip).visibility)
        assertEquals(false, server.userList.single().member)
    }

    @Test
    fun buyPageLinksOpenInTheApp() {
        server.videoViews = 1
        openBuyPage()
        v<View>(R.id.tvProtocol).performClick()
        bringMainToFront()
        // The agreement link reaches the in-app web view through MainActivity.
        assertEquals(WebPath.MEMBERSHIP_AGREEMENT, shadowOf(app).nextStartedActivity.getStringExtra("url"))

        Thread.sleep(500) // the paste button drops a tap within 500 ms of the last one
        openAndPaste("在吗")
        v<View>(R.id.tvPaste).performClick()
        waitFor { v<View>(R.id.layoutVip).visibility == View.VISIBLE }
        // The reward row opens the usage guide with launchReward=true and an empty id.
        v<View>(R.id.llReward).performClick()
        bringMainToFront()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra("url")!!.startsWith(WebPath.GUIDE_USE + "?id=&launchReward=true"))
    }

    @Test
    fun dragMovesTheWindowAndAnOutsideTapFoldsIt() {
        // The drag moves the window through these layout params, so x and y are read before and
        // after.
        val params = ball.layoutParams as WindowManager.LayoutParams
        val (x, y) = params.x to params.y
        val t = SystemClock.uptimeMillis()
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300f, 100f, 0))
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150f, 150f, 0))
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 150f, 150f, 0))
        // The pointer went from (300, 100) to (150, 150), so dx = -150 and dy = +50, and the
        // params must become (x - 150, y + 50).
        assertEquals(listOf(x - 150, y + 50), listOf(params.x, params.y))

        FastIMEUtil.setFloatShowInputMethodPicker(false)
        v<View>(R.id.floatButton).performClick()
        assertEquals(View.GONE, v<View>(R.id.floatButton).visibility)
        // A touch outside the window folds the open panel back to the ball.
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
        assertEquals(View.VISIBLE, v<View>(R.id.floatButton).visibility)
    }

    @Test
    fun aWindowGoneWithItsServiceOrRefusedForWantOfOverlayPermissionShowsWhenShownAgain() {
        val window = FloatWindowHelper.helper.getFloatWindow()
        val wm = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
        // Destroying the service takes the window away with it.
        service.destroy()
        assertFalse(window.isFloatWindowShow())

        // Without overlay permission the show request adds nothing, even after the main looper has
        // run.
        ShadowSettings.setCanDrawOverlays(false)
        service = Robolectric.buildService(FloatWindowService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, FloatWindowService::class.java), service.get().onBind(Intent()))
        window.showFloatWindow()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(window.isFloatWindowShow())
        ShadowSettings.setCanDrawOverlays(true)
        // Once permission is granted, a second request through the same helper brings the window
        // back.
        window.showFloatWindow()
        waitFor { wm.views.any { it is DraggableFrameLayout } }
        assertTrue(window.isFloatWindowShow())
    }
}
