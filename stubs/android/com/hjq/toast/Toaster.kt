// Stand-in for the unserved Toaster library (com.hjq.toast): a platform Toast on the main thread; no init (it uses UtilCode's Utils.getApp()).
package com.hjq.toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.blankj.utilcode.util.Utils

object Toaster {
    private val main = Handler(Looper.getMainLooper())

    fun show(text: CharSequence) = toast(text, Toast.LENGTH_SHORT)

    fun showLong(text: CharSequence) = toast(text, Toast.LENGTH_LONG)

    private fun toast(text: CharSequence, duration: Int) {
        val show = Runnable { Toast.makeText(Utils.getApp(), text, duration).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else main.post(show)
    }
}
