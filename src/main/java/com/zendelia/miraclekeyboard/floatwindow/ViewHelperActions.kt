/*
 * Builds the callbacks that ViewHelper wires into its float window: launch actions and their
 * failure counterparts, the payment flow, the drag listener and the style-pick callback. The
 * factories take the ViewHelper so their lambdas read and write its state, such as processPay,
 * selectStyle, binding and the window fields, when they run later rather than when they are built.
 * Every failure action except the payment one is empty.
 */
package com.zendelia.miraclekeyboard.floatwindow

import android.view.MotionEvent
import com.blankj.utilcode.util.ActivityUtils
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.floatwindow.utils.TouchUtils
import com.zendelia.miraclekeyboard.floatwindow.widget.DraggableFrameLayout
import com.zendelia.miraclekeyboard.ui.adapter.MainStyleAdapter
import com.zendelia.miraclekeyboard.ui.adapter.MainStyleBannerAdapter
import com.zendelia.miraclekeyboard.utils.openWeb
import com.zendelia.miraclekeyboard.utils.pay.PayHelper
import com.zendelia.miraclekeyboard.utils.pay.core.PayProcessListener
import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest
import com.zendelia.miraclekeyboard.utils.sendMessageWithData

/*
 * The actions ViewHelper hands to Starter.launch: each runs once MainActivity is in front, which
 * handles float_login, vip_protocol and to_guide_use_watch_reward. The window has already folded,
 * so a failed start leaves nothing to undo, except a payment, which is reported as failed.
 */

internal val loginAction: () -> Unit = { sendMessageWithData("float_login") }

internal val loginFailAction: () -> Unit = {}

/**
 * Pays in the foreground app; the result, or a missing pay app, brings the window back to its use page.
 */
internal fun payStartAction(helper: ViewHelper, payData: Pair<PayParamBean?, String?>?): () -> Unit = {
    helper.processPay = true
    PayHelper.CLIENT.addProcessListener(object : PayProcessListener {
        // Only an explicit false reports failure. A null or true result lets the payment go on to
        // its own result callbacks.
        override fun checkClient(payRequest: PayRequest?, clientEnable: Boolean?) {
            if (clientEnable == false) helper.payResult(false)
        }
        // processPay was set before the listener was added, so it is already true when any of
        // these results calls payResult.
        override fun paySuccess(payRequest: PayRequest?) = helper.payResult(true)
        override fun payFailed(payRequest: PayRequest?) = helper.payResult(false)
        override fun payCancel(payRequest: PayRequest?) = helper.payResult(false)
    }).launch(PayRequest(helper.getNewPayType(), payData?.first, payData?.second))
}

/**
 * This runs when the start fails, so the payment never began. It is reported as a failed payment,
 * the same as payFailed.
 */
internal fun payErrorAction(helper: ViewHelper, payData: Pair<PayParamBean?, String?>?): () -> Unit = {
    helper.payResult(false)
}

internal fun protocolClickAction(helper: ViewHelper): () -> Unit = { sendMessageWithData("vip_protocol") }

internal val protocolFailAction: () -> Unit = {}

/**
 * Runs after the start succeeded, so the page opens on whichever activity is then on top.
 */
internal val authProtocolAction: () -> Unit = {
    openWeb(ActivityUtils.getTopActivity(), WebPath.AUTO_MEMBERSHIP_AGREEMENT, "自动续费协议")
}

internal val authProtocolFailAction: () -> Unit = {}

internal fun rewardAction(helper: ViewHelper): () -> Unit = { sendMessageWithData("to_guide_use_watch_reward") }

internal val rewardFailAction: () -> Unit = {}

/**
 * Every touch on the window goes to TouchUtils, which drags it.
 */
internal fun floatTouchListener(touch: TouchUtils, helper: ViewHelper) = object : DraggableFrameLayout.OnFloatTouchListener {
    override fun onTouch(ev: MotionEvent) {
        // If parent, windowManager or windowParams is null, the event is dropped and nothing
        // moves.
        val parent = helper.parent ?: return
        val windowManager = helper.windowManager ?: return
        val windowParams = helper.windowParams ?: return
        touch.updateFloat(parent, ev, windowManager, windowParams)
    }
}

/**
 * A style tap selects it on every page and shows its name.
 */
internal fun styleAdapterCallback(helper: ViewHelper): (MutableList<List<ChatStyleEntity>>?, ChatStyleEntity, MainStyleAdapter, MainStyleBannerAdapter, Int) -> Unit =
    { pages, item, _, bannerAdapter, _ ->
        pages?.forEach { page -> page.forEach { it.select = it === item } }
        helper.selectStyle = item
        helper.binding?.layoutUse?.tvSelectStyle?.text = item.styleName
        bannerAdapter.notifyDataSetChanged()
    }
