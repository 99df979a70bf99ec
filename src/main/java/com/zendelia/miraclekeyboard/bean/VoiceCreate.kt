/*
 * Holds four nullable fields, each defaulting to zero or an empty string.
 */
package com.zendelia.miraclekeyboard.bean

data class VoiceCreate(
    val code: Int? = 0,
    val ossUrl: String? = "",
    val chatDuration: Int? = 0,
    val id: Int? = 0
)
