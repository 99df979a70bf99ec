package com.zendelia.miraclekeyboard.ui.web

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.frame.basic.base.imageloader.UploadHelper
import com.frame.basic.base.ktx.toNoNullString
import com.frame.basic.base.ui.BaseFragment
import com.frame.basic.base.ui.dialog.LoadingDialog
import com.frame.basic.base.ui.toast.normalToast
import com.zendelia.funlife.qjjp.BuildConfig
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.WebFragmentWebviewBinding
import com.zendelia.miraclekeyboard.advert.AdConstant
import com.zendelia.miraclekeyboard.constant.EventKey
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.floatwindow.FloatWindowHelper
import com.zendelia.miraclekeyboard.http.HeaderInterceptor
import com.zendelia.miraclekeyboard.net.NetworkService
import com.zendelia.miraclekeyboard.ui.dialog.GuideUseDialog
import com.zendelia.miraclekeyboard.ui.web.entities.WebEvent
import com.zendelia.miraclekeyboard.utils.MessageEvent
import com.zendelia.miraclekeyboard.utils.isAppLink
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.File

/**
 * Fragment whose view binding holds a toolbar (tbTitle) and the web view (wvContent); most members
 * act on those two views.
 */
class WebViewFragment : BaseFragment<WebFragmentWebviewBinding>() {

    /**
     * Invoked by reLoad; the owner assigns it, and the default does nothing.
     */
    var reload: () -> Unit = {}

    private val loading: LoadingDialog by lazy { LoadingDialog(requireActivity()) }

    private var title: String = ""

    private var url: String = ""

    /**
     * Holds the overlay-permission listener from goSettingsOpenFloatWindowOverlay until the
     * launcher result arrives.
     */
    private var callback: ((Boolean) -> Unit)? = null

    override fun bindView(): WebFragmentWebviewBinding {
        return WebFragmentWebviewBinding.inflate(layoutInflater)
    }

    /**
     * Reset on every page start and set when the main frame fails; onBackPressed uses it to let an
     * errored customBack page close.
     */
    private var isErrorUrl = false
    private var urlPayResult = ""

    companion object {
        /**
         * Companion field, so a single value is shared by every instance of this fragment; it is
         * passed to the loginSuccess and loginFailure handlers.
         */
        var loginParams = ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initView, so a recreated view does not register twice.
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        // Must run during initView, because activity-result launchers can only be registered
        // before the fragment is started.
        FloatWindowHelper.helper.getFloatWindow().injectPermissionLauncher(this)
        // Runs before the arguments are read, so the clients are in place before lazyLoad loads
        // anything.
        initWebView()
        title = arguments?.getString("title") ?: ""
        url = arguments?.getString("url") ?: ""
        // No title hides the toolbar. A title shows the toolbar, but a url containing "noAppHead"
        // hides it again.
        if (TextUtils.isEmpty(title)) {
            viewBinding.tbTitle.visibility = View.GONE
        } else {
            viewBinding.tbTitle.setTitle(title)
            if (url.contains("noAppHead")) {
                viewBinding.tbTitle.visibility = View.GONE
            }
        }
        // The back icon goes through finish(), so it steps back through web history before it
        // closes the activity.
        viewBinding.tbTitle.setReturnIconAndEvent(R.drawable.back) { finish() }
    }

    fun setWebTrans() {
        // Colour 0 is fully transparent ARGB, so whatever is behind the web view shows through.
        viewBinding.wvContent.setBackgroundColor(0) // 设置背景色
        viewBinding.wvContent.background?.alpha = 0 // 设置填充透明度 范围：0-255
    }

