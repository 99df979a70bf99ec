/*
 * Decides whether the check-in package is offered. It loads the package list, then the clock
 * status, and passes the list's data to result when the status allows it, otherwise null. result
 * is called exactly once unless a request throws.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.VipPriceBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.fetchInterceptorVipPackage(result: (VipPriceBean?) -> Unit) {
    // Each async is awaited at once, so the status request starts only after the package request
    // finishes.
    val clockPackage = async {
        fetchClockPackage()
    }.await()
    val clockStatus = async {
        fetchClockStatus()
    }.await()
    // The package is only handed out to non-VIP users with check-in membership and interception enabled
    var isShow = false
    // Only a vipFlag of exactly 0 counts; null data or a null flag keeps isShow false.
    if (clockStatus.data?.vipFlag != null && clockStatus.data?.vipFlag == 0) {
        isShow = true
    }
    if (isShow && clockStatus.data?.checkInMemberFlag == 1 && clockStatus.data?.interceptFlag == 1) {
        // clockPackage.data may itself be null, so result can receive null even when every flag
        // allows the offer.
        result.invoke(clockPackage.data)
    } else {
        result.invoke(null)
    }
}
