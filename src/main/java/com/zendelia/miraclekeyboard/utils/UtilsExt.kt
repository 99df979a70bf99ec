/*
 * Collects app-wide helpers as top-level and extension functions: navigation into the in-app web
 * view, deep links, system settings and a WeChat mini program; login and agreement state read from
 * SpUtils; number and date formatting; view animations and text styling; and coroutine request
 * wrappers. Most navigation goes through openWeb, which turns relative routes into pages under
 * NetworkService.baseWebUrl. Login changes first write or remove the token in SpUtils and then
 * post a sticky event through sendMessageWithData. multipleRequests is built on mainScopeLaunch,
 * so both report through the same onSuccess and onError callbacks.
 */
package com.zendelia.miraclekeyboard.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.frame.basic.base.ktx.strIsNotNullAndEmpty
import com.frame.basic.base.ktx.stripTrailingZeros
import com.frame.basic.base.utils.ErrorMessageUtil
import com.frame.basic.base.utils.SpUtils
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import com.meituan.android.walle.WalleChannelReader
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zendelia.funlife.qjjp.BuildConfig
import com.zendelia.miraclekeyboard.bean.LoginDataBean
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.bgstarter.Starter
import com.zendelia.miraclekeyboard.constant.CacheKey
import com.zendelia.miraclekeyboard.constant.EventKey
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.net.BaseResponse
import com.zendelia.miraclekeyboard.net.NetworkService
import com.zendelia.miraclekeyboard.ui.activity.MainActivity
import com.zendelia.miraclekeyboard.ui.activity.PermissionTipsActivity
import com.zendelia.miraclekeyboard.ui.web.WebViewActivity
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URL
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Any url not starting with "http" is treated as a route of the web app, so "about" becomes
 * baseWebUrl + "/#/about". A null context does nothing. The title and the final url reach
 * WebViewActivity as the extras "title" and "url".
 */
