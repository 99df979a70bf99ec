/*
 * Update details; nullable fields default to empty strings or zero.
 */
package com.zendelia.miraclekeyboard.bean

data class UpdateDataBean(
    val description: String? = "",
    val version: String? = "",
    val setUpdate: Int? = 0,
    val linkUrl: String? = ""
)
