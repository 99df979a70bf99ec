/*
 * Delivers values from a source LiveData to an observer only while a separate
 * LiveData<DisplayStatus> reports RESUME. Each observe call creates a private MutableLiveData that
 * the caller's observer watches under the owner's lifecycle. The source and status observers feed
 * that private LiveData. With hiddenThrow false, the latest value that arrived while not RESUME is
 * kept and replayed on the next RESUME. With hiddenThrow true, such values are dropped. A
 * main-looper handler runs the delayed re-checks, so the values it posts are set on the main
 * thread.
 */
package com.frame.basic.base.ktx

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

private val handler by lazy { Handler(Looper.getMainLooper()) }

@MainThread
fun <T> LiveData<T>.observeForever(owner: LifecycleOwner, observer: Observer<in T?>) {
    // The observer stays registered whatever the lifecycle state, so it also receives values while
    // the owner is stopped. It is removed only at ON_DESTROY.
    observeForever(observer)
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeObserver(observer)
            }
        }
    })
}

/**
 * @param hiddenThrow:界面不可见时是否丢弃生成的数据,true丢弃：false暂存
 * @param checkOnResume：发送前是否延迟后再次确认界面可见
 * @param checkOnResumeDelay：再次确认前的延迟毫秒数
 * @param observer：观察者回调
 */
@MainThread
fun <T> LiveData<T>.observe(
    displayStatus: LiveData<DisplayStatus>,
    owner: LifecycleOwner,
    hiddenThrow: Boolean = false,
    checkOnResume: Boolean = false,
    checkOnResumeDelay: Long = 0L,
    observer: Observer<in T>
) {
    // The caller's observer only ever sees values set here, so the gating below decides what
    // reaches it.
    val realLiveData = MutableLiveData<T>()
    realLiveData.observe(owner, observer)
    if (!hiddenThrow) {
        // Holds at most one undelivered value; a newer one replaces it, and each new source value
        // clears it first.
        var stagingData: T? = null
        this.observe(owner, {
            stagingData = null
            if (displayStatus.value == DisplayStatus.RESUME) {
                if (checkOnResume) {
                    handler.postDelayed({
                        if (displayStatus.value == DisplayStatus.RESUME) {
                            realLiveData.value = it
                        } else {
                            // If the status left RESUME during the delay, the value is staged for
                            // replay instead of being lost.
                            stagingData = it
                        }
                    }, checkOnResumeDelay)
                } else {
                    realLiveData.value = it
                }
            } else {
                stagingData = it
            }
        })
        displayStatus.observe(owner, {
            if (it == DisplayStatus.RESUME) {
                // Null means nothing is pending, so a null source value is never replayed.
                stagingData?.let { data ->
                    if (checkOnResume) {
                        handler.postDelayed({
                            // When the status is not RESUME after the delay, the data stays staged
                            // and the next RESUME tries again.
                            if (displayStatus.value == DisplayStatus.RESUME) {
                                realLiveData.value = data
                                stagingData = null
                            }
                        }, checkOnResumeDelay)
                    } else {
                        realLiveData.value = data
                        stagingData = null
                    }
                }
            }
        })
    } else {
        // Watches the source even while the owner is stopped. Values arriving when not RESUME are
        // discarded, and the delayed post happens whatever checkOnResume is.
        this.observeForever(owner, {
            if (displayStatus.value == DisplayStatus.RESUME) {
                handler.postDelayed({
                    if (displayStatus.value == DisplayStatus.RESUME) {
                        realLiveData.value = it
                    }
                }, checkOnResumeDelay)
            }
        })
    }
}