fun openWeb(context: Context?, url: String, title: String = "") {
    var newUrl = url
    if (!url.startsWith("http"))
        newUrl = NetworkService.baseWebUrl + "/#/$url"
    context?.let {
        val intent = Intent(context, WebViewActivity::class.java)
        // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK;
        // activity contexts keep the default task.
        if (context is Application) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("url", newUrl)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}

/**
 * The raw pay parameters are Base64-encoded so they travel as one query value, and null is encoded
 * as an empty string. Starter.launch receives MainActivity and two callbacks: the first opens the
 * paymentApp route with payParam and payType, and the trailing one posts an "ime_pay" event
 * carrying the encoded param and payType only when it is called with true.
 */
fun openH5Pay(payParams: String?, payType: Int) {
    val param = EncodeUtils.base64Encode2String((payParams ?: "").toByteArray())
    Starter.launch(
        MainActivity::class.java,
        { openWeb(ActivityUtils.getTopActivity(), NetworkService.baseWebUrl + "/#/paymentApp?payParam=${param}&payType=$payType", "支付") }
    ) { if (it) sendMessageWithData("ime_pay", param to payType) }
}

//新手入门
fun openGuideUse(context: Context?, styleId: String = "", launchReward: Boolean = false, watchedReward: Boolean = false) {
    // With default arguments the route is GUIDE_USE?id=&launchReward=false&watchedReward=false.
    // styleId is appended as given, without URL encoding, and openWeb prefixes the base web URL
    // unless the route already starts with http.
    var path = StringBuilder().also { builder ->
        builder.append(WebPath.GUIDE_USE)
        builder.append("?id=$styleId")
        builder.append("&launchReward=$launchReward")
        builder.append("&watchedReward=$watchedReward")
    }.toString()
    openWeb(context, path)
}

fun sendMessageWithData(key: String, data: Any? = "") {
    // Sticky posting keeps the event for subscribers that register later. EventBus stores one
    // sticky event per event class, so each call replaces the previous MessageEvent whatever its
    // key. Null data becomes an empty string.
    EventBus.getDefault().postSticky(MessageEvent(key, data ?: ""))
}

/**
 * 获取性别
 */
val sex
    get() = SpUtils.getString(CacheKey.sex, "1")

/**
 * 存储用户token
 */
fun saveUserInfo(loginDataBean: LoginDataBean?) {
    SpUtils.putString(CacheKey.TOKEN, loginDataBean?.token)
    // The event is posted whether or not the bean or its token is null.
    sendMessageWithData(EventKey.LOGIN_SUCCEED)
}

/**
 * 退出登录
 */
fun exitLogin() {
    // After removal, isLogin sees its default empty string and returns false.
    SpUtils.remove(CacheKey.TOKEN)
    sendMessageWithData(EventKey.LOGIN_BACK)
}

/**
 * 隐私政策是否同意
 */
fun isProtocolAgree() = SpUtils.getBoolean(CacheKey.PROTOCOL_AGREE, false)

/**
 * 去掉末尾多余的零
 */
fun Double.strip() = toBigDecimal().stripTrailingZeros().toPlainString()

/**
 * 保留2位小数
 */
fun Double.format2() = DecimalFormat("0.00").format(this)

/**
 * Rounds half up through BigDecimal, so 2.345.format() gives 2.35 and 2.344.format() gives 2.34.
 * Kotlin's toBigDecimal builds from the double's decimal string, so the printed digits are what
 * get rounded.
 */
fun Double.format(scale: Int = 2) = toBigDecimal().setScale(scale, RoundingMode.HALF_UP).toDouble()

/**
 * Rounds with DecimalFormat's default HALF_EVEN mode, unlike format(), then strips zeros from the
 * resulting string; "0" is the result when stripping yields null.
 */
fun Double.format2AndStrip() = DecimalFormat("0.00").format(this).stripTrailingZeros() ?: "0"

/**
 * Logged in means a non-empty stored token; a missing key counts as the empty default.
 */
fun isLogin() = SpUtils.getString(CacheKey.TOKEN, "").strIsNotNullAndEmpty()

/**
 * 跳转落地页
 */
fun landingJump(context: Context) {
    // A configured landing URL takes priority; otherwise MainActivity opens.
    if (GlobalConfigConstant.landingUrl.isNotEmpty()) openWeb(context, GlobalConfigConstant.landingUrl)
    else ActivityUtils.startActivity(MainActivity::class.java)
}

fun getChannel(): String {
    val defaultChannel = "qjjp"
    // Reads the channel that Walle wrote into the APK; an APK without one, or a null result, falls
    // back to the default channel.
    return WalleChannelReader.getChannel(Utils.getApp(), defaultChannel) ?: defaultChannel
}

/**
 * Both formatters take the device locale when the file is first initialized. SimpleDateFormat
 * instances are not thread-safe, so these shared ones must not be used from several threads at
 * once.
 */
private val defaultFormat = getDateFormat("yyyy-MM-dd")

private val defaultFormatTime = getDateFormat("yyyy-MM-dd HH:mm:ss")

private fun getDateFormat(pattern: String) = SimpleDateFormat(pattern, Locale.getDefault())

/**
 * Computed on every read, so it always gives the current date as yyyy-MM-dd.
 */
val today: String
    get() = Calendar.getInstance().let { defaultFormat.format(it.time) }

/**
 * 判断输入法是否被激活
 */
fun checkImeIsActivate(): Boolean {
    // Checks enabled input methods, not the one currently selected. An input method ID has the
    // form package/class, so the text before the first slash is compared with this app's package
    // name. A missing manager, an empty list or any thrown error gives false.
    try {
        val imeManager = Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val imeList = imeManager?.enabledInputMethodList ?: return false
        val packageName = Utils.getApp().packageName
        imeList.forEach { imeInfo -> if (imeInfo?.id?.split("/")?.firstOrNull() == packageName) return true }
    } catch (e: Throwable) {

    }
    return false
}

fun openKeyboardSetting(context: Context) {
    // Tries to open the settings sub-page that lists virtual keyboards directly by component and
    // fragment extras; if that fails to start, the catch opens the generic input method settings
    // instead.
    try {
        val intent = Intent(Intent.ACTION_MAIN)
        val comp = ComponentName("com.android.settings", "com.android.settings.SubSettings")
        intent.component = comp
        intent.putExtra(":settings:show_fragment", "com.android.settings.inputmethod.AvailableVirtualKeyboardFragment")
        intent.putExtra(":settings:show_fragment_as_subsetting", true)
        context.startActivity(intent)
    } catch (e: Exception) {
        context.startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
    }
    // Whichever screen opened, PermissionTipsActivity is started 500 ms later on the main looper,
    // after the settings screen has been launched, and showSplash is cleared.
    Handler(Looper.getMainLooper()).postDelayed({ ActivityUtils.startActivity(PermissionTipsActivity::class.java) }, 500)
    GlobalConfigConstant.showSplash = false
}

fun View.transX(width: Int) {
    // A view Animation only moves the drawing, not the layout position: the view slides 0 to width
    // pixels right over 2 s and restarts from 0 forever.
    val trans = TranslateAnimation(0F, width.toFloat(), 0F, 0F)
    trans.repeatMode = Animation.RESTART
    trans.repeatCount = Animation.INFINITE
    trans.interpolator = DecelerateInterpolator()
    trans.duration = 2000
    startAnimation(trans)
}

fun View.transBg(width: Int, endListener: (() -> Unit)? = null) {
    // Unlike transX this animates the real translationX property, so the view stays shifted by
    // width afterwards. An Animator calls onAnimationEnd after a cancel too, so endListener also
    // runs when the animation is cancelled.
    val animator = ObjectAnimator.ofFloat(this, "translationX", 0f, width.toFloat()).setDuration(1000)
    val listener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            endListener?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
    animator.addListener(listener)
    animator.start()
}

//放大到1.5倍
fun View.scaleText(time: Long = 1200, endListener: (() -> Unit)? = null) {
    // Both axes grow from 1 to 1.5 around the view's pivot, the center by default, and keep the
    // final size; the set's duration applies to both children.
    val animatorX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.5f)
    val animatorY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.5f)
    val set = AnimatorSet().apply {
        playTogether(animatorX, animatorY)
    }
    val listener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            endListener?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
    set.addListener(listener)
    set.duration = time
    set.start()
}

