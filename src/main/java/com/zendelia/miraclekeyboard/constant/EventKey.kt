/*
 * Collects event name strings as compile-time constants, so each value is inlined wherever it is
 * used and a changed value only takes effect in code that is recompiled. Any code that compares
 * event names does so on the string value, so the sending and receiving sides must use the same
 * constant. All values here are distinct from one another.
 */
package com.zendelia.miraclekeyboard.constant

object EventKey {
    const val IME_PAY = "ime_pay"
    const val FLOAT_LOGIN = "float_login"
    const val WEB_PAY_SUCCESS = "web_pay_success"
    const val WEB_PAY_FAILED = "web_pay_failed"
    const val LOGIN_CANCEL = "login_cancel"
    const val LOGIN_BACK = "login_back"
    const val LOGIN_SUCCEED = "login_succeed"
    /**
     * The stored value is "vip_protocol", not "float_open_vip_protocol", so searching for the
     * longer text finds nothing.
     */
    const val FLOAT_OPEN_VIP_PROTOCOL = "vip_protocol"
    const val IME_LOGIN = "ime_login"
    const val WX_PAY_FAILURE = "wx_pay_failure"
    const val WX_PAY_CANCEL = "wx_pay_cancel"
    const val WX_PAY_SUCCESS = "wx_pay_success"
    const val WX_AUTH_DENIED = "wx_auth_denied"
    const val WX_CANCEL = "wx_cancel"
    const val WX_LOGIN = "wx_login"
    const val MINI_PROGRAM_BACK = "mini_program_back"
    const val CHANGE_HOME_INDEX = "changeHomeIndex"
    const val TOKEN_EXPIRE = "token_expire"  //token过期
    const val UNINSTALL_PAGE_CLOSE = "UNINSTALL_PAGE_CLOSE"  // 前往卸载页面关闭
    /**
     * Holds the same text as CacheKey.GUIDE_USE_FIRST_API_CALL, but the two live in different
     * objects and are used for different things.
     */
    const val GUIDE_USE_FIRST_API_CALL = "GUIDE_USE_FIRST_API_CALL"  //引导使用页第一次点击调用聊天api
    const val API_ANSWER = "api_answer" // api调用返回数据
    const val KEY_BOARD_UI_CHANGE = "KEY_BOARD_UI_CHANGE"  //键盘ui变化 类型 0不显示 1文字键盘展示 2语音键盘展示
    const val TAB_BAR_CLICK = "TAB_BAR_CLICK" //tab bar栏点击事件
    const val KEY_BOARD_STATE = "keyboard_state"  // 键盘状态消息发送
    const val TO_GUIDE_USE_WATCH_REWARD = "to_guide_use_watch_reward"  //去引导页观看奖励

    const val GUIDE_USE_INPUT_PAY = "guide_use_input_pay" // 引导页 输入框支付

    const val NO_COUNT = "no_count" // 没有次数

    const val GUIDE_USE_TO_WX = "GUIDE_USE_TO_WX"  // 引导页 微信加群
}
