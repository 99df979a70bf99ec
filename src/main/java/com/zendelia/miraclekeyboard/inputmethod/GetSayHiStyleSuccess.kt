/*
 * Wraps a callback for the loaded say-hi style list and forwards each call to it unchanged.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.SayHiEntity

class GetSayHiStyleSuccess(private val result: (List<SayHiEntity>) -> Unit):(List<SayHiEntity>) -> Unit {
    override fun invoke(p1: List<SayHiEntity>) {
        result.invoke(p1)
    }
}
