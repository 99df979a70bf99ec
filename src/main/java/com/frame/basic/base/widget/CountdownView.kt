/*
 * Shows a minutes, seconds and hundredths countdown in three text views inflated from a layout,
 * driven by a CountDownTimer that ticks every 10 ms. startCountdown cancels any running timer and
 * starts a new one. Each tick splits the remaining milliseconds into parts and passes them to
 * updateTime, which stores them and writes the text. Both a natural finish and stopCountdown reset
 * the display to zeros, but only a natural finish notifies the listener.
 */
package com.frame.basic.base.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.frame.basic.base.R
import com.hjq.shape.view.ShapeTextView

class CountdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  FrameLayout(context, attrs, defStyleAttr) {

  lateinit var tvMinute: ShapeTextView
  lateinit var tvSec: ShapeTextView
  lateinit var tvMillisecond: ShapeTextView

  lateinit var tvDiv1: TextView
  lateinit var tvDiv2: TextView

  /**
   * Holds the single active timer so that a restart or a stop can cancel it first.
   */
  private var timer: CountDownTimer? = null
  private var minutes = 0
  private var seconds = 0
  private var milliseconds = 0

  private var onFinishListener: OnFinishListener? = null

  init {
    inflate(context, R.layout.base_view_countdown, this)
    tvMinute = findViewById(R.id.tvMinute)
    tvSec = findViewById(R.id.tvSec)
    tvMillisecond = findViewById(R.id.tvMillisecond)

    tvDiv1 = findViewById(R.id.tvDiv1)
    tvDiv2 = findViewById(R.id.tvDiv2)
  }

  // 设置计时结束监听
  fun setOnFinishListener(onFinishListener: OnFinishListener) {
    this.onFinishListener = onFinishListener
  }

  // 更新UI方法
  private fun updateTime(minutes: Int, seconds: Int, milliseconds: Int) {
    this.minutes = minutes
    this.seconds = seconds
    this.milliseconds = milliseconds

    tvMinute.text = String.format("%02d", minutes)
    tvSec.text = String.format("%02d", seconds)
    // Only hundredths are shown, for example 987 ms becomes 98 and prints as "98".
    tvMillisecond.text = String.format("%02d", milliseconds / 10)
  }

  // 开始计时方法
  fun startCountdown(timeInMillis: Long = (15 * 60 * 1000).toLong()) {
    timer?.cancel()
    timer = object : CountDownTimer(timeInMillis, 10) {
      override fun onTick(millisUntilFinished: Long) {
        // 计算剩余时间
        val minutes = (millisUntilFinished / 1000 / 60).toInt()
        val seconds = (millisUntilFinished / 1000 % 60).toInt()
        val milliseconds = (millisUntilFinished % 1000).toInt()
        // 更新UI
        updateTime(minutes, seconds, milliseconds)
      }

      override fun onFinish() {
        // 计时结束，设置UI为0并调用完成监听
        updateTime(0, 0, 0)
        onFinishListener?.finish()
      }
    }.start()
  }

  /**
   * Stopping resets the display but does not call the finish listener.
   */
  fun stopCountdown() {
    timer?.cancel()
    updateTime(0, 0, 0)
  }

  // 定义计时结束监听接口
  interface OnFinishListener {
    fun finish()
  }
}
