package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.net.NetworkService

/**
 * 获取答案（无需登录）。
 *
 * @param question 问题文本
 * @param styleId 聊天风格 ID
 * @param openingRemarkId 开场白 ID
 * @param styleType 风格类型
 * @param sex 性别
 */
internal suspend fun getAnswerWithoutLogin(
    question: String,
    styleId: String,
    openingRemarkId: String,
    styleType: Int?,
    sex: String
) = NetworkService.chatService.getAnswerWithNotLogin(
    question,
    styleId,
    openingRemarkId,
    styleType,
    sex
)
