/*
 * Exposes native features to a WebView page through @JavascriptInterface methods. Methods that
 * return a value answer the script synchronously, while methods taking a DSBridge
 * CompletionHandler answer later by calling complete. The bridge holds its WebViewFragment only
 * weakly, so every call re-reads the reference and quietly does nothing once the fragment is gone.
 * Work that touches views goes through launchUI, which posts it to the fragment's activity UI
 * thread. Generic JSON commands sent to callNative are decoded into a JsProtocol and offered to
 * the registered parsers in order. Several methods read and write process-wide state in
 * GlobalConfigConstant and SpUtils.
 */
package com.zendelia.miraclekeyboard.ui.web

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.frame.basic.base.ktx.GSON
import com.frame.basic.base.ui.toast.normalToast
import com.frame.basic.base.utils.ClipBoardUtil
import com.frame.basic.base.utils.SpUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.constant.CacheKey
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.floatwindow.FloatWindowHelper
import com.zendelia.miraclekeyboard.http.HeaderInterceptor
import com.zendelia.miraclekeyboard.inputmethod.FastIMEUtil
import com.zendelia.miraclekeyboard.net.NetworkService
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.login.LoginUtils
import com.zendelia.miraclekeyboard.ui.web.entities.JsProtocol
import com.zendelia.miraclekeyboard.ui.web.entities.LoginParamsBean
import com.zendelia.miraclekeyboard.ui.web.parser.ChooseImageParser
import com.zendelia.miraclekeyboard.ui.web.parser.JsParser
import com.zendelia.miraclekeyboard.utils.checkImeIsActivate
import com.zendelia.miraclekeyboard.utils.exitLogin
import com.zendelia.miraclekeyboard.utils.handleDeepLink
import com.zendelia.miraclekeyboard.utils.openKeyboardSetting
import com.zendelia.miraclekeyboard.utils.openWeb
import com.zendelia.miraclekeyboard.utils.openWxApp
import com.zendelia.miraclekeyboard.utils.sendMessageWithData
import com.zendelia.miraclekeyboard.utils.pay.PayHelper
import com.zendelia.miraclekeyboard.utils.pay.PayParams
import com.zendelia.miraclekeyboard.utils.pay.PayStatus
import com.zendelia.miraclekeyboard.utils.pay.PayType
import com.zendelia.miraclekeyboard.utils.pay.PayVM
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import wendu.dsbridge.CompletionHandler

class JSBridge(fragment: WebViewFragment) {
    /**
     * Weak, so each method calls get() again and treats null as the page being gone, skipping its
     * work.
     */
    private val fragmentRef: WeakReference<WebViewFragment> = WeakReference(fragment)
    /**
     * Scanned in insertion order by callNative; the first parser whose onParse returns true ends
     * the scan.
     */
    private val parsers: MutableList<JsParser> = mutableListOf()

    /**
     * Echoes the script's argument back with a marker appended, returned directly on the calling
     * bridge thread.
     */
    @JavascriptInterface
    fun testSyn(msg: Any): String {
        return msg.toString() + "［syn call］"
    }

    /**
     * Asynchronous counterpart of testSyn: the reply goes through handler.complete instead of a
     * return value, here immediately.
     */
    @JavascriptInterface
    fun testAsyn(msg: Any, handler: CompletionHandler<String>) {
        handler.complete(msg.toString() + " [ asyn call]")
    }


    /**
     * Runs after the property initializers, so parsers already exists; the image parser is the
     * only one registered, so callNative handles nothing else.
     */
    init {
        parsers += ChooseImageParser(fragment)
    }

    @JavascriptInterface
    fun callNative(data: Any) {
        LogUtils.e(data)
        // Only the JSON decoding is guarded, and a malformed payload is swallowed with no reply to
        // the script. Exceptions inside the posted block happen later and are outside this
        // runCatching.
        runCatching {
            val dataInfo = data.toString()
            val protocol: JsProtocol = Gson().fromJson(dataInfo, JsProtocol::class.java)
            launchUI {
                // return@launchUI leaves the lambda at the first parser that claims the protocol;
                // if none claims it, the call does nothing.
                parsers.forEach { if (it.onParse(protocol)) return@launchUI }
            }
        }
    }

