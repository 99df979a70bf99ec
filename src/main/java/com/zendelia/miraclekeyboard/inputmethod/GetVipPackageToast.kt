package com.zendelia.miraclekeyboard.inputmethod

import com.frame.basic.base.ui.toast.normalToast

/**
 * 获取会员套餐列表异常回调
 */
val getVipPackageToast: (msg: String, code: Int?) -> Unit = { msg, _ ->
    normalToast(msg)
}
