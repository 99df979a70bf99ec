/*
 * Shows a remaining-count text that drops by one every interval on a main-looper Handler until it
 * reaches stopNum. startInterval sets the state, shows the starting number and schedules the
 * runnable. The runnable reschedules itself while the count stays above stopNum.
 */
package com.frame.basic.base.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TimerTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
  private var num = 0
  private var stopNum = 1
  private var interval: Long = 1000
  private val handler = Handler(Looper.getMainLooper())

  fun startInterval(num: Int = 0, stopNum: Int = 1, interval: Long = 1000L) {
    this.num = num
    this.stopNum = stopNum
    text = "仅剩${num}个名额"
    this.interval = interval
    // A countdown still pending is dropped, so only one runs.
    handler.removeCallbacks(updateTextRunnable)
    handler.postDelayed(updateTextRunnable, interval)
  }

  fun stopInterval() {
    handler.removeCallbacks(updateTextRunnable)
  }

  private val updateTextRunnable = object : Runnable {
    override fun run() {
      num--
      text = "仅剩${num}个名额"
      // Example: num 5 with stopNum 1 shows 5, 4, 3, 2, 1 and stops after 1. Starting at or below
      // stopNum still runs one tick, so 0 becomes -1.
      if (num <= stopNum) {
        stopInterval()
      } else {
        handler.postDelayed(this, interval)
      }
    }
  }
}