//以中心为轴循环缩放
fun View.scale(time: Long = 400, minScale: Float = 0.8f) {
    // Posted so width and height are measured when the pivot is computed. With the defaults the
    // view shrinks to 80% about its center and back, 400 ms each way, forever.
    post {
        val scaleAnimation = ScaleAnimation(
            1.0f, minScale,
            1.0f, minScale,
            width / 2.0f,
            height / 2.0f
        )
        scaleAnimation.apply {
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
            interpolator = AccelerateDecelerateInterpolator() // 平滑过渡
            duration = time
        }
        startAnimation(scaleAnimation)
    }
}

fun View.shake(delay: Long = 2000, duration: Long = 200L, endListener: (() -> Unit)? = null) {
    // Each step lasts duration: 0 to -10, -10 to 10, then 10 to 0 degrees, so one wiggle takes 3 ×
    // 200 = 600 ms by default. With an endListener it plays once and then calls it; without one it
    // restarts delay ms after each end, repeating indefinitely.
    post {
        val rotateUp = ObjectAnimator.ofFloat(this, "rotation", 0f, -10f)
        rotateUp.duration = duration
        rotateUp.interpolator = LinearInterpolator()
        val rotateDown = ObjectAnimator.ofFloat(this, "rotation", -10f, 10f)
        rotateDown.duration = duration
        rotateDown.interpolator = LinearInterpolator()
        val rotateBack = ObjectAnimator.ofFloat(this, "rotation", 10f, 0f)
        rotateBack.duration = duration
        rotateBack.interpolator = LinearInterpolator()
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(rotateUp, rotateDown, rotateBack)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (endListener != null) {
                    endListener.invoke()
                } else {
                    postDelayed({ animatorSet.start() }, delay)
                }
            }
        })
        animatorSet.start()
    }
}

//文本超过maxLength的长度显示省略号
fun String.truncatedText(maxLength: Int = 4): String {
    // Keeps the first maxLength characters and appends three dots: "abcdef" becomes "abcd...";
    // strings of four characters or fewer come back unchanged.
    return if (this.length > maxLength) this.substring(0, maxLength) + "..." else this
}

