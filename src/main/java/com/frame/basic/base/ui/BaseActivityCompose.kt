/*
 * Base for screens that build their own content: onCreate only makes the status bar transparent
 * with dark icons and locks the orientation to portrait. The remaining lifecycle callbacks post
 * their stage to displayStatus. Unlike BaseActivity, onCreate posts no CREATE value, so
 * displayStatus holds null until the first onResume.
 */
package com.frame.basic.base.ui

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.frame.basic.base.ktx.DisplayStatus

abstract class BaseActivityCompose : AppCompatActivity() {

    //activity生命周期所处的状态
    val displayStatus = MutableLiveData<DisplayStatus>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(this, Color.argb(0,0,0,0))
        BarUtils.setStatusBarLightMode(this, true)
        ScreenUtils.setPortrait(this);
    }

    override fun onResume() {
        super.onResume()
        displayStatus.value = DisplayStatus.RESUME
    }

    override fun onStop() {
        super.onStop()
        displayStatus.value = DisplayStatus.STOP
    }

    override fun onPause() {
        super.onPause()
        displayStatus.value = DisplayStatus.PAUSE
    }

    override fun onDestroy() {
        super.onDestroy()
        displayStatus.value = DisplayStatus.DESTROY
    }



}