    private fun launchUI(action: () -> Unit) {
        // If the fragment was collected or is detached (activity null), the action is dropped
        // without running.
        fragmentRef.get()?.activity?.runOnUiThread {
            action()
        }
    }

    /**
     * 关闭键盘
     */
    private fun closeKeyBoard() {
        launchUI {
            // The activity is looked up again inside the posted block, because it may have gone
            // between posting and running.
            fragmentRef.get()?.activity?.let {
                KeyboardUtils.hideSoftInput(it)
            }
        }
    }

    /**
     * 加载下一级网页
     */
    @JavascriptInterface
    fun jumpUrl(url: Any) {
        // The keyboard hide is only posted, so the new page may open before it takes effect. The
        // third argument falls back to an empty string when the fragment is gone.
        closeKeyBoard()
        openWeb(fragmentRef.get()?.context, url.toString(), fragmentRef.get()?.getString(R.string.app_name) ?: "")
    }

    /**
     * 关闭当前网页
     */
    @JavascriptInterface
    fun closeWeb(msg: Any) {
        // Runs on the calling thread rather than through launchUI; msg is ignored.
        fragmentRef.get()?.activity?.finish()
    }

    @JavascriptInterface
    fun logOut(msg: Any) {
        LogUtils.e("退出登录")
        launchUI {
            exitLogin()
        }
    }

    /**
     * 拔打电话
     */
    @JavascriptInterface
    fun callPhone(phone: Any?) {
        // A null argument becomes the text "null" through toString and still reaches the dial
        // intent.
        launchUI {
            ActivityUtils.startActivity(IntentUtils.getDialIntent(phone.toString()))
        }
    }

    /**
     * 状态栏高度，px 转 dp后的值
     */
    @JavascriptInterface
    fun getStatusBarHeight(msg: Any): Int {
        // Example: a 72 px status bar at density 3.0 returns 24; px2dp rounds the result to an
        // Int.
        return SizeUtils.px2dp(BarUtils.getStatusBarHeight().toFloat())
    }

    /**
     * 获取app统一请求头信息
     */
    @JavascriptInterface
    fun getAppHeader(msg: Any): String {
        // Serialises whatever the HTTP interceptor's getCommonHeader returns, so page requests can
        // carry the same values as native ones.
        return GsonUtils.toJson(HeaderInterceptor().getCommonHeader())
    }

    /**
     * 获取token
     */
    @JavascriptInterface
    fun getToken(msg: Any): String {
        // Never returns null; with no stored token the script gets "".
        return SpUtils.getString(CacheKey.TOKEN, "") ?: ""
    }

    /**
     * 调用支付功能
     */
    @JavascriptInterface
    fun invokePay(msg: Any, handler: CompletionHandler<Boolean>) {
        // If decoding fails, handler.complete is never called and the script's callback stays
        // pending.
        runCatching {
            val payData = GSON.fromJson(msg.toString(), PayParamBean::class.java)
            launchUI {
                fragmentRef.get()?.let {
                    // Example: payType 1 selects WEI_PAY, 2 selects ALI_PAY, and any other value,
                    // including 0, selects UN_KNOW.
                    val payType = when (payData.payType) {
                        1 -> PayType.WEI_PAY
                        2 -> PayType.ALI_PAY
                        else -> PayType.UN_KNOW
                    }
                    // The raw JSON text travels with the parsed bean, starting at PayStatus.PRE.
                    val payParams = PayParams(payData, payType, PayStatus.PRE, msg.toString())
                    // The first callback replies true and the other two reply false.
                    // viewLifecycleOwner is only available while the fragment's view exists, which
                    // is one reason this runs on the UI thread.
                    PayVM.pay(it.viewLifecycleOwner, payParams, {
                        handler.complete(true)
                    }, {
                        handler.complete(false)
                    }, {
                        handler.complete(false)
                    })
                    //reset
                    GlobalConfigConstant.payFrom = 0
                }
            }
        }
    }