fun <T> mainScopeLaunch(
    block: suspend CoroutineScope.() -> BaseResponse<T>,
    onSuccess: (T) -> Unit = {},
    onError: (String, Int) -> Unit = { _, _ -> }
) {
    // Each call creates its own MainScope, so the block starts on the main dispatcher and nothing
    // here keeps or cancels that scope. A thrown exception other than cancellation reaches onError
    // with the message taken from ErrorMessageUtil and code 0.
    MainScope().launch(CoroutineExceptionHandler { _, exception ->
        if (exception !is CancellationException) {
            onError.invoke(ErrorMessageUtil.get(exception)["msg"] ?: "", 0)
        }
    }) {
        block().run {
            // A successful response passes its data to onSuccess through an unchecked cast, so a
            // null data is passed on as is; a failed one passes msg, or an empty string, and its
            // code.
            if (this.isSuccess) onSuccess(this.data as T) else onError.invoke(this.msg ?: "", this.code)
        }
    }
}

fun <T> multipleRequests(
    requests: List<suspend CoroutineScope.() -> BaseResponse<*>>,
    mapData: (List<BaseResponse<*>>) -> T,
    onSuccess: (T) -> Unit = {},
    onError: (String, Int) -> Unit = { _, _ -> }
) {
    mainScopeLaunch({
        // All requests run concurrently in the shared scope, and awaitAll keeps results in request
        // order. If any request throws, awaitAll fails and the exception handler in
        // mainScopeLaunch reports it with code 0.
        val results = requests.map { async { it() } }.awaitAll()
        // The first failed response in list order supplies the error code and message; only when
        // all succeed does mapData turn the full list into the value for onSuccess.
        val error = results.find { !it.isSuccess }
        if (error != null) {
            BaseResponse<T>(error.code, null, error.msg)
        } else BaseResponse<T>(200, mapData(results), "")
    }, onSuccess, onError)
}

/**
 * 设置聊天气泡样式
 * @left true 左侧是三角 false 右侧是三角
 */
fun TextView.setChatBoxEffect(bgColor: Int, left: Boolean = true, cornerSizes: Float = 20f, triangleSizes: Float = 15f) {
    // Builds a rounded rectangle with a triangle on the left or right edge; TriangleEdgeTreatment
    // with inside false points the triangle outward, past the view's bounds, which is why the
    // parent's clipChildren is turned off below.
    val shapeAppearanceModel = ShapeAppearanceModel.builder()
        .setAllCorners(RoundedCornerTreatment())
        .setAllCornerSizes(cornerSizes)
        .apply {
            //左侧是三角 false 右侧是三角
            if (left)
                setLeftEdge(object : TriangleEdgeTreatment(triangleSizes, false) {})
            else setRightEdge(object : TriangleEdgeTreatment(triangleSizes, false) {})          //设置箭头在右
        }
        .build()
    MaterialShapeDrawable(shapeAppearanceModel).apply {
        // bgColor is a color resource ID, resolved here through the view's context, not a color
        // value.
        setTint(ContextCompat.getColor(context, bgColor))
        paintStyle = Paint.Style.FILL
    }.apply {
        (parent as? ViewGroup)?.clipChildren = false
        background = this
    }
}

fun handleDeepLink(context: Context, uri: Uri, failed: () -> Unit = {}) {
    try {
        // A page opens only the app's own screens.
        uri.getQueryParameter("target")?.takeIf { it.startsWith("com.zendelia.miraclekeyboard.") }?.let { target ->
            val jumpIntent = Intent()
            // The target is a class name resolved inside this app's package, and every other query
            // parameter becomes an extra. The key is the text after the parameter name's last
            // underscore, so "x_count" gives "count", and the name's first character picks which
            // put call stores it. Values that fail to parse fall back to false, 0, 0L or 0.0.
            jumpIntent.setComponent(ComponentName(context.packageName ?: "", target))
            val extras = Bundle()
            uri.queryParameterNames.forEach {
                if (it != "target") {
                    val name = it.substringAfterLast("_")
                    val value = uri.getQueryParameter(it) ?: ""
                    when (it.firstOrNull().toString()) {
                        "\u0042" -> extras.putBoolean(name, value.toBooleanStrictOrNull() ?: false)//布尔值
                        "\u0049" -> extras.putInt(name, value.toIntOrNull() ?: 0)//整数
                        "\u004c" -> extras.putLong(name, value.toLongOrNull() ?: 0L)//长整数
                        "\u0044" -> extras.putDouble(name, value.toDoubleOrNull() ?: 0.0)//双精度浮点数
                        else -> extras.putString(name, value)
                    }
                }
            }
            jumpIntent.putExtras(extras)
            // For any target other than the web view or MainActivity, MainActivity is started
            // first when it is not already in the stack, so it is launched before the target.
            // REORDER_TO_FRONT brings an existing instance forward instead of creating another.
            if (!target.contains(WebViewActivity::class.java.simpleName) && !target.contains(MainActivity::class.java.simpleName)) {
                if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                    Intent(context, MainActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        //避免重复创建实例
                        context.startActivity(this)
                    }
                }
                context.startActivity(jumpIntent)
            } else {
                context.startActivity(jumpIntent)
            }
            LogUtils.e(jumpIntent)
        }
    } catch (e: Throwable) {
        // Any failure, such as a target class that cannot be started, is printed and reported
        // through failed.
        e.printStackTrace()
        failed.invoke()
    }
}

