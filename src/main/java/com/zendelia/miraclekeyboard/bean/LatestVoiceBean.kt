/*
 * Holds nullable chat content and id, defaulting to an empty string and zero.
 */
package com.zendelia.miraclekeyboard.bean

data class LatestVoiceBean(
    val chatContent: String? = "",
    val id: Long? = 0L
)
