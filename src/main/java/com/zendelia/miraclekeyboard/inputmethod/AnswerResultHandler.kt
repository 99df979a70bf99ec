package com.zendelia.miraclekeyboard.inputmethod

import com.frame.basic.base.ui.toast.normalToast

/**
 * 答案结果处理器。
 *
 * @param pay 触发支付页的回调
 * @param finish 完成加载回调
 */
internal class AnswerResultHandler(
    private val pay: () -> Unit,
    private val finish: () -> Unit
) : (String, Int?) -> Unit {

    /**
     * @param msg 错误消息
     * @param code 错误码（999=需要支付）
     */
    override fun invoke(msg: String, code: Int?) {
        // Code 999 opens payment, yet loading still finishes and the message is still shown.
        if (code == 999) {
            pay()
        }
        finish()
        normalToast(msg)
    }
}
