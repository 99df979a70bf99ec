/*
 * Checks for the picture-reading permission that fits the running Android version and, after a
 * non-cancellable explanation dialog, requests it through XXPermissions from a fragment. The
 * activity overload first finds or adds a view-less host fragment and then takes the fragment
 * path, so both overloads end in the same check, dialog and request.
 */
package com.frame.basic.base.imageloader

import android.app.AlertDialog
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Asks for the permission to read the user's pictures. When it is missing, a dialog first says why;
 * cancelling it calls onCancel, a refusal calls onDenied, and onGranted runs once it is held.
 */
object ApplyPermissionDialog {
    private const val HOST_TAG = "apply_permission_host"

    // Pictures have their own permission from Android 13; before that they come with storage.
    private val permission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            "android.permission.READ_MEDIA_IMAGES"
        } else {
            "android.permission.READ_EXTERNAL_STORAGE"
        }

    /**
     * The request runs through a view-less fragment of the activity, kept for later requests.
     */
    fun get(activity: FragmentActivity, onDenied: () -> Unit, onGranted: () -> Unit, onCancel: () -> Unit) {
        val manager = activity.supportFragmentManager
        // Found by tag, so repeated calls reuse one host fragment instead of adding another.
        val host = manager.findFragmentByTag(HOST_TAG) ?: Fragment().also {
            // Committed now, so the fragment is attached and has a context when the request starts
            // below.
            manager.beginTransaction().add(it, HOST_TAG).commitNowAllowingStateLoss()
        }
        get(host, onDenied, onGranted, onCancel)
    }

    fun get(fragment: Fragment, onDenied: () -> Unit, onGranted: () -> Unit, onCancel: () -> Unit) {
        // A fragment with no context cannot show the dialog, so the call ends as a cancel.
        val context = fragment.context ?: return onCancel()
        // Already held: no dialog is shown, and onGranted runs at once.
        if (XXPermissions.isGranted(context, permission)) {
            onGranted()
            return
        }
        AlertDialog.Builder(context)
            .setTitle("相册权限申请")
            .setMessage("选择图片需要读取您设备上的照片，请允许访问相册")
            .setCancelable(false)
            .setNegativeButton("取消") { _, _ -> onCancel() }
            .setPositiveButton("去允许") { _, _ ->
                XXPermissions.with(fragment)
                    .permission(permission)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // With one permission requested, all is true when that permission was
                            // granted.
                            if (all) onGranted()
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            // Runs for any refusal, whether or not never says the system will ask
                            // again.
                            onDenied()
                        }
                    })
            }
            .show()
    }
}
