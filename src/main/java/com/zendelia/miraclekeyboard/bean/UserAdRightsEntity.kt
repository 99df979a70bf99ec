/*
 * Ad-rights counters with helpers that treat any null count as zero.
 */
package com.zendelia.miraclekeyboard.bean

data class UserAdRightsEntity(
    val surplusExperienceCount: Int?,//剩余体验次数
    val surplusChatCount: Int?,//问答剩余次数
    val viewChatCount: Int?,
    val surplusView: Int?,
    val viewTodayMaxCount: Int?,
    val viewTodayViewCount: Int?,
    val watchResult: Boolean? = false //观看结果
) {
    fun freeAnswerCount(): Int {
        // Product of views per chat and views left, e.g. 2 and 3 give 6.
        return (viewChatCount ?: 0) * (surplusView ?: 0)
    }

    fun count(): Int {
        return (surplusChatCount ?: 0) + (surplusExperienceCount ?: 0)
    }

    fun canWatch(): Boolean {
        return (surplusView ?: 0) != 0
    }

    /**
     * Nulls print as text, e.g. "null/5".
     */
    fun canWatchNum(): String {
        return "$viewTodayViewCount" + "/" + "$viewTodayMaxCount"
    }
}
