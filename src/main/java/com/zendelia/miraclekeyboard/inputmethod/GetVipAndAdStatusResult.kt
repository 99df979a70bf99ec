package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.UserAdRightsEntity
import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity

/**
 * 获取VIP和广告状态信息回调
 */
private val getVipAndAdStatusResult: (result: (Pair<UserVipStatusEntity, UserAdRightsEntity>) -> Unit) -> (Pair<UserVipStatusEntity, UserAdRightsEntity>) -> Unit =
    { result ->
        { result(it) }
    }
