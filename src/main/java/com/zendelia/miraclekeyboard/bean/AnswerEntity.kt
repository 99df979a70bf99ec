/*
 * Holds one question and its answer, all nullable; experienceCount defaults to 0.
 */
package com.zendelia.miraclekeyboard.bean

data class AnswerEntity(
    val id: String?,
    val question: String?,
    val answer: String?,
    val experienceCount: Int? = 0
)
