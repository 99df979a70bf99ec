/*
 * Turns a no-argument action into a callback that ignores its argument.
 */
package com.zendelia.miraclekeyboard.inputmethod

/**
 * 改新回调
 */
fun updateNewFlagCallback(result: () -> Unit): (Any?) -> Unit {
    return {
        result()
    }
}
