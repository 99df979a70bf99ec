package com.zendelia.miraclekeyboard.inputmethod

import com.frame.basic.base.ui.toast.normalToast

/**
 * 无登录获取答案错误处理器。
 *
 * @param pay 触发支付页的回调
 * @param finish 完成加载回调
 */
internal class AnswerWithoutLoginErrorHandler(
    private val pay: () -> Unit,
    private val finish: () -> Unit
) : (String, Int?) -> Unit {

    /**
     * @param msg 错误消息
     * @param code 错误码（999=需要支付）
     */
    override fun invoke(msg: String, code: Int?) {
        // A 999 code also opens payment; finishing and the toast happen for every code, including
        // null.
        if (code == 999) {
            pay()
        }
        finish()
        normalToast(msg)
    }
}
