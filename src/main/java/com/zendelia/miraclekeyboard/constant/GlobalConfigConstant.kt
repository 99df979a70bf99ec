/*
 * Holds app-wide mutable settings and flags in one singleton, so any class can read or change them
 * without passing them around. Every field is an in-memory var with a default value. Nothing here
 * is written to storage, so all values return to their defaults when the process restarts. Reads
 * see whatever the last writer set, and nothing here orders those writes. The one function-typed
 * field starts as a no-op lambda until some caller replaces it.
 */
package com.zendelia.miraclekeyboard.constant

object GlobalConfigConstant {

    /** 首页人格模块需要：顶部tab外显 人格和社区 点击进入引导使用 */
    var showSecStep = false

    /** 引导使用模块需要：首页引导使用的入口显示 V性交流群 */
    var guideWxQQUse = false

    /** 最近一次发送的语音 地址 */
    var latestVoicePath = ""

    /** 语音docker 是可以点击开心发送语音 */
    var sendVoiceEnable = false

    /**
     * 切换语音悬浮图标隐藏时设置默认输入法
     */
    var autoShowInputMethodPicker = false

    /**
     * 极速支付-是否打开支付宝签约
     */
    var openAlipaySigning = false

    /**
     * 极速支付-是否打开支付宝签约必填
     */
    var openAlipaySigningRequest = false

    /**
     * 是否切换sku支付
     */
    var switchSkuPay = false

    /**
     * 一个能跳转H5的入口
     */
    var landingUrl = ""

    /**
     * 自定义聊天人格：背景图自动生成
     */
    var customChatPersona = false

    /**
     * A single shared map of string keys to string values. Any caller may put or overwrite an
     * entry, and a read of a missing key gets null.
     */
    val temporaryVariables = HashMap<String, String>()

    /**
     * 默认输入法拉起方式：切换输入法时，调用setInputMethod() 或 InputMethodManager.showInputMethodPicker()
     */
    var guidePageKeyboard = false

    /**
     * 付款时悬浮窗是否要双选协议选择
     */
    var payCycleProtocolCheck = false

    /**
     * 付款时悬浮窗是否要单选协议选择
     */
    var payMemberProtocolCheck = false

    /**
     * 登录当前是用验证码还是一键登录
     */
    var verifyCodeLoginOrPayShow = false

    /**
     * 是否需要引导用户打开悬浮窗权限
     */
    var needFloatWindowAuth = true

    /**
     * 当前页面是否是生日页
     */
    var pageBirthdayShow = false

    /**
     * 是否支持启动页
     */
    var showSplash = true

    /**
     * 是否展示自定义导航栏,当为native显示时，将无法点击
     */
    var nativeMainTabEnable: (Boolean) -> Unit = {}


    /**
     * 上个页面要跳转的网页地址,用于点击重试时的跳转
     */
    var latestWebUrl = ""


    /**
     * 登录悬浮窗图标是否在主页显示，只有主页支持的type类型的页面才会显示
     */
    var homeIconFloat = false


    /**
     * 登录当前用户协议是否勾选
     */
    var loginPrivacyProtocolCheck = false

    /**
     * 主弹窗能否展示
     */
    var showMainDialog = true

    /**
     * 当前用户是否时默认语音键盘
     */
    var defaultVoiceIme = false

    /**
     * app是否启动
     */
    var appIsLaunch = false

    /**
     * 启动页倒计时
     */
    var splashCountDown = 10

    /**
     * 桌子广告播放次数
     */
    var tableAllCount = 30


    /**
     * Starts false and keeps only the last value written during this process.
     */
    var primarySceneShowed = false

    /**
     * Starts false and keeps only the last value written during this process.
     */
    var secondSceneShowed = false


    /**
     * 广告奖励是否领取
     */
    var adReward = false

    /**
     * This is an in-memory flag only. It does not read or write CacheKey.SHOW_KEYBOARD_GUIDE, so
     * it starts false after each restart.
     */
    var showKeyBoardGuide = false

    var homeZeroTabIsShow :Boolean = false

    /**
     * 支付来源
     */
    var payFrom = -1

    /**
     * 需要超时跳转的时间 单位毫秒
     */
    var requestSplashAdDelayCloseTime = 5000

    /**
     * Starts null, so readers must handle the case where nothing has set it yet.
     */
    var clickId: String? = null
}
