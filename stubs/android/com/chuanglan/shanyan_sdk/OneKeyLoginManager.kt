// Stand-in for the unserved ShanYan one-key login SDK (com.chuanglan.shanyan_sdk): opens a plain auth page and hands the app's login listener a fresh random token.
package com.chuanglan.shanyan_sdk

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import android.widget.CheckBox
import com.blankj.utilcode.util.Utils
import com.chuanglan.shanyan_sdk.listener.ActionListener
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity
import org.json.JSONObject
import java.util.UUID

/**
 * Needs no init with an app id here, while the ShanYan SDK must be initialised before getPhoneInfo
 * or openLoginAuth will work.
 */
class OneKeyLoginManager private constructor() {
    internal var config = ShanYanUIConfig.Builder().build()
    internal var openListener: OpenLoginAuthListener? = null
    internal var loginListener: OneKeyLoginListener? = null
    private var actionListener: ActionListener? = null
    private var finishAfterLogin = false
    internal var page: ShanYanOneKeyActivity? = null

    /** Pre-fetch: 1022 with the SIM operator's name. */
    fun getPhoneInfo(listener: GetPhoneInfoListener) =
        listener.getPhoneInfoStatus(1022, JSONObject().put("operator", operator(Utils.getApp())).toString())

    /**
     * The landscape config is ignored in this stub; the SDK switches to it when the auth page is
     * shown in landscape.
     */
    fun setAuthThemeConfig(portrait: ShanYanUIConfig, landscape: ShanYanUIConfig?) {
        config = portrait
    }

    /** The page reports 1000 to open once it is created; a page that cannot be started reports 1001. */
    fun openLoginAuth(isFinish: Boolean, open: OpenLoginAuthListener, login: OneKeyLoginListener) {
        finishAfterLogin = isFinish
        openListener = open
        loginListener = login
        val app = Utils.getApp()
        runCatching {
            app.startActivity(Intent(app, ShanYanOneKeyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }.onFailure { open.getOpenLoginAuthStatus(1001, it.toString()) }
    }

    fun setActionListener(listener: ActionListener) {
        actionListener = listener
    }

    fun finishAuthActivity() {
        page?.finish()
    }

    /** The open page's privacy box (a detached one when no page is open). */
    val privacyCheckBox: CheckBox
        get() = page?.checkBox ?: CheckBox(Utils.getApp())

    /** With the privacy box ticked, answers 1000 and {"token": a new random token}; otherwise only the action listener hears of it. */
    fun performLoginClick() {
        val page = page ?: return
        val checked = page.checkBox.isChecked
        actionListener?.onAction(3, if (checked) 1 else 0, if (checked) "checked" else "privacy not checked")
        if (!checked) return
        setLoadingVisibility(true)
        // The token is a random UUID rather than one the operator issued, so the ShanYan server
        // cannot turn it into a phone number as it does with the SDK's token.
        loginListener?.getOneKeyLoginStatus(1000, JSONObject().put("token", UUID.randomUUID().toString()).toString())
        if (finishAfterLogin) finishAuthActivity()
    }

    fun setLoadingVisibility(visible: Boolean) {
        page?.loading?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The operator's terms the stand-in can name: the SIM operator, with no page behind it. */
    fun getOperatorInfo(context: Context): String =
        JSONObject().put("protocolName", "${operator(context)}认证服务条款").put("protocolUrl", "about:blank").toString()

    private fun operator(context: Context) =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simOperatorName.orEmpty()

    companion object {
        private val manager = OneKeyLoginManager()

        @JvmStatic
        fun getInstance() = manager
    }
}
