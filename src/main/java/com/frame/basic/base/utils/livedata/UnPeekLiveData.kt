/*
 * Wraps each observer in one that forwards only when the set count has grown since it registered.
 * A map from the original observer to its wrapper lets removal work with either one.
 */
package com.frame.basic.base.utils.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * An observer gets only the values set after it started observing: the value held at that moment
 * is not replayed to it. value still reads the last one.
 */
open class UnPeekLiveData<T> : MutableLiveData<T>() {
    // Raised by every set, including the one a postValue ends in.
    private var version = 0
    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    private fun wrap(observer: Observer<in T>): Observer<T> {
        // With version 3 at registration, the replay of the current value is dropped, and the next
        // set, making 4, is delivered.
        val startVersion = version
        return Observer<T> { if (version > startVersion) observer.onChanged(it) }.also {
            wrappers[observer] = it
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    /**
     * Takes the caller's observer or the wrapper LiveData itself hands back on removeObservers
     * and on the owner's destroy.
     */
    override fun removeObserver(observer: Observer<in T>) {
        val original = wrappers.entries.firstOrNull { it.key == observer || it.value == observer }?.key
        if (original == null) {
            super.removeObserver(observer)
            return
        }
        // The wrapper is what LiveData holds, so it is removed and its map entry dropped.
        super.removeObserver(wrappers.remove(original)!!)
    }

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }
}
