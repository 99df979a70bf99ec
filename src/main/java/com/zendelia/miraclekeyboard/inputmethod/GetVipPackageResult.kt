package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.VipPriceBean

/**
 * 获取会员套餐列表回调
 */
val getVipPackageResult: (result: (VipPriceBean) -> Unit) -> (VipPriceBean) -> Unit =
    { result ->
        { result(it) }
    }
