/*
 * Fetches the VIP package list from the pay service. fetchInterceptorVipPackage passes its data on
 * only when the clock status allows it.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.net.BaseResponse
import com.zendelia.miraclekeyboard.net.NetworkService

/**
 * Returns the raw response; callers must check whether data is null.
 */
suspend fun fetchClockPackage(): BaseResponse<VipPriceBean> {
    return NetworkService.payService.payList()
}
