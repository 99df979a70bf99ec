/*
 * Drives the purchase panel inside the keyboard, using KeyboardTest's keyboard helper. The panel
 * is opened from the keyboard's settings and pays the chosen package only after the agreement is
 * ticked and the user is logged in. The tests also cover the offers shown on the first close:
 * buy-one-get-one, a check-in package, or the discount for a member. Each panel state is
 * recognised by a view id only it shows, and orders are checked against the test server's order
 * list.
 */
package com.zendelia.miraclekeyboard

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.adapter.ImeVipPackageAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class KeyboardBuyJobsTest : KeyboardTest() {
    /** The keyboard's settings, then "buy VIP": the purchase panel (state 2). */
    private fun openBuyPanel(): Keyboard {
        val kb = openKeyboard()
        kb.click(R.id.ivSetting)
        kb.click(R.id.llBuyVip)
        // The panel is ready once the intercept layout shows and the fourth package row exists.
        waitFor { kb.panel(R.id.cl_intercept) && kb.item(R.id.recyclerView, 3) != null }
        return kb
    }

    @Test
    fun j21ThePanelPaysTheChosenPackageOnlyAfterAgreementAndLogin() {
        val kb = openBuyPanel()
        val pkgs = (kb.view<RecyclerView>(R.id.recyclerView).adapter as ImeVipPackageAdapter).data
        assertEquals(listOf("月度会员", "季度会员", "永久会员", "连续包月"), pkgs.map { it.name })
        // Package 12 starts selected, with WeChat as the pay method.
        assertEquals(12, pkgs.single { it.select }.id)
        assertTrue(kb.view<RadioButton>(R.id.rbWechat).isChecked)

        kb.click(R.id.llBuyBtn)
        assertEquals("请阅读并勾选会员服务协议", kb.text(R.id.toast)) // the keyboard's own toast, the app being in the background
        kb.click(R.id.ivProtocol)
        pass()
        // Logged out, with no paid order on the device: the app opens for login.
        kb.click(R.id.llBuyBtn)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // Logged out, the buy tap opens MainActivity and places no order.
        assertEquals(MainActivity::class.java.name, startedActivity())
        assertTrue(server.orderList.isEmpty())

        val token = signIn("13800138021")
        pass()
        kb.click(R.id.llBuyBtn)
        waitFor { server.orderList.isNotEmpty() }
        val order = server.orderList.single()
        assertEquals(12, order.pkg.id)
        assertEquals(1, order.payType)
        // Order source 17 marks a purchase from this panel; the user stays a non-member because
        // the payment never completes.
        assertEquals("17", order.params["orderSourceFrom"])
        assertEquals(server.user(token)!!.id, order.userId)
        pass()
        assertFalse(server.user(token)!!.member)
    }

    @Test
    fun j22FirstCloseOffersBuyOneGetOneWhichPaysItsPackageAndClosesToTheKeyboard() {
        val token = signIn("13800138022")
        val kb = openBuyPanel()
        kb.click(R.id.ivClose)
        waitFor { kb.panel(R.id.tvMidTip) }
        // A signed-in non-member's first close shows buy-one-get-one, and its package survives
        // reopening the keyboard.
        assertTrue(kb.text(R.id.tvMidTip), kb.text(R.id.tvMidTip).startsWith("买1送1"))
        val name = kb.text(R.id.tvName)
        kb.reopen() // the keyboard shown again keeps the offer and its package
        assertEquals(name, kb.text(R.id.tvName))
        kb.click(R.id.flProtocol)
        kb.click(R.id.ivBuy)
        waitFor { server.orderList.isNotEmpty() }
        val order = server.orderList.single()
        assertEquals(11, order.pkg.id)
        // Package 11 with giveAway true and order source 21 marks the gift order.
        assertEquals("true", order.params["giveAway"])
        assertEquals("21", order.params["orderSourceFrom"])
        assertEquals(server.user(token)!!.id, order.userId)

        kb.click(R.id.ivClose)
        // Closing the offer returns the keyboard to the style list.
        assertTrue(kb.panel(R.id.rvStyle))
    }

    @Test
    fun j22WithACheckInPackageOnOfferTheFirstCloseOffersItInItsOwnPanel() {
        // With check-in packages on, the first close offers a single check-in package, 21, in its
        // own panel.
        server.clockInPackages = true
        val token = signIn("13800138024")
        val kb = openBuyPanel()
        kb.click(R.id.ivClose)
        waitFor { kb.panel(R.id.tv_clock_day) && kb.item(R.id.recyclerView, 0) != null }
        assertEquals("延续打卡21天", kb.text(R.id.tv_clock_day))
        assertEquals(1, kb.view<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        kb.click(R.id.flProtocol)
        kb.click(R.id.llBuyBtn)
        waitFor { server.orderList.isNotEmpty() }
        val order = server.orderList.single()
        assertEquals(21, order.pkg.id)
        assertEquals("true", order.params["giveAway"])
        assertEquals(server.user(token)!!.id, order.userId)
    }

    @Test
    fun j21WithoutAnInterceptOfferTheFirstCloseShowsTheDiscountAndTheNextReturns() {
        val token = signIn("13800138023")
        // A member gets no intercept offer: the first close shows the discount layout with the
        // monthly package, and the next returns to the styles.
        server.setMember(token, true)
        val kb = openBuyPanel()
        kb.click(R.id.ivClose)
        waitFor { kb.view<View>(R.id.cl_intercept).isShown }
        assertEquals("月度会员", kb.text(R.id.tv_name))
        pass()
        kb.click(R.id.ivClose)
        waitFor { kb.panel(R.id.rvStyle) }
    }
}
