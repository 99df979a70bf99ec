/*
 * Drives the floating window from the app side and watches the lifecycle of the whole process.
 * init stores the Application and registers as a ProcessLifecycleOwner observer. showFloatWindow
 * binds FloatWindowService; once the connection delivers the service, it adds the view and keeps
 * the reference that every other call forwards to, and those calls do nothing until then. Overlay
 * permission is asked through a launcher injected from a Fragment or Activity, whose result shows
 * the window and reports to the stored callback. Foreground and background changes are passed to
 * the service and decide, using GlobalConfigConstant flags, whether coming back shows
 * SplashActivity.
 */
package com.zendelia.miraclekeyboard.floatwindow.interfaces

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.zendelia.miraclekeyboard.Application
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.floatwindow.FloatWindowService
import com.zendelia.miraclekeyboard.ui.SplashActivity

@Suppress("DEPRECATION")
class FloatWindowImpl : IFloatWindow, DefaultLifecycleObserver {
    private var application: Application? = null
    /**
     * Must be registered through injectPermissionLauncher before goSettingsOpenFloatWindowOverlay
     * runs; while it is null, the settings launch is skipped.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null
    /**
     * Set by goSettingsOpenFloatWindowOverlay and kept afterwards, so a later launcher result
     * reports to the most recent caller.
     */
    private var callback: ((Boolean) -> Unit)? = null
    /**
     * Null until onServiceConnected runs, and every forwarding call uses safe calls on it.
     */
    private var floatWindowService: FloatWindowService? = null
    /**
     * Last text given to setClipText, held here so expandFloatWindow can send it again.
     */
    private var clipText = ""
    // Set when the app leaves the foreground after it was launched, so the next return counts as a hot start.
    private var leftAfterLaunch = false

    override fun init(application: Application) {
        this.application = application
        // Because the observer is on the process lifecycle, onStart and onStop fire when the app
        // as a whole enters or leaves the foreground, not once for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun injectPermissionLauncher(fragment: Fragment) {
        // registerForActivityResult must be called before the fragment is started. The result
        // handler checks the permission again instead of trusting the result code.
        this.launcher = fragment.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()) {
            val canDrawOverlays = Settings.canDrawOverlays(fragment.requireActivity())
            if (canDrawOverlays) {
                showFloatWindow()
            }
            callback?.invoke(canDrawOverlays)
        }
    }

    override fun injectPermissionLauncher(activity: FragmentActivity) {
        this.launcher = activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()) {
            val canDrawOverlays = Settings.canDrawOverlays(activity)
            if (canDrawOverlays) {
                showFloatWindow()
            }
            callback?.invoke(canDrawOverlays)
        }
    }

    override fun goSettingsOpenFloatWindowOverlay(activity: FragmentActivity, callback: ((Boolean) -> Unit)?) {
        // Clearing showSplash keeps the coming trip to Settings from counting as a hot start:
        // onStart skips the splash and then sets the flag back to true.
        GlobalConfigConstant.showSplash = false

        try {
            this.callback = callback
            val intent = Intent(Intent.ACTION_MAIN)
            // Targets the overlay permission page of system Settings for this package. If
            // launching throws, the catch falls back to PermissionUtils.requestDrawOverlays.
            val cn = ComponentName("com.android.settings", "com.android.settings.SubSettings")
            intent.component = cn
            intent.putExtra(":settings:show_fragment", "com.android.settings.applications.appinfo.DrawOverlayDetails")
            intent.putExtra(":settings:show_fragment_as_subsetting", true)
            val bundle = Bundle()
            bundle.putString("package", activity.packageName)
            intent.putExtra(":settings:show_fragment_args", bundle)
            intent.putExtra(":settings:show_fragment_title", "悬浮窗权限")
            launcher?.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()

            // On grant this path calls the callback before showing the window, the reverse of the
            // launcher path.
            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    callback?.invoke(true)
                    showFloatWindow()
                }

                override fun onDenied() {
                    callback?.invoke(false)
                }
            })
        }
    }

    /**
     * False while no service is connected.
     */
    override fun isFloatWindowShow(): Boolean = floatWindowService?.serviceHelper?.isFloatWindowShow()
            ?: false

    override fun showFloatWindow() {
        // BIND_AUTO_CREATE creates the service if needed; the view is added later, in
        // onServiceConnected, not here.
        application?.bindService(Intent(application, FloatWindowService::class.java),
                serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun setClipText(text: String) {
        clipText = text
        floatWindowService?.serviceHelper?.setClipText(text)
    }

    override fun expandFloatWindow(expand: Boolean, initLayout: Boolean, auto: Boolean, isShowClip: Boolean) {
        floatWindowService?.serviceHelper?.expandFloatWindow(expand, initLayout, auto)
        // Opening resets the use page, so the clip text is put back afterwards.
        if (isShowClip) floatWindowService?.serviceHelper?.setClipText(clipText)
    }

    override fun floatWindowFocusFlags() {
        floatWindowService?.serviceHelper?.floatWindowFocusFlags()
    }

    override fun floatWindowClearFocusFlags() {
        floatWindowService?.serviceHelper?.floatWindowClearFocusFlags()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Releases the binding made by showFloatWindow.
        application?.unbindService(serviceConnection)
        LogUtils.e("float onDestroy")
        super.onDestroy(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        floatWindowService?.serviceHelper?.setProcessForeground(false)
        // Example: if the app stops before it has finished launching (appIsLaunch false), this
        // stays false and the next onStart shows no splash.
        leftAfterLaunch = GlobalConfigConstant.appIsLaunch
        LogUtils.e("float onStop")
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        floatWindowService?.serviceHelper?.setProcessForeground(true)
        // A hot start shows the splash again, unless the app itself sent the user away for this trip.
        if (leftAfterLaunch) {
            if (GlobalConfigConstant.showSplash) ActivityUtils.startActivity(bundleOf(SplashActivity.FROM_BG_KEY to true), SplashActivity::class.java)
            // Reset on every return from the background, so a cleared flag only exempts one trip.
            GlobalConfigConstant.showSplash = true
        }
        LogUtils.e("float onStart")
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        LogUtils.e("float onCreate")
    }

    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast holds only for the in-process binder returned by FloatWindowService.onBind.
            val floatWindowBinder = service as FloatWindowService.FloatWindowBinder
            floatWindowService = floatWindowBinder.getService()
            // The view is added only once the binding completes, so showFloatWindow has a visible
            // effect only after this callback.
            floatWindowService?.serviceHelper?.addFloatWindowView()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }


}
