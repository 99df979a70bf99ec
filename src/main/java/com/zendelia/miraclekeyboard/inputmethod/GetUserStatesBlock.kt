/*
 * Fetches the user's VIP status from the user service and returns the response as received.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity
import com.zendelia.miraclekeyboard.net.BaseResponse
import com.zendelia.miraclekeyboard.net.NetworkService

suspend fun getUserStatesBlock(): BaseResponse<UserVipStatusEntity> {
    return NetworkService.userService.getUserVipStatus()
}
