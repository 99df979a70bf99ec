package com.zendelia.miraclekeyboard.inputmethod.ui

/** UI 状态 */
@Retention(AnnotationRetention.SOURCE)
annotation class UIState {
    /**
     * Plain Int values; SOURCE retention keeps this annotation out of compiled classes.
     */
    companion object{
       const val NORMAL_USE_UI = 0 //正常使用
       const val SETTING_UI = 1 //设置键盘
       const val BUY_VIP_UI = 2 //购买会员
       const val VOICE_UI = 3//键盘语音
       const val BUY_VIP_INTERCEPTOR_UI = 4//购买会员拦截
        const val BUY_VIP_INTERCEPTOR_UI2 = 5//购买会员拦截 特定场景
    }
}
