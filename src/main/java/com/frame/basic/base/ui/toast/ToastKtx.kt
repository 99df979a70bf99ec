/*
 * Shows a short or long toast through Toaster, chosen by a flag.
 */
package com.frame.basic.base.ui.toast

import com.hjq.toast.Toaster

fun normalToast(msg: String, isLong: Boolean = false) {
    if (isLong) {
        Toaster.showLong(msg)
    } else {
        Toaster.show(msg)
    }
}

/**
 * Without this name, both functions compile to the same static JVM signature.
 */
@JvmName("normalToastOf")
fun String.normalToast(isLong: Boolean = false) {
    normalToast(this, isLong)
}
