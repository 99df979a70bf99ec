/*
 * Checks the retention offer that the launcher's uninstall shortcut leads to. openOffer builds
 * SplashActivity so the three dynamic shortcuts are published, launches MainActivity with the
 * uninstall shortcut's intent, waits for it to ask for InterceptorVipActivity, and builds that
 * activity from the captured intent. One test follows the offer's countdown until it closes itself
 * and the version check runs; the other makes a payment fail and checks that the offer stays open.
 * Every MainActivity built is kept in mains so that close can tear it down after the test.
 */
package com.zendelia.miraclekeyboard

import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.ui.SplashActivity
import com.zendelia.miraclekeyboard.ui.activity.InterceptorVipActivity
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Job J15: the launcher shortcuts and the retention offer they open. */
class OfferJobsTest : AppTest() {
    private val started = mutableListOf<Intent>()
    /**
     * Every home built by openOffer, kept so that close can destroy it.
     */
    private val mains = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun agree() {
        SpUtils.putBoolean("protocol_agree", true)
    }

    /** Closes the homes, so that no later test's events reach them. */
    @After
    fun close() = mains.forEach { runCatching { it.pause().stop().destroy() } }

    @Test
    fun uninstallShortcutOpensTheOfferWhoseTimerClosesItIntoTheUpdateCheck() {
        val offer = openOffer().second
        waitFor { server.buryEvents.any { it["page"] == "uninstallPage" } }
        // Exactly one uninstallPage event is reported, with extendParam1 of 3.
        assertEquals("3", server.buryEvents.single { it["page"] == "uninstallPage" }["extendParam1"])
        // While the offer is open, no version check has been requested.
        assertTrue(server.requests.none { it.path == "major/version" })
        val b = offer.get().viewBinding
        assertEquals(listOf("永久会员惊喜价", "0.75折", "一次付费，终身使用", "现在拿下", "￥398"),
            listOf(b.tvTitle, b.tvTitle2, b.tvPackTip, b.tvBtn, b.tvOriginPrice).map { it.text.toString() })
        assertTrue(b.tvTip.text.contains("还剩 49 份"))

        b.tvJump.performClick()
        // tvJump reveals the content panel, whose price then loads.
        assertTrue(b.rlContent.isVisible)
        waitFor { b.tvPrice.text.toString() == "￥29.9" }
        // Back does not close the offer: a minute later the countdown reads 08 minutes and the
        // activity is still open.
        offer.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertEquals("08", b.countDownView.tvMinute.text.toString())
        assertFalse(offer.get().isFinishing)

        // Nine more minutes (ten in all) run the timer out; the offer finishes, and only then is
        // major/version requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9))
        assertTrue(offer.get().isFinishing)
        waitFor { server.requests.any { it.path == "major/version" } }
    }

    @Test
    fun aFailedPaymentAfterTheAgreementKeepsTheOfferOpen() {
        val (main, offer) = openOffer()
        val b = offer.get().viewBinding
        b.rbAli.performClick()
        b.btnPay.performClick()
        // Confirms the agreement dialog that the pay button opens.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { server.orderList.isNotEmpty() }
        // The single order is for package 31 with pay type 2, sent with orderSourceFrom 22 and
        // uninstallIntercept true.
        assertEquals(listOf(31, 2, "22", "true"), server.orderList.single().let { listOf(it.pkg.id, it.payType, it.params["orderSourceFrom"], it.params["uninstallIntercept"]) })
        resumeForStarter(main, started)
        waitFor { toast() == "支付失败" }
        assertFalse(offer.get().isFinishing)
        // The failed order stays unpaid on the server.
        assertFalse(server.orderList.single().paid)
    }

    /** Opens home from the launcher's "卸载" shortcut, as SplashActivity made it, and then the offer it starts. */
    private fun openOffer(): Pair<ActivityController<MainActivity>, ActivityController<InterceptorVipActivity>> {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager::class.java)
        // SplashActivity publishes its shortcuts after it starts, so the test waits for all three.
        waitFor { shortcuts.dynamicShortcuts.size == 3 }
        val uninstall = shortcuts.dynamicShortcuts.single { it.shortLabel == "卸载" }.intent!!
        // Discards what the splash started, so the search below only sees intents that
        // MainActivity sent.
        started.drainStarted()
        started.clear()
        val main = Robolectric.buildActivity(MainActivity::class.java, uninstall).setup().also { mains += it }
        // Drains again on every call and picks the InterceptorVipActivity intent from what was
        // drained.
        val intent = { started.drainStarted().find { it.component?.className == InterceptorVipActivity::class.java.name } }
        waitFor { intent() != null }
        return main to Robolectric.buildActivity(InterceptorVipActivity::class.java, intent()).setup()
    }
}
