// Stand-in for the unserved Android-SpinKit library (com.github.ybq.android.spinkit): a loading spinner, the platform's indeterminate ProgressBar.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * SpinKit style and colour attributes have no effect in this stub.
 */
class SpinKitView(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs)
