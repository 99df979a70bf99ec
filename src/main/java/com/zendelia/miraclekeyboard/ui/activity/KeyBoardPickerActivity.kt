/*
 * Opens a 1×1 transparent activity whose only job is to show the system input method picker and
 * then close. The picker is requested 250 ms after creation, and pickerShown is set only after
 * that call. This keeps the first window-focus gain from closing the activity. After that,
 * regaining focus means the picker was dismissed, and the activity finishes. Choosing a keyboard
 * broadcasts ACTION_INPUT_METHOD_CHANGED, which also finishes it, and any touch closes it as well.
 * onDestroy drops the pending post and unregisters the receiver.
 */
package com.zendelia.miraclekeyboard.ui.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.inputmethod.FastIMEUtil

class KeyBoardPickerActivity : Activity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, KeyBoardPickerActivity::class.java)
            // NEW_TASK lets non-activity contexts start it; NO_USER_ACTION keeps the launch from
            // counting as user interaction.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION
            context.startActivity(intent)
        }
    }

    private var pickerShown = false

    private val handler = Handler(Looper.getMainLooper())

    private val inputMethodChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // The nullable equals returns false for a null intent or action, so only the
            // input-method broadcast finishes.
            if (intent?.action.equals(Intent.ACTION_INPUT_METHOD_CHANGED)) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        window.apply {
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            // A one-pixel window keeps the activity effectively invisible behind the picker.
            lp.width = 1
            lp.height = 1
            lp.gravity = Gravity.CENTER
            attributes = lp
        }
        setFinishOnTouchOutside(true)
        initData()
        handler.postDelayed({
            FastIMEUtil.showInputMethodPicker(this)
            pickerShown = true
        }, 250L)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An existing instance that gets a new intent shows the picker again immediately, without
        // the delay.
        FastIMEUtil.showInputMethodPicker(this)
    }

    fun initData() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_INPUT_METHOD_CHANGED)
        registerReceiver(inputMethodChangeReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a delayed picker request from running after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        unregisterReceiver(inputMethodChangeReceiver)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        finishAndRemoveTask()
        return super.onTouchEvent(event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus && pickerShown) {
            finishAndRemoveTask()
        }
        super.onWindowFocusChanged(hasFocus)
    }
}
