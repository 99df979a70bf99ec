/*
 * Builds the web page addresses the app opens by appending a fixed hash route to
 * NetworkService.baseWebUrl. Every entry is a getter rather than a stored value, so the address is
 * rebuilt on each read and follows any change to baseWebUrl. The hash routes also carry query
 * strings, such as the agreement type, which the web page reads itself. VIP_BUY and VIP_CENTER
 * produce the same address.
 */
package com.zendelia.miraclekeyboard.constant

import com.zendelia.miraclekeyboard.net.NetworkService

/**
 * The route text after baseWebUrl must match what the web app defines. A typo still builds an
 * address, but it loads the wrong page.
 */
object WebPath {
    //用户协议
    val USER_PROTOCOL: String
        get() = NetworkService.baseWebUrl + "#/agreement/server?treaty=yhxy"

    //隐私政策
    val PRIVACY_POLICY: String
        get() = NetworkService.baseWebUrl + "#/agreement/server?treaty=yszc"

    //VIP会员协议
    val MEMBERSHIP_AGREEMENT: String
        get() = NetworkService.baseWebUrl + "#/agreement/server?treaty=hyxy"

    //续费协议
    val AUTO_MEMBERSHIP_AGREEMENT: String
        get() = NetworkService.baseWebUrl + "#/agreement/server?treaty=lxkf"

    //引导使用
    val GUIDE_USE: String
        get() = NetworkService.baseWebUrl + "#/customBack/noAppHead/UsageGuide/GuideUse"

    //购买vip
    val VIP_BUY: String
        get() = NetworkService.baseWebUrl + "#/customBack/noAppHead/PayMember/index"

    //引导浮窗授权页面
    val GUIDE_FLOAT_WINDOW_AUTH_PAGE: String
        get() = NetworkService.baseWebUrl + "#/customBack/withoutLogin/noAppHead/UsageGuide/AuthorizationPage"

    //个人中心
    val MINE_URL: String
        get() = NetworkService.baseWebUrl + "#/noAppHead/PersonalCenter/PersonalCenter"

    //自定义人格
    val CUSTOMIZED_PERSONA: String
        get() = NetworkService.baseWebUrl + "#/customBack/noAppHead/CustomizedRole/index"

    //会员打卡页
    val VIP_CLOCK: String
        get() = NetworkService.baseWebUrl + "#/customBack/noAppHead/clockInMember/clockInDetail"

    //会员打卡活动页
    val CLOCK_VIP_ACTIVITY_PAGE: String
        get() = NetworkService.baseWebUrl + "#/customBack/noAppHead/clockInMember/paymember"


    //亲密度
    val INTIMACY: String
        get() = NetworkService.baseWebUrl + "#/customBack/noAppHead/intimacy"


    //开通vip付款中页面
    val NORMAL_VIP_WAIT_PAY_PAGE: String
        get() = NetworkService.baseWebUrl + "#/customBack/noAppHead/waitPayment?toPage=backPage"

    /**
     * This returns the same address as CLOCK_VIP_ACTIVITY_PAGE by delegating to that getter.
     * Changing the activity page therefore also changes where this wait-for-payment entry goes.
     */
    val CLOCK_VIP_WAIT_PAY_PAGE: String
        get() = CLOCK_VIP_ACTIVITY_PAGE

    //人格市场
    val PERSONALITY_MARKET: String
        get() = NetworkService.baseWebUrl + "#/customBack/withoutLogin/noAppHead/PersonalMarket"

    /**
     * 会员中心页-我的页面
     */
    val VIP_CENTER: String
        get() = NetworkService.baseWebUrl + "#/customBack/noAppHead/PayMember/index"
}
