package com.zendelia.miraclekeyboard.inputmethod

import com.frame.basic.base.ui.toast.normalToast

/**
 * 获取VIP和广告状态异常回调
 */
private val getVipAndAdStatusToast: (msg: String, code: Int?) -> Unit = { msg, _ ->
    normalToast(msg)
}
