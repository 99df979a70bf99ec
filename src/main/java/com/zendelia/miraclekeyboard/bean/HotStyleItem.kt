/*
 * Describes one style with image strings, nullable numeric codes, text and a conversation list
 * that defaults to empty.
 */
package com.zendelia.miraclekeyboard.bean

data class HotStyleItem(
    val id: Int? = 0,
    val imgUrl: String = "",
    val labelImg: String = "",
    val referenceConversations: List<ReferenceConversation> = emptyList(),
    val sex: Int? = 0,
    val status: Int? = 0,
    val styleDesc: String = "",
    val styleName: String = "",
    val styleType: Int? = 0,
    var fold: Boolean = true
)
