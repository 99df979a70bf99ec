/*
 * Drives MyStyleActivity under Robolectric against AppTest's server, checking that a user's style
 * list, tap-to-read, drag-to-reorder and drag-to-delete all reach the server and show in the list.
 * Each test logs a fresh phone number in, arranges the styles on the server through view models,
 * builds the activity and then acts through real touch events on its RecyclerView. The drag helper
 * pauses the Choreographer and moves the main looper on in 50 ms steps, drawing the list into an
 * off-screen bitmap after each step, so ItemTouchHelper sees frames the way it would on a screen.
 * overDeleteRegion's target is only meaningful once a drag has started, so drag asks for it after
 * the long press.
 */
package com.zendelia.miraclekeyboard

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.ui.activity.KeyBoardAuthActivity
import com.zendelia.miraclekeyboard.ui.activity.MyStyleActivity
import com.zendelia.miraclekeyboard.viewmodel.MainViewmodel
import com.zendelia.miraclekeyboard.viewmodel.MyStyleViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job J14: the user's styles in MyStyleActivity. */
class MyStyleJobsTest : AppTest() {
    /**
     * Receiver for drainStarted; the tests read it for the intents the app asked to start.
     */
    private val started = mutableListOf<Intent>()

    @Before
    fun agree() {
        // Marks the agreement as accepted before each test, so the pages under test do not stop at
        // the protocol dialog.
        SpUtils.putBoolean("protocol_agree", true)
    }

    @Test
    fun myStylesShowReadOnTapReorderAndDeleteByDragging() {
        val token = login("13900139001")
        // A fresh user starts with three styles, and adding 104 makes four; the test waits for the
        // server to hold all four before opening the page, so the list is built with them.
        MainViewmodel().addStyle(104)
        waitFor { server.user(token)!!.styles.size == 4 }
        val page = Robolectric.buildActivity(MyStyleActivity::class.java).setup().get()
        val list = page.viewBinding.rvMyStyle
        // Five adapter items for four styles: the adapter keeps one row beyond the styles, and the
        // two-item wait in the next test matches this.
        waitFor { list.adapter?.itemCount == 5 }
        assertEquals(listOf("幽默风趣", "温柔体贴", "高情商", "文艺青年"), (0..3).map { name(list, it) })
        // The newly added style is the last row and is the one that carries the new flag.
        assertTrue(row(list, 3).findViewById<View>(R.id.iv_flag).isVisible)

        row(list, 3).performClick()
        // Tapping the flagged row clears newFlag for that style on the server and opens
        // KeyBoardAuthActivity.
        waitFor { !server.user(token)!!.styles[3].newFlag }
        assertTrue(started.drainStarted().any { it.component?.className == KeyBoardAuthActivity::class.java.name })

        // The target is read after the long press, so it is row 0's centre as laid out at that
        // moment; moving row 2 (style 103) there puts it first, giving 103, 101, 102, 104.
        drag(list, 2) { row(list, 0).let { it.left + it.width / 2f to it.top + it.height / 2f } }
        waitFor { server.user(token)!!.styles.map { it.style.id } == listOf(103, 101, 102, 104) }
        assertEquals("高情商", name(list, 0))

        // Row 1 now holds style 101; dropping it on the delete region removes it on the server,
        // leaving 103, 102, 104, and the adapter falls to four items.
        drag(list, 1) { overDeleteRegion(page, list, 1) }
        waitFor { server.user(token)!!.styles.map { it.style.id } == listOf(103, 102, 104) }
        waitFor { toast() == "删除成功" && list.adapter?.itemCount == 4 }
    }

    @Test
    fun theLastStyleCannotBeDragged() {
        val token = login("13900139002")
        val styles = server.user(token)!!.styles
        val vm = MyStyleViewModel()
        // Deletes the first two of the three starting styles, leaving one, so the list shows two
        // items.
        styles.take(2).forEach { vm.deleteStyle(it.id.toString(), {}, {}) }
        waitFor { styles.size == 1 }
        val page = Robolectric.buildActivity(MyStyleActivity::class.java).setup().get()
        val list = page.viewBinding.rvMyStyle
        waitFor { list.adapter?.itemCount == 2 }
        drag(list, 0) {
            // Checked inside the target lambda, that is after the long press: with one style left,
            // the delete region must stay hidden.
            assertFalse(page.viewBinding.tvDeleteRegion.isVisible)
            overDeleteRegion(page, list, 0)
        }
        // The style is still there, and no delete request for its id was logged.
        assertEquals(1, styles.size)
        assertTrue(server.requests.none { it.path == "major/userMessageStyle/deleteMessageStyle" && it.params["userMessageStyleId"] == styles[0].id.toString() })
    }

    private fun name(list: RecyclerView, i: Int) = row(list, i).findViewById<TextView>(R.id.tv_style).text.toString()

    /** Where the finger must go for row [i] to reach the delete region (it shows once a drag starts). */
    private fun overDeleteRegion(page: MyStyleActivity, list: RecyclerView, i: Int): Pair<Float, Float> {
        // Both y values are window coordinates, so subtracting the list's top turns the region's
        // top into list coordinates.
        val region = IntArray(2).also { page.viewBinding.tvDeleteRegion.getLocationInWindow(it) }[1]
        val top = IntArray(2).also { list.getLocationInWindow(it) }[1]
        val v = row(list, i)
        // The finger holds the row at its centre, so ending half a row above the region's top plus
        // 20 px puts the row's bottom edge 20 px inside it: region 1500, list 200, rows 100 tall
        // gives 1500 - 200 - 50 + 20 = 1270.
        return v.left + v.width / 2f to region - top - v.height / 2f + 20f
    }

    /**
     * Long-presses row [from] and drags it to the point [to] gives (list coordinates, read once the drag has
     * started), drawing each frame as the screen would, and lifts the finger there.
     */
    private fun drag(list: RecyclerView, from: Int, to: () -> Pair<Float, Float>) {
        val v = row(list, from)
        val x0 = v.left + v.width / 2f
        val y0 = v.top + v.height / 2f
        val t = SystemClock.uptimeMillis()
        // ItemTouchHelper is an ItemDecoration, so drawing the list runs its onDraw, which places
        // the held row; the bitmap only gives the draw somewhere to go.
        val screen = Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888))
        fun frame() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            list.draw(screen)
        }
        fun send(action: Int, x: Float, y: Float) {
            // Every event shares the down time t but carries the current clock, which frame() has
            // moved on by 50 ms since the last event.
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0))
            frame()
        }
        // Frames come as the clock moves: ItemTouchHelper asks for one after another while an item is
        // held past the list's edge.
        ShadowChoreographer.setPaused(true)
        send(MotionEvent.ACTION_DOWN, x0, y0)
        // Longer than the long-press timeout, so the drag has started before any move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        val (x1, y1) = to()
        // Ten even steps: step k is the start plus k tenths of the way, so from y 250 to y 50 the
        // finger passes 230, 210, … 50, with a frame after each one.
        for (k in 1..10) send(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * k / 10, y0 + (y1 - y0) * k / 10)
        send(MotionEvent.ACTION_UP, x1, y1)
        // Twenty more frames (one second of clock) let the drop settle and the reorder or delete
        // call go out before the Choreographer runs freely again.
        repeat(20) { frame() }
        ShadowChoreographer.setPaused(false)
    }
}
