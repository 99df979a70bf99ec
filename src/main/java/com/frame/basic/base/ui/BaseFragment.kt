/*
 * Base fragment that builds its view from a cached ViewBinding, then runs the init hooks in fixed
 * order: initData, initView, bindData. It drives lazyLoad, reLoad and stopLoad from resume and
 * pause, and publishes each lifecycle step through displayStatus. Loading starts only after the
 * view exists, so the first resume calls lazyLoad and every later resume calls reLoad.
 */
package com.frame.basic.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.frame.basic.base.ktx.DisplayStatus

abstract class BaseFragment<VB : ViewBinding> : Fragment(), IBaseView<VB> {

    private var isInit = false
    private var isLoad = false

    //by lazy 只有在使用的时候才创建对象
    val viewBinding by lazy { bindView() }

    val displayStatus = MutableLiveData<DisplayStatus>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isInit = true
        initData()
        initView()
        bindData()
    }

    override fun onResume() {
        super.onResume()
        // Example: resume, pause, resume gives lazyLoad, then stopLoad, then reLoad.
        if (!isInit) return
        if (isLoad) {
            reLoad()
        } else {
            lazyLoad()
            isLoad = true
        }
        displayStatus.value = DisplayStatus.RESUME
    }

    //fragment被隐藏，STOP
    override fun onStop() {
        super.onStop()
        displayStatus.value = DisplayStatus.STOP
    }

    override fun onPause() {
        super.onPause()
        if (isLoad) {
            stopLoad()
        }
        // stopLoad runs only after lazyLoad has run.
        displayStatus.value = DisplayStatus.PAUSE
    }

    //返回删除Fragment，DESTROY
    override fun onDestroyView() {
        super.onDestroyView()
        displayStatus.value = DisplayStatus.DESTROY
    }

    open fun lazyLoad() {}
    open fun reLoad() {}
    open fun stopLoad() {}

}
