/*
 * Wraps a callback for the VIP status entity, forwarding each call to it unchanged.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity

class GetUserStatesSuccess(private val result: (UserVipStatusEntity) -> Unit):(UserVipStatusEntity) -> Unit {
    override fun invoke(p1: UserVipStatusEntity) {
        result.invoke(p1)
    }
}
