package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.net.BaseResponse
import com.zendelia.miraclekeyboard.net.NetworkService

/**
 * 检查绑定订单的 suspend 请求。
 */
internal suspend fun fetchPayBindOrder(): BaseResponse<*> =
    NetworkService.payService.checkBindOrder()