    private fun loadUrl(url: String){
        // An empty url is skipped, so the view stays blank rather than loading nothing.
        if (!TextUtils.isEmpty(url)) {
            viewBinding.wvContent.loadUrl(url)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Remote inspection of the page is turned on only in debug builds.
        if (BuildConfig.DEBUG) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // 获取WebView对象的设置对象
        val settings = viewBinding.wvContent.settings
        // 设置媒体播放不需要用户手势（允许自动播放）
        settings.mediaPlaybackRequiresUserGesture = false
        //兼容http和https的解决方法
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // 支持js
        settings.javaScriptEnabled = true
        // 支持js弹窗
        settings.javaScriptCanOpenWindowsAutomatically = true;
        // 将图片调整到与屏幕适配
        settings.useWideViewPort = true
        // 支持内容重新布局
        settings.loadWithOverviewMode = true
        // 不支持缩放
        settings.setSupportZoom(false)
        // 显示缩放按钮
        settings.builtInZoomControls = true
        settings.displayZoomControls = true
        // 字体不随系统设置改变
        settings.textZoom = 100

        // 使用localStorage则必须打开
        settings.domStorageEnabled = true

        // 设置是否允许webView 使用file协议
        settings.allowFileAccess = true

        // 设置自动加载图片
        settings.loadsImagesAutomatically = true
        settings.javaScriptCanOpenWindowsAutomatically = true

        // h5的地理位置服务
        settings.setGeolocationEnabled(true)

        // The cache mode is chosen once, from connectivity at setup. Offline, cached copies are
        // used even when stale and the network is tried only on a miss.
        if (NetworkUtils.isConnected()){
            // 有网络时按默认策略加载
            settings.cacheMode = WebSettings.LOAD_DEFAULT
        }else{
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }

        // Exposes JsInterface to page script as the global object named android.
        viewBinding.wvContent.addJavascriptInterface(JsInterface(this), "android")

        viewBinding.wvContent.addJavascriptObject(JSBridge(this), "")

        viewBinding.wvContent.setWebViewClient(object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Checked first: while the pay flow is active every navigation is blocked and its
                // URL kept for onActivityResult, even http ones.
                if (isOpenWeChat) {
                    urlPayResult = url ?: ""
                    LogUtils.e("urlPayResult--->"+urlPayResult)
                    return true
                }
                // Opens the pay URL in an external app and waits for its result under openWxCode.
                // The flag is set only if the launch did not throw.
                if (url?.startsWith("weixin://wap/pay?") == true) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivityForResult(intent, openWxCode)
                        isOpenWeChat = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        normalToast("调起微信支付失败")
                    }
                    return true
                } else if (url?.startsWith("alipay") == true) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        normalToast("未检测到支付宝客户端，请安装后重试")
                    }
                    return true
                } else if (url?.startsWith("http") == false) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        var isInstall = (context?.packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)?.size ?: 0) > 0
                        Log.e("test", "是否安装要跳转的app:$isInstall")
                        // 安装则跳转
                        if (isInstall){
                            startActivity(intent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Cleared here so that an error from an earlier page does not mark the new one as
                // failed.
                isErrorUrl = false

            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Toolbar rules are applied again on every finished page, because the URL changes
                // with navigation.
                setHeaderStyle(url)
            }

            override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only the page itself failing makes it an error page; a failed image or script does not.
                if (request?.isForMainFrame != false) isErrorUrl = true
            }

            // 证书错误时取消加载
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Cancelling stops the load, so the page is never shown over a bad certificate.
                handler?.cancel()
            }
        })

        viewBinding.wvContent.setWebChromeClient(object : WebChromeClient() {


            override fun onShowFileChooser(
                    webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?
            ): Boolean {
                // The chooser callback is kept until a result arrives. Returning true obliges this
                // class to call onReceiveValue once, which every path below does before clearing
                // it.
                GlobalConfigConstant.showSplash = false
                fileChooserCallback = filePathCallback
                val uploadMode = fileChooserParams?.mode ?: FileChooserParams.MODE_OPEN
                val mimeTypes = fileChooserParams?.acceptTypes ?: arrayOf()
                UploadHelper.chooseFile(this@WebViewFragment,
                        mimeTypes,
                        if (uploadMode == FileChooserParams.MODE_OPEN) 1 else 6) {
                    // The trailing lambda answers the page with null and drops the callback, so a
                    // later chooser can open.
                    if (null != fileChooserCallback) {
                        fileChooserCallback?.onReceiveValue(null)
                        fileChooserCallback = null
                    }
                }
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The dialog is dismissed only at 100 percent. pageLoadFinished keeps lazyLoad
                // from showing it again on later loads.
                if (newProgress == 100) {
                    loading.dismiss()
                    pageLoadFinished=true
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (!TextUtils.isEmpty(title)) {
                    // An empty page title keeps the title from the arguments.
                    viewBinding.tbTitle.setTitle(title)
                }
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?
            ) {
                // Only the app's own pages get the location, and only for this request.
                callback?.invoke(origin, runCatching { isAppLink(origin!!) }.getOrDefault(false), false)
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }
        })
    }

    private fun getNewResponse(url: String, headers: Map<String, String>?): WebResourceResponse? {
        return try {
            val httpClient = OkHttpClient()
            val builder = okhttp3.Request.Builder().url(url.trim())
            HeaderInterceptor().getCommonHeader().forEach {
                builder.addHeader(it.key, it.value)
            }
            if (headers != null) {
                for ((k, v) in headers) {
                    builder.addHeader(k, v)
                }
            }
            builder.addHeader("Cache-Control", "no-cache")
            val request = builder.build()
            val response: okhttp3.Response = httpClient.newCall(request).execute()
            var contentType = response.header(
                "Content-Type", response.body?.contentType()?.type
            )
            if (contentType?.lowercase()?.contains("charset=utf-8") == true) {
                contentType = contentType.replace(Regex("(?i)charset=utf-8"), "")
            }
            if (contentType != null
                && contentType.contains(";")
            ) {
                contentType = contentType.replace(";", "").trim()
            }
            WebResourceResponse(
                contentType,
                response.header("Content-Encoding", "utf-8"),
                response.body?.byteStream()
            )
        } catch (e: Throwable) {
            null
        }
    }

    private fun setHeaderStyle(url: String?) {
        // Later URLs override the toolbar: "noAppHead" hides it, and pages under the mclient host
        // checked here get an empty title and no back icon.
        url?.run {
            if (contains("noAppHead")) {
                viewBinding.tbTitle.visibility = View.GONE
            } else if (startsWith("https://mclient.alipay.com")) {
                viewBinding.tbTitle.setTitle("")
                viewBinding.tbTitle.hideReturnIcon()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewBinding.wvContent.onResume()
        // Passes "show" to the page's pageOnShow handler; onPause passes "hide", so the page sees
        // each visibility change.
        viewBinding.wvContent.callHandler("pageOnShow", arrayOf("show")) {}
        // 监听输入法修改的广播
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_INPUT_METHOD_CHANGED)
        // Registered on every resume and removed on every pause, so only one registration is live
        // at a time. Unregistering a receiver that was never registered throws.
        context?.registerReceiver(inputMethodChangeReceiver, intentFilter)
        // Holds this page's url only while it is resumed, and is cleared on pause.
        GlobalConfigConstant.latestWebUrl=url
    }

    override fun onPause() {
        super.onPause()
        viewBinding.wvContent.onPause()
        viewBinding.wvContent.callHandler("pageOnShow", arrayOf("hide")) {}
        context?.unregisterReceiver(inputMethodChangeReceiver)
        GlobalConfigConstant.latestWebUrl=""
    }

    override fun onDestroy() {
        viewBinding.wvContent.removeAllViews()
        viewBinding.wvContent.destroy()
        // The player is released with the view so its native resources are freed.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    private val inputMethodChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // String?.equals with ignoreCase false: a null action gives false, so only the exact
            // action reaches the page.
            if (intent?.action.equals(
                    Intent.ACTION_INPUT_METHOD_CHANGED, false
                )
            ) {
                viewBinding.wvContent.callHandler("onChangedKeyboard") {

                }
            }
        }

    }

    /**
     * Set by onShowFileChooser and answered either in onActivityResult or in the chooser's own
     * lambda.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    private var isOpenWeChat = false
    /**
     * Request code that ties the pay intent's result back to onActivityResult.
     */
    val openWxCode = 111
    private val wxCallbackUrl = "/#/customBack/payResult"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the pay app returns, the page loads the URL it tried to open meanwhile. If there
        // was none, it loads the base web URL followed by wxCallbackUrl. The flag is then cleared
        // so normal navigation resumes.
        if (requestCode==openWxCode && isOpenWeChat){
            if (urlPayResult.isEmpty()) {
                urlPayResult = NetworkService.baseWebUrl + wxCallbackUrl
                viewBinding.wvContent.loadUrl(urlPayResult)
            } else {
                if (urlPayResult.isNotEmpty()){
                    viewBinding.wvContent.loadUrl(urlPayResult)
                }
            }
            isOpenWeChat = false
        }
        // Every result is also offered to UploadHelper. The first lambda gets a list of paths and
        // the second gets a single value, possibly null.
        UploadHelper.onActivityResult(requestCode, data, {
            val results = mutableListOf<Uri>()
            for (filePath in it) {
                // From API 24 the paths are wrapped as content URIs through FileProvider, using
                // the authority package name plus ".luckProvider". That provider must cover the
                // paths, or getUriForFile throws.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    results.add(FileProvider.getUriForFile(requireContext(), context?.packageName + ".luckProvider", File(filePath)))
                } else {
                    results.add(Uri.fromFile(File(filePath)))
                }
            }
            // Handle selected images
            if (null != fileChooserCallback) {
                fileChooserCallback?.onReceiveValue(results.toTypedArray())
                fileChooserCallback = null
            }
        }, {
            if (null != fileChooserCallback) {
                // A single value becomes a one-element array; null is passed as null.
                fileChooserCallback?.onReceiveValue(it?.let { arrayOf(it) } ?: null)
                fileChooserCallback = null
            }
        })
    }

    private fun finish() {
        // Closes the activity only when onBackPressed reports that nothing was left to handle.
        if (onBackPressed()) {
            activity?.finish()
        }
    }

    /**
     * Returns true when the host may close. It returns false when the page or the web history took
     * the back press.
     */
    fun onBackPressed(): Boolean {
        val curUrl = viewBinding.wvContent.url ?:""
        // App pages whose URL contains customBack handle back themselves through webViewBack,
        // unless the page failed to load. Then true lets the screen close.
        if (curUrl.isNotEmpty() && curUrl.contains("customBack") && isAppLink(curUrl)) {
            // 关闭失败页面
            if (isErrorUrl) {
                return true
            } else {
                viewBinding.wvContent.callHandler("webViewBack") {
                }
                return false
            }
        } else {
            // Other pages step back through history. With none left, true is returned.
            if (viewBinding.wvContent.canGoBack()) {
                viewBinding.wvContent.goBack()
                return false
            }
            return true
        }

    }

    override fun reLoad() {
        super.reLoad()
        reload()
        Log.e(javaClass.simpleName, "reload")
    }

     override fun lazyLoad() {
         super.lazyLoad()
         Log.e(javaClass.simpleName, "lazyLoad")
         LogUtils.e("title--->${title} url--->${url}")

         // The loading dialog appears only before any page has reached 100 percent. Later lazy
         // loads reload silently.
         if (!pageLoadFinished) {
            loading.show()
        }
         loadUrl(url)
    }

    override fun stopLoad() {
        super.stopLoad()
        Log.e(javaClass.simpleName, "stopLoad")
    }

    fun showTitleBar(isVisible: Boolean) {
        // The status bar is set to light mode only when the title bar is visible.
        viewBinding.tbTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
        activity?.run {
            BarUtils.setStatusBarLightMode(this, isVisible)
        }
    }

    /**
     * Names of page functions allowed to receive WebEvent data; onWebEvent ignores every other
     * key.
     */
    val webEventSet = hashSetOf<String>()

    @Subscribe
    fun onWebEvent(event: WebEvent) {
        if (webEventSet.contains(event.key)) {
            // 执行后续处理
            val script = "${event.key}(${JSONObject.quote("${event.data}")})"
            LogUtils.e(script)
            // No threadMode is set, so this runs on the posting thread. evaluateJavascript has to
            // be called on the WebView's thread.
            viewBinding.wvContent.evaluateJavascript(script, null)
        }
    }

    /**
     * Set once the first page reaches 100 percent progress; it is never reset here.
     */
    var pageLoadFinished = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendAnswerToWeb(event: MessageEvent?) {
        when (event?.mKey) {
            EventKey.GUIDE_USE_FIRST_API_CALL -> {
                GuideUseDialog.show(childFragmentManager)
            }
            EventKey.GUIDE_USE_TO_WX -> {
                viewBinding.wvContent.callHandler("keyboardToWxMsg") { //获取指引使用原生弹窗通知
                }
            }
            EventKey.LOGIN_CANCEL -> {
                viewBinding.wvContent.callHandler("loginFailure",arrayOf(loginParams)) {

                }
            }
            EventKey.LOGIN_SUCCEED -> {
                LogUtils.e("登录成功通知web$loginParams")
                viewBinding.wvContent.callHandler("loginSuccess",arrayOf(loginParams)) {

                }
                // After the page is told login succeeded, the original url is loaded again.
                loadUrl(url)
            }
            EventKey.NO_COUNT -> {
                viewBinding.wvContent.callHandler("keyboardResponse") { //获取次数没够键盘收起通知
                }
            }
            EventKey.GUIDE_USE_INPUT_PAY -> {
                viewBinding.wvContent.callHandler("noticeMembersPopup", arrayOf(event.mData)) { //指引页面输入使用，紧急会员提示通知
                }
            }
            EventKey.API_ANSWER -> {
                kotlin.runCatching {
                    val data:String = event.mData.toNoNullString()
                    viewBinding.wvContent.callHandler("getClipResponseMessage", arrayOf(data)) { //自定义剪切版回调前端
                    }
                }
            }
            EventKey.LOGIN_BACK -> {
            }
            EventKey.MINI_PROGRAM_BACK -> {
                viewBinding.wvContent.callHandler("miniprogramBack",arrayOf(event.mData)) {

                }
            }
            EventKey.KEY_BOARD_UI_CHANGE -> {
                // Only the resumed fragment forwards keyboard-status changes and tab-bar clicks,
                // so hidden instances stay silent.
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    viewBinding.wvContent.callHandler("keyboardStatus", arrayOf(event.mData)) {
                    }
                }

            }
            EventKey.TOKEN_EXPIRE -> {
            }
            EventKey.KEY_BOARD_STATE -> {
                viewBinding.wvContent.callHandler("keyboardState", arrayOf(event.mData)) {
                }
            }
            EventKey.TAB_BAR_CLICK -> {
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    viewBinding.wvContent.callHandler("onTabbarClick", arrayOf(viewBinding.wvContent.url)) {
                    }
                }
            }
            AdConstant.VIDEO_ADVERT_CLOSE -> {
                // as? Long turns any other type into null, so it never matches. Example: after
                // setAdPageCode(5), mData 5L matches and sends "success" if adReward is set, else
                // "failed". An Int 5 is ignored.
                if(adPageCode == event.mData as? Long){
                    viewBinding.wvContent.callHandler("showVideoAdCallBack", arrayOf(if (GlobalConfigConstant.adReward) "success" else "failed", adPageCode)) {
                    }
                }
            }
            AdConstant.VIDEO_ADVERT_FAILED -> {
                if(adPageCode == event.mData as? Long){
                    viewBinding.wvContent.callHandler("showVideoAdCallBack", arrayOf("failed", adPageCode)) {
                    }
                }
            }
        }
    }

    /**
     * Identifies which ad request belongs to this page; set through setAdPageCode.
     */
    private var adPageCode:Long = 0L
    fun setAdPageCode(pageCode:Long){
        adPageCode = pageCode
    }

    /**
     * At most one player exists. play() releases the previous one before creating the next.
     */
    private var mediaPlayer: MediaPlayer? = null

    fun play(path:String?,loop:String?,playComplete:()->Unit) {
        runCatching {
            // The old player is stopped and released first, so a null or empty path just stops
            // playback.
            mediaPlayer?.pause()
            mediaPlayer?.release()
            mediaPlayer=null
            if(!path.isNullOrEmpty()){
                // Strict parsing accepts only "true" or "false". Any other text, such as "TRUE",
                // or null, means no looping.
                val isLoop = loop?.toBooleanStrictOrNull()?:false
                mediaPlayer=MediaPlayer()
                mediaPlayer?.apply {
                    setDataSource(path)
                    // 异步准备
                    prepareAsync()
                    isLooping=isLoop
                    // Playback starts only once the asynchronous prepare finishes.
                    setOnPreparedListener {
                        it.start()
                    }
                    // A looping player never reports completion, so the listener is attached only
                    // for one-shot playback.
                    if(!isLoop){
                        setOnCompletionListener {
                            playComplete()
                        }
                    }
                }
            }
        }.exceptionOrNull()?.printStackTrace()
    }

    fun reloadUrl() {
        viewBinding.wvContent.reload()
    }

    fun getWebView(): MyWebView {
        return viewBinding.wvContent
    }

    /**
     * Stores the listener and opens the system Settings overlay screen for this package. If that
     * launch throws, for example because the component is missing, it falls back to
     * PermissionUtils.requestDrawOverlays.
     */
    fun goSettingsOpenFloatWindowOverlay(activity: FragmentActivity, callback: ((Boolean) -> Unit)?) {
        GlobalConfigConstant.showSplash=false
        try {
            this.callback = callback
            val intent = Intent(Intent.ACTION_MAIN)
            intent.component = ComponentName(
                "com.android.settings",
                "com.android.settings.SubSettings"
            )
            intent.putExtra(":settings:show_fragment", "com.android.settings.applications.appinfo.DrawOverlayDetails")
            intent.putExtra(":settings:show_fragment_as_subsetting", true)
            val bundle = Bundle()
            bundle.putString("package", activity.packageName)
            intent.putExtra(":settings:show_fragment_args", bundle)
            intent.putExtra(":settings:show_fragment_title", "悬浮窗权限")
            launcher.launch(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            PermissionUtils.requestDrawOverlays(object :PermissionUtils.SimpleCallback{
                override fun onGranted() {
                    callback?.invoke(true)
                    FloatWindowHelper.helper.getFloatWindow().showFloatWindow()
                }
                override fun onDenied() {
                    callback?.invoke(false)
                }
            })
        }
    }

    /**
     * Registered as a property so the launcher exists before the fragment starts. On return it
     * checks the actual overlay grant, not the result code, shows the float window if granted, and
     * reports the result.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val isGranted = PermissionUtils.isGrantedDrawOverlays()
        if (isGranted){
            FloatWindowHelper.helper.getFloatWindow().showFloatWindow()
        }
        //判断用户是否对悬浮窗进行授权
        callback?.invoke(isGranted)
    }

}
