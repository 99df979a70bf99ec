/*
 * A contract for screens: bindView supplies the ViewBinding, and three optional hooks fill in data
 * and views.
 */
package com.frame.basic.base.ui

import androidx.viewbinding.ViewBinding

/**
 * The base classes call initData, initView and bindData in that order once the binding's root is
 * in place; each is optional.
 */
interface IBaseView<VB : ViewBinding> {
    fun bindView(): VB

    fun initData() {}

    fun initView() {}

    fun bindData() {}
}
