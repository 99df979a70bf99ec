/*
 * Gives each subclassing screen one startup path: onCreate makes the status bar transparent with
 * dark icons, inflates the layout through bindView(), sets it as content, then calls initData(),
 * initView() and bindData() in that order. Each later lifecycle callback posts its stage to
 * displayStatus so observers can follow the activity's state.
 */
package com.frame.basic.base.ui

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.frame.basic.base.ktx.DisplayStatus

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(),
    IBaseView<VB> {

    //activity生命周期所处的状态
    val displayStatus = MutableLiveData<DisplayStatus>()


    //拿到ViewBinding 这里是使用的代理取值 避免在分离中每次都去调用viewBinding
    val viewBinding by lazy { bindView() }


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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BarUtils.setStatusBarColor(this, Color.argb(0,0,0,0))
        BarUtils.setStatusBarLightMode(this, true)
        // CREATE is posted before the content and init hooks run, so an observer registered
        // earlier sees it first.
        displayStatus.value = DisplayStatus.CREATE
        setContentView(viewBinding.root)
        initData()
        initView()
        bindData()
    }
}
