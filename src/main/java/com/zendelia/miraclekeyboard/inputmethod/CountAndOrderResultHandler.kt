/*
 * Wraps a callback on a DeviceInfo and Boolean pair in a class that is itself that function type,
 * so it can be passed as a named handler.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.DeviceInfo

/**
 * Forwards the pair unchanged, null DeviceInfo included, to the wrapped callback.
 */
class CountAndOrderResultHandler(private val result: (Pair<DeviceInfo?, Boolean>) -> Unit) :
    (Pair<DeviceInfo?, Boolean>) -> Unit {

    override fun invoke(it: Pair<DeviceInfo?, Boolean>) {
        result.invoke(it)
    }
}
