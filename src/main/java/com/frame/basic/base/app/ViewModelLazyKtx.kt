/*
 * Builds a Lazy ViewModel that takes its store and factory from the given producers only when
 * first read.
 */
package com.frame.basic.base.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/**
 * Nothing is read until the first access of value, so the producers may point at objects that are
 * not ready yet. Without a factory the ViewModel is built by its no-arg constructor.
 */
fun <VM : ViewModel> createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    // A lambda rather than a factory instance, so NewInstanceFactory is only created when value is
    // first read.
    val factory = factoryProducer ?: { ViewModelProvider.NewInstanceFactory() }
    return ViewModelLazy(viewModelClass, storeProducer, factory)
}