/**
 * Reads a size query parameter such as "60x30" from the URL and fixes the height at the dp default
 * while keeping that ratio: width = 60 × h / 30 = 2h. Without the parameter, or when parsing
 * fails, both dimensions fall back to the dp defaults.
 */
fun ImageView.setImageSize(url: String?, defaultWidth: Float = 34f, defaultHeight: Float = 34f) {
    val defWidth = SizeUtils.dp2px(defaultWidth)
    val defHeight = SizeUtils.dp2px(defaultHeight)
    try {
        val size = Uri.parse(url).getQueryParameter("size")
        if (!StringUtils.isEmpty(size)) {
            size?.split("x").apply {
                val width = this?.get(0)?.toInt() ?: defWidth
                val height = this?.get(1)?.toInt() ?: defHeight
                layoutParams.apply {
                    this.width = width * defHeight / height
                    this.height = defHeight
                    layoutParams = this
                }
            }
        } else {
            layoutParams.apply {
                this.width = defWidth
                this.height = defHeight
                layoutParams = this
            }
        }
    } catch (e: Throwable) {
        layoutParams.apply {
            this.width = defWidth
            this.height = defHeight
            layoutParams = this
        }
    }
}

/**
 * 商店审核
 */
fun storeApproval(): Boolean {
    // Returns true only for the two listed channels, when the user is not logged in and the stored
    // channel code is empty or the default channel; any other channel gives false.
    val channel = getChannel()
    return if (channel == "huawei" || channel == "vivo") {
        isLogin().not() && (SpUtils.getString(CacheKey.CHANNEL_CODE, "") ?: "").let { it.isEmpty() || it == "qjjp" }
    } else false
}

fun isAppLink(jumpUrl: String): Boolean {
    // Compares hosts, not whole URLs; a malformed jumpUrl makes URL throw MalformedURLException to
    // the caller.
    val urlHost = URL(jumpUrl).host
    val baseHost = URL(NetworkService.BASEURL).host
    // A host is the app's own when it is that host or a subdomain of it, not when it merely holds its name.
    return if (urlHost == baseHost || urlHost.endsWith(".$baseHost")) true
    else {
        val webHost = URL(NetworkService.baseWebUrl).host
        // Also accepted are dotted 192.168 LAN addresses and hosts whose second-to-last label
        // equals the fixed name: for host a.b.c.com, substringBeforeLast gives a.b.c and
        // substringAfterLast gives c.
        urlHost == webHost || urlHost.endsWith(".$webHost") || urlHost.matches(Regex("192\\.168\\.\\d+\\.\\d+")) ||
                urlHost.substringBeforeLast('.').substringAfterLast('.') == "jlshe"
    }
}

/**
 * 设置文字渐变色
 * @param direction 0->水平 1->垂直
 */
