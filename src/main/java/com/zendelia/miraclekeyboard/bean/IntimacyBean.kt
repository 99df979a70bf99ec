/*
 * Holds two nullable codes, both defaulting to zero, and labels the emotional state.
 */
package com.zendelia.miraclekeyboard.bean

data class IntimacyBean(
    val emotionalState: Int? = 0,
    val intimateProgress: Int? = 0
) {
    /**
     * Only 1, 3, 4 and 5 have their own labels; the default 0, null, 2 or any other value gives
     * 有好感.
     */
    fun getIntimacyText() = when (emotionalState) {
        1 -> {
            "寻觅中"
        }
        3 -> {
            "暧昧期"
        }
        4 -> {
            "热恋期"
        }
        5 -> {
            "平静期"
        }
        else -> {
            "有好感"
        }
    }
}
