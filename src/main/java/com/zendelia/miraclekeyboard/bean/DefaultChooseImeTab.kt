/*
 * Wraps one non-null integer, defaultChoose, which defaults to zero.
 */
package com.zendelia.miraclekeyboard.bean

data class DefaultChooseImeTab(
    val defaultChoose: Int = 0
)
