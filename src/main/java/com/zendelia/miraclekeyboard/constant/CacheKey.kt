package com.zendelia.miraclekeyboard.constant

import com.zendelia.miraclekeyboard.utils.today

/**
 * These strings are the stored keys, so renaming one loses anything already saved under the old
 * value. The ad count key is rebuilt from today on every read, so each day's count sits under
 * a new key and starts again.
 */
object CacheKey {
    const val PROTOCOL_AGREE = "protocol_agree"  //一个功能的key
    const val CHANNEL_CODE = "channel_code" //上报渠道的key
    const val GUIDE_USE_FIRST_API_CALL = "GUIDE_USE_FIRST_API_CALL" //引导使用页第一次点击调用聊天api

    const val SHOW_KEYBOARD_GUIDE = "showKeyBoardGuide"
    const val SHOW_KEYBOARD_NEW_STYLE_GUIDE = "SHOW_KEYBOARD_NEW_STYLE_GUIDE"  //是否展示过键盘默认引导
    const val SHOW_KEYBOARD_LIKE_USE_GUIDE = "SHOW_KEYBOARD_LIKE_USE_GUIDE"  //是否展示过键盘引导
    const val SHOW_KEYBOARD_GUIDE_VOICE = "showKeyBoardGuideVoice"
    const val SHOW_KCB_KEYBOARD = "show_kcb_keyboard" //上次展示语音键盘
    const val SHOW_TEXT_KEYBOARD = "show_text_keyboard" //上次展示文字键盘
    const val SHOW_VOICE_KEYBOARD = "show_voice_keyboard" //展示默认语音键盘
    const val FIRST_OPEN_APP = "firstOpenApp"  //第一次打开app
    const val TOKEN = "token_user"
    const val birthday = "birthday"
    const val sex = "sex"

    // 按日期区分的桌子广告展示次数key
    val tableAdShowCountKey: String get() = today + "table_show_count"
}
