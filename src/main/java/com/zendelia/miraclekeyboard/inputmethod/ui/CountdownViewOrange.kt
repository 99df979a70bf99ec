/*
 * Shows a minutes:seconds:hundredths countdown in three inflated text views, driven by a
 * CountDownTimer that ticks every 10 ms. startCountdown cancels any running timer before starting
 * a new one. Each tick splits the remaining milliseconds and passes them to updateTime, and the
 * finish callback runs only after the display is zeroed. stopCountdown cancels the timer and
 * zeroes the display without calling finish.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.zendelia.funlife.qjjp.R

class CountdownViewOrange @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var tvMinute: TextView
    private lateinit var tvSec: TextView
    private lateinit var tvMillisecond: TextView

    private var timer: CountDownTimer? = null
    private var minutes: Int = 0
    private var seconds: Int = 0
    private var milliseconds: Int = 0

    init {
        inflate(context, R.layout.view_countdown_orange, this)
        tvMinute = findViewById(R.id.tvMinute)
        tvSec = findViewById(R.id.tvSec)
        tvMillisecond = findViewById(R.id.tvMillisecond)
    }

    internal fun updateTime(minutes: Int, seconds: Int, millis: Int) {
        this.minutes = minutes
        this.seconds = seconds
        this.milliseconds = millis
        tvMinute.text = "%02d".format(minutes)
        tvSec.text = "%02d".format(seconds)
        // Only hundredths are shown, so 987 ms remaining displays as 98.
        tvMillisecond.text = "%02d".format(millis / 10)
    }

    /**
     * With no arguments this counts down 15 minutes and finishes with a no-op callback.
     */
    fun startCountdown(timeInMillis: Long = 15 * 60 * 1000L, finish: () -> Unit = { }) {
        timer?.cancel()
        val newTimer = object : CountDownTimer(timeInMillis, 10) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 125430 ms left gives 2 minutes, 5 seconds and 430 ms, which
                // displays as 02:05:43.
                val minutes = (millisUntilFinished / 1000 / 60).toInt()
                val seconds = (millisUntilFinished / 1000 % 60).toInt()
                val milliseconds = (millisUntilFinished % 1000).toInt()
                updateTime(minutes, seconds, milliseconds)
            }

            override fun onFinish() {
                updateTime(0, 0, 0)
                finish()
            }
        }
        newTimer.start()
        timer = newTimer
    }
    fun stopCountdown() {
        timer?.cancel()
        updateTime(0, 0, 0)
    }
}
