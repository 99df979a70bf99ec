/*
 * Starts an activity of the app from a context outside any activity, and waits for that activity
 * to resume by listening to the application's lifecycle callbacks. Each launch has its own
 * listener and its own main-thread handler. The first of two events wins: the matching resume or
 * the timeout. The winner unregisters the listener, so only one outcome runs.
 */
package com.zendelia.miraclekeyboard.bgstarter

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.Utils

/**
 * Brings an activity of the app to the front from the keyboard or the float window, then runs
 * the action on the main thread once that activity is resumed.
 */
object Starter {
    // A start that has not brought the page up by then counts as blocked.
    private const val START_TIMEOUT = 3000L

    /**
     * When the page is up, payResultListener(true) runs if given, otherwise action (callers that
     * pass both give them the same work). If the start throws or the page is not up in time, the
     * failure callbacks run and payResultListener gets false.
     */
    fun launch(
        clazz: Class<out Activity>,
        action: () -> Unit,
        failAction: (() -> Unit)? = null,
        onFail: (() -> Unit)? = null,
        payResultListener: ((Boolean) -> Unit)? = null
    ) {
        val app = Utils.getApp()
        // The timeout and onActivityResumed both run on the main thread, so they cannot overlap.
        // Whichever comes first cancels or unregisters the other.
        val handler = Handler(Looper.getMainLooper())
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                // A resume of any other activity is ignored and the listener stays registered.
                if (!clazz.isInstance(activity)) return
                app.unregisterActivityLifecycleCallbacks(this)
                // This clears the pending timeout. The handler is new for each launch, so no other
                // launch is affected.
                handler.removeCallbacksAndMessages(null)
                if (payResultListener != null) payResultListener(true) else action()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }
        val fail = {
            app.unregisterActivityLifecycleCallbacks(callbacks)
            failAction?.invoke()
            onFail?.invoke()
            payResultListener?.invoke(false)
        }
        // The listener is registered before startActivity, so a resume that comes quickly is not
        // missed.
        app.registerActivityLifecycleCallbacks(callbacks)
        try {
            // NEW_TASK is required to start from the application context. REORDER_TO_FRONT brings
            // an existing instance forward instead of creating another.
            val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            app.startActivity(Intent(app, clazz).addFlags(flags))
            // The timeout is posted only after startActivity returns. If startActivity throws, the
            // catch runs fail at once instead.
            handler.postDelayed({ fail() }, START_TIMEOUT)
        } catch (e: Exception) {
            e.printStackTrace()
            fail()
        }
    }
}
