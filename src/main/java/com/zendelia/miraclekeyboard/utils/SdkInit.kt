/*
 * Holds SDK setup back until the privacy agreement is recorded. After that, each call registers
 * again and overwrites the stored android id, and a null ANDROID_ID is saved as an empty string.
 */
package com.zendelia.miraclekeyboard.utils

import android.app.Application
import android.provider.Settings.Secure
import com.zendelia.miraclekeyboard.pref.Settings

object SdkInit {
    /**
     * Called on every start and again right after the privacy agreement; before agreement it does
     * nothing. Registers the WeChat app id and stores the android id that the deviceInfo header
     * sends. No OAID SDK is present, so the stored oaid stays as it is (empty unless set).
     */
    fun init(application: Application) {
        if (!isProtocolAgree()) return
        WeChatUtils.register()
        Settings.Channel.androidId = Secure.getString(application.contentResolver, Secure.ANDROID_ID) ?: ""
    }
}
