/*
 * Kotlin signatures for native functions. The object's init loads the YocHelper library on the
 * object's first use, so that library must be present before any call.
 */
package com.frame.basic.base.utils

import android.content.Context

// Native methods implemented in libYocHelper
object YocHelper {
    init {
        System.loadLibrary("YocHelper")
    }

    external fun eg1(content: String, secrete: String): String

    external fun sg1(data: String, stamp: String, secrete: String): String

    external fun uv(context: Context): Int

    external fun plda(context: Context): Int

    external fun lp091(context: Context): Int

    external fun fd2(): Int

    external fun xl0p(): Int

    external fun lk3(context: Context): Int

}
