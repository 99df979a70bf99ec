package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.net.NetworkService

/**
 * 获取会员套餐列表实体
 */
internal suspend fun getVipPackageFetch() = NetworkService.payService.payList()
