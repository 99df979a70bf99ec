/*
 * A dsbridge DWebView that reapplies AutoSize's global density each time its over-scroll mode is
 * set.
 */
package com.zendelia.miraclekeyboard.ui.web

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import me.jessyan.autosize.AutoSize
import wendu.dsbridge.DWebView

class MyWebView(context: Context, attrs: AttributeSet?) : DWebView(context, attrs) {

    constructor(context: Context) : this(context, null)

    override fun setOverScrollMode(overScrollMode: Int) {
        super.setOverScrollMode(overScrollMode)
        // Reapply AutoSize's global density conversion for the hosting activity
        runCatching {
            // The cast throws when the view's context is not an Activity, and runCatching logs
            // that instead of crashing.
            AutoSize.autoConvertDensityOfGlobal(getContext() as Activity)
        }.onFailure {
            it.printStackTrace()
        }
    }
}
