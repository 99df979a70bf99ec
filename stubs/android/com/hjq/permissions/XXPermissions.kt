// Stand-in for the unserved XXPermissions library (com.hjq.permissions): checks with ContextCompat, asks through the activity's result registry.
package com.hjq.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

interface OnPermissionCallback {
    fun onGranted(permissions: MutableList<String>, all: Boolean)

    /** never: the system will not ask again for any of them. */
    fun onDenied(permissions: MutableList<String>, never: Boolean)
}

class XXPermissions private constructor(private val fragment: Fragment) {
    private val permissions = mutableListOf<String>()

    fun permission(permission: String) = apply { permissions += permission }

    fun request(callback: OnPermissionCallback) {
        val activity = fragment.requireActivity()
        if (isGranted(activity, *permissions.toTypedArray())) return callback.onGranted(permissions, true)
        // Registered on the registry itself, so it may be done after the fragment has started.
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            "XXPermissions#${System.nanoTime()}", ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            val (granted, denied) = permissions.partition { result[it] == true }
            if (granted.isNotEmpty()) callback.onGranted(granted.toMutableList(), denied.isEmpty())
            if (denied.isNotEmpty()) callback.onDenied(
                denied.toMutableList(),
                denied.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
        }
        // Every permission goes through the runtime request dialog here; special ones such as
        // SYSTEM_ALERT_WINDOW are not sent to their settings page as the library does.
        launcher.launch(permissions.toTypedArray())
    }

    companion object {
        @JvmStatic
        fun isGranted(context: Context, vararg permissions: String) = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun with(fragment: Fragment) = XXPermissions(fragment)
    }
}
