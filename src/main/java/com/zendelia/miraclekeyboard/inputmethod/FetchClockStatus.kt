/*
 * Fetches the user's clock VIP status from the pay service. fetchInterceptorVipPackage reads it
 * after loading the package list.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.ClockVipStatus
import com.zendelia.miraclekeyboard.net.BaseResponse
import com.zendelia.miraclekeyboard.net.NetworkService

/**
 * Its data supplies vipFlag, checkInMemberFlag and interceptFlag for the package decision.
 */
suspend fun fetchClockStatus(): BaseResponse<ClockVipStatus> {
    return NetworkService.payService.getClockStatus()
}