    /**
     * 开启悬浮窗
     */
    @JavascriptInterface
    fun getFloatWindowPermission(msg: Any, handler: CompletionHandler<Boolean>) {
        // Hides the keyboard directly on the calling thread, unlike closeKeyBoard.
        KeyboardUtils.hideSoftInput(fragmentRef.get()?.activity)
        fragmentRef.get()?.apply {
            // With no activity, return@apply skips the settings flow and the handler is never
            // completed.
            goSettingsOpenFloatWindowOverlay(activity ?: return@apply) {
                if (it) {
                    // When permission is granted, getPermission is called in a fresh MainScope and
                    // failures are only printed; the handler completes without waiting for it.
                    MainScope().launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
                        NetworkService.homeService.run {
                            getPermission()
                        }
                    }
                }
                handler.complete(it)
            }
        }
    }

    @JavascriptInterface
    fun isFloatWindowShow(msg: Any, handler: CompletionHandler<Boolean>) {
        val fragment = fragmentRef.get()
        // When the fragment or its activity is missing, no reply is sent at all.
        if (fragment != null && fragment.activity != null) {
            handler.complete(FloatWindowHelper.helper.getFloatWindow().isFloatWindowShow())
        }
    }

    /**
     * 判断用户是否已经得到悬浮窗权限
     * 区别于 isFloatWindowShow
     */
    @JavascriptInterface
    fun hasFloatWindowPermission(msg: Any): Boolean {
        // Answers synchronously from the system draw-overlay grant, so no UI-thread hop is needed.
        return PermissionUtils.isGrantedDrawOverlays()
    }

    /**
     * 设置剪切信息
     */
    @JavascriptInterface
    fun setClipMessage(msg: Any) {
        // Skipped entirely when the page is gone; the text is forwarded unchanged.
        fragmentRef.get()?.let {
            if (it.activity != null) {
                launchUI {
                    FloatWindowHelper.helper.getFloatWindow().setClipText(msg.toString())
                }
            }
        }
    }

    /**
     * 设置clipMessage后需要打开悬浮窗
     */
    @JavascriptInterface
    fun openFloatWindow(msg: Any) {
        launchUI {
            // Does not check that clip text was set first.
            FloatWindowHelper.helper.getFloatWindow().expandFloatWindow(isShowClip = true)
        }
    }

    @JavascriptInterface
    fun invokeLogin(msg: Any) {
        LogUtils.e("登录参数--->$msg")
        val loginParamsBean = GSON.fromJson(msg.toString(), LoginParamsBean::class.java)
        // Stored in a static field on WebViewFragment as text, even when the activity is gone and
        // login never starts.
        WebViewFragment.loginParams = loginParamsBean.callIdTime.toString()
        fragmentRef.get()?.activity?.let {
            launchUI {
                // A null from defaults to 0.
                LoginUtils.login(it, loginParamsBean.from ?: 0)
            }
        }
    }

    /**
     * 获取用户性别
     */
    @JavascriptInterface
    fun getUserSex(msg: Any): String? {
        // Defaults to "1" when no value is cached.
        return SpUtils.getString(CacheKey.sex, "1")
    }

    /**
     * 获取剪切板信息
     */
    @JavascriptInterface
    fun getClipboardData(msg: Any): String? {
        // With a collected fragment, a null context is passed on.
        return ClipBoardUtil.getClipBoardText(fragmentRef.get()?.context)
    }

    @JavascriptInterface
    fun webPaymentResult(msg: Any) {
        LogUtils.e(msg)
        launchUI {
            val jsonObject = JsonParser.parseString(msg.toString()).asJsonObject
            // Example: {"status":"success"} posts web_pay_success and calls paySuccess; any other
            // status string takes the failure path.
            var isSuccess = jsonObject.get("status").asString == "success"
            // The message is sent before the payment listener is called, so message subscribers
            // see the outcome first.
            sendMessageWithData(
                if (isSuccess) "web_pay_success" else "web_pay_failed"
            )
            if (isSuccess) {
                PayHelper.CLIENT.getCoreProcessListener().paySuccess()
            } else {
                PayHelper.CLIENT.getCoreProcessListener().payFailed()
            }
        }
    }

    /**
     * 是否开启了悬浮窗权限校验
     */
    @JavascriptInterface
    fun getFloatWindowAuthSwitch(msg: Any): String {
        // The Boolean is returned as the text "true" or "false".
        return GlobalConfigConstant.needFloatWindowAuth.toString()
    }

    /**
     * 保存缓存
     */
    @JavascriptInterface
    fun saveCache(msg: Any) {
        LogUtils.e(msg)
        runCatching {
            // msg must be a JSON object whose cacheKey and cacheValue are strings; otherwise the
            // save is silently dropped.
            val jsonObject = JsonParser.parseString(msg.toString()).asJsonObject
            val key = jsonObject.get("cacheKey").asString
            val value = jsonObject.get("cacheValue").asString
            SpUtils.putString(key, value)
        }
    }

    /**
     * 获取缓存
     */
    @JavascriptInterface
    fun getCache(msg: Any): String {
        // msg is used directly as the key; a missing key gives "".
        return SpUtils.getString(msg.toString(), "") ?: ""
    }

    /**
     * 保存临时变量
     */
    @JavascriptInterface
    fun saveTemporaryVariables(msg: Any) {
        LogUtils.e(msg)
        runCatching {
            val jsonObject = JsonParser.parseString(msg.toString()).asJsonObject
            val key = jsonObject.get("cacheKey").asString
            val value = jsonObject.get("cacheValue").asString
            SpUtils.putString(key, value)
            // Written both to persistent storage and to the in-memory map; getTemporaryVariables
            // reads only the map.
            GlobalConfigConstant.temporaryVariables[key] = value
        }
    }

    /**
     * 获取临时变量
     */
    @JavascriptInterface
    fun getTemporaryVariables(msg: Any): String {
        // Looks up msg itself, not msg.toString(), so it matches only when the bridge passes a
        // value equal to the stored String key.
        return GlobalConfigConstant.temporaryVariables[msg] ?: ""
    }

    /**
     * 是否是最鲜键盘
     */
    @JavascriptInterface
    fun isChangedKeyboard(msg: Any): Boolean {
        // DEFAULT_INPUT_METHOD holds the current IME component id, such as "pkg/.Service";
        // containing this app's package name means this keyboard is selected.
        val enabledInputMethod = Settings.Secure.getString(
            fragmentRef.get()?.context?.contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        )
        return enabledInputMethod.contains(Utils.getApp().packageName)
    }

    /**
     * 播放
     */
    @JavascriptInterface
    fun playAudio(msg: Any, handler: CompletionHandler<String>) {
        runCatching {
            val jsonObject = JsonParser.parseString(msg.toString()).asJsonObject
            val path = jsonObject.get("path").asString
            // loop is read as a string and passed on unchanged; the handler completes with no
            // value when play calls back.
            val loop = jsonObject.get("loop").asString
            fragmentRef.get()?.play(path, loop) {
                handler.complete()
            }
        }
    }

    /**
     * 展示输入法列表
     */
    @JavascriptInterface
    fun showInputMethodPicker(msg: Any) {
        FastIMEUtil.showInputMethodPicker(Utils.getApp())
    }

    /**
     * 设置悬浮球弹出的输入法是否是默认输入法
     */
    @JavascriptInterface
    fun changeInputMethodUse(msg: Any, handler: CompletionHandler<String>) {
        // Strict parse: only exactly "true" or "false" count, and anything else, such as "1" or
        // "TRUE", becomes false.
        FastIMEUtil.setFloatShowInputMethodPicker(msg.toString().toBooleanStrictOrNull() ?: false)
        handler.complete()
    }

    /**
     * 当前是否应该张默认输入法
     */
    @JavascriptInterface
    fun getCurrentIsInputMethod(msg: Any): Boolean {
        return FastIMEUtil.floatShowInputMethodPicker()
    }

    @JavascriptInterface
    fun getInputMethodIsActive(msg: Any): Boolean {
        return checkImeIsActivate()
    }

    /**
     * 按照标准的url跳转app页面
     */
    @JavascriptInterface
    fun openAppPage(msg: Any) {
        fragmentRef.get()?.context?.let {
            // msg is parsed as a URI and routed only while a context is available.
            handleDeepLink(it, Uri.parse(msg.toString()))
        }
    }

    /**
     * 重新加载当前h5链接
     */
    @JavascriptInterface
    fun reloadUrl(msg: Any) {
        launchUI {
            fragmentRef.get()?.reloadUrl()
        }
    }

    /**
     * 通过引导页切换当前键盘
     */
    @JavascriptInterface
    fun guidePageUseKeyboard(msg: Any) {
        launchUI {
            // Set on the UI thread, so the flag is never set if the page is already gone.
            GlobalConfigConstant.guidePageKeyboard = true
        }
    }

    @JavascriptInterface
    fun nativeMainTabEnable(msg: Any) {
        launchUI {
            // Only a real Boolean from the bridge is accepted; the string "true" is ignored.
            if (msg is Boolean) {
                LogUtils.e("nativeMainTabEnable$msg")
                GlobalConfigConstant.nativeMainTabEnable.invoke(msg)
            }
        }
    }

    @JavascriptInterface
    fun openWx(msg: Any) {
        launchUI {
            runCatching {
                // Any failure while building or starting the launch intent shows the not-installed
                // toast.
                val intent: Intent = IntentUtils.getLaunchAppIntent("com.tencent.mm")
                ActivityUtils.startActivity(intent)
            }.onFailure {
                "你还未安装微信".normalToast()
            }
        }
    }

    @JavascriptInterface
    fun openQQ(msg: Any) {
        // Unlike openWx, this runs on the calling bridge thread rather than through launchUI.
        runCatching {
            val intent: Intent = IntentUtils.getLaunchAppIntent("com.tencent.mobileqq")
            ActivityUtils.startActivity(intent)
        }.onFailure {
            "你还未安装QQ".normalToast()
        }
    }

    @JavascriptInterface
    fun openAppByPackageName(msg: Any) {
        runCatching {
            // msg is taken as a package name.
            val intent: Intent = IntentUtils.getLaunchAppIntent(msg.toString())
            ActivityUtils.startActivity(intent)
        }.onFailure {
            "你还未安装目标App".normalToast()
        }
    }

    /**
     * web 要求点击输入框展示键盘
     */
    @JavascriptInterface
    fun invokeKeyBoard(msg: Any) {
        launchUI {
            // Shows the keyboard, then focuses the WebView so typed input goes to the page.
            KeyboardUtils.showSoftInput(fragmentRef.get()?.activity)
            fragmentRef.get()?.getWebView()?.requestFocus()
        }
    }

    @JavascriptInterface
    fun isHomePage(msg: Any): Boolean {
        return try {
            // Gives false when the fragment or activity is gone, because null is not a
            // MainActivity; the catch answers true.
            fragmentRef.get()?.activity is MainActivity
        } catch (ex: Exception) {
            true
        }
    }

    @JavascriptInterface
    fun openKeyboardSetting(msg: Any) {
        fragmentRef.get()?.context?.let {
            // Fully qualified so it calls the top-level function instead of recursing into this
            // method of the same name.
            com.zendelia.miraclekeyboard.utils.openKeyboardSetting(it)
        }
    }

    @JavascriptInterface
    fun changeVoiceIme(msg: Any) {
        // Set on the calling thread; msg is ignored and nothing here clears the flag.
        GlobalConfigConstant.defaultVoiceIme = true
    }

    /**
     * 登录状态失效
     */
    @JavascriptInterface
    fun tokenExpire(msg: Any) {
        launchUI {
            // Sends token_expire to the app's message listeners; nothing is returned to the page.
            sendMessageWithData("token_expire")
        }
    }

    /**
     *
     * 打开微信小程序
     */
    @JavascriptInterface
    fun openWxApplets(msg: Any) {
        launchUI {
            runCatching {
                // Both userName and path must be string fields; otherwise nothing opens and no
                // error is reported.
                val jsonObject = JsonParser.parseString(msg.toString()).asJsonObject
                val userName = jsonObject.get("userName").asString
                val path = jsonObject.get("path").asString
                openWxApp(userName, path)
            }
        }
    }
}
