/*
 * Ends loading, then passes a fetched answer to the result callback.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.AnswerEntity

/**
 * 无登录获取答案结果处理器。
 *
 * @param finish 完成加载回调
 * @param result 答案结果回调
 */
internal class AnswerWithoutLoginHandler(
    private val finish: () -> Unit,
    private val result: (AnswerEntity) -> Unit
) : (AnswerEntity) -> Unit {

    override fun invoke(answer: AnswerEntity) {
        // Called before result, so any loading ends first.
        finish()
        result(answer)
    }
}