fun TextView.setGradientStyle(
    direction: Int = 0, //0->水平 1->垂直
    startColor: String = "#FE9B5D",
    endColor: String = "#F90A5A"
) {
    // The text width and size are measured immediately, but the gradient is placed in post, once
    // width, height and line count are known. An unparsable color string throws and is only
    // printed.
    try {
        val x = paint.measureText(text.toString())
        val y = paint.textSize
        val c1 = Color.parseColor(startColor)
        val c2 = Color.parseColor(endColor)
        post {
            // direction also indexes compoundDrawablesRelative, so 0 adds the start drawable's
            // width and 1 the top drawable's height to the padding.
            val padding = compoundDrawablePadding + (compoundDrawablesRelative[direction]?.let { if (direction == 0) it.intrinsicWidth else it.intrinsicHeight } ?: 0)
            val shader = if (direction == 0) {//水平方向
                // The gradient spans just the centered text: in a 300 px view with 100 px of text
                // it runs from 100 to 200 px before padding, and CLAMP keeps the end colors
                // outside that range.
                val left = (width - x) / 2 + padding
                val (startX, startY) = left + 0F to 0F
                val (endX, endY) = left + x to 0F
                LinearGradient(startX, startY, endX, endY, c1, c2, Shader.TileMode.CLAMP)
            } else {//垂直方向
                val top = (height - (lineCount * y)) / 2 + padding
                val (startX, startY) = 0F to top + 0F
                val (endX, endY) = 0F to top + lineCount * y      //和文字高度一致
                LinearGradient(startX, startY, endX, endY, c1, c2, Shader.TileMode.CLAMP)
            }
            paint.shader = shader
            invalidate()
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

fun SpanUtils.appendRenewProtocol(context: Context, membershipPackage: MembershipPackage?, protocolColor: Int): SpanUtils {
    // The opening words depend on isAutoRenew. Each clickable title calls Starter.launch with
    // MainActivity and opens the same agreement page from both callbacks.
    this.append(if (membershipPackage?.isAutoRenew == true) "我已阅读并同意" else "购买即视为同意")
        .append("《会员协议》")
        .setClickSpan(ContextCompat.getColor(context, protocolColor), false) {
            Starter.launch(
                MainActivity::class.java,
                { openWeb(context = ActivityUtils.getTopActivity(), WebPath.MEMBERSHIP_AGREEMENT, "会员服务协议") }
            ) { if (it) openWeb(context = ActivityUtils.getTopActivity(), WebPath.MEMBERSHIP_AGREEMENT, "会员服务协议") }
        }
    // Auto-renew packages add a second link and then up to two pricing sentences, one chosen by
    // signPay and one by paySign. The same SpanUtils is returned for chaining.
    if (membershipPackage?.isAutoRenew == true) {
        this.append("、《自动续费协议》")
            .setClickSpan(ContextCompat.getColor(context, protocolColor), false) {
                // The package id is appended with & rather than ?, so it joins the query already
                // present in AUTO_MEMBERSHIP_AGREEMENT.
                val url = WebPath.AUTO_MEMBERSHIP_AGREEMENT + "&pageckId=${membershipPackage.id}"
                Starter.launch(
                    MainActivity::class.java,
                    { openWeb(context = ActivityUtils.getTopActivity(), url = url, "自动续费协议") }
                ) { if (it) openWeb(context = ActivityUtils.getTopActivity(), url = url, "自动续费协议") }
            }
        if (membershipPackage.signPay())
            this.append("首次免费试用${membershipPackage.renewFirstDeductDay}${membershipPackage.renewDayType()}，到期后按${membershipPackage.paymentPrice}元/${membershipPackage.expiryDay}天自动续费，可随时关闭")
        if (membershipPackage.paySign())
            this.append("首次${membershipPackage.payPrice()}元${membershipPackage.renewFirstDeductDay}${membershipPackage.renewDayType()}，到期后按${membershipPackage.paymentPrice}元/${membershipPackage.expiryDay}天自动续费，可随时关闭")
    }
    return this
}

fun openWxApp(userName: String, path: String) {
    // showSplash is cleared before leaving the app, as in openKeyboardSetting. A new API instance
    // is created on every call, and the mini program type follows the build type.
    GlobalConfigConstant.showSplash = false
    WXAPIFactory.createWXAPI(Utils.getApp(), WeChatUtils.APP_WECHAT_ID).run {
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.path = path
        req.miniprogramType = if (BuildConfig.DEBUG) 2 else 0//正式版：0，测试版：1，体验版 2
        sendReq(req)
    }
}
