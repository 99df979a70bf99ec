/*
 * Holds a function reference that is set to null when its lifecycle owner reaches ON_DESTROY, so
 * callers stop invoking it after the owner is gone.
 */
package com.frame.basic.base.ktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * @description:  生命周期内的Function
 */
class LifecycleFunction<T : Function<*>>(owner: LifecycleOwner, delegate: T?) {
    /**
     * Read it with a null check, since it becomes null once the owner is destroyed.
     */
    var delegate: T? = delegate

    init {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    this@LifecycleFunction.delegate = null
                }
            }
        })
    }
}
