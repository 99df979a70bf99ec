/*
 * Lets page JavaScript record event names on the owning WebViewFragment and broadcast events to
 * native code as sticky WebEvents.
 */
package com.zendelia.miraclekeyboard.ui.web

import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.ThreadUtils
import com.zendelia.miraclekeyboard.ui.web.entities.WebEvent
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

class JsInterface(fragment: WebViewFragment) {

    private val fragmentRef = WeakReference(fragment)

    @JavascriptInterface
    fun registerEvent(event: String?) {
        if (event != null) fragmentRef.get()?.webEventSet?.add(event)
    }

    @JavascriptInterface
    fun notifyWeb(event: String?, data: String?) {
        // Bridge calls arrive off the main thread, and sticky posting keeps the last event for
        // later subscribers.
        ThreadUtils.runOnUiThread {
            EventBus.getDefault()
                .postSticky(WebEvent(event, data))
        }

    }
}
