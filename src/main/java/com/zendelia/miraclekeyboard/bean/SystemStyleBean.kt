/*
 * A style entry whose nullable fields default to empty strings or zero.
 */
package com.zendelia.miraclekeyboard.bean

data class SystemStyleBean(
    val guideContent: String? = "",
    val styleDesc: String? = "",
    val id: Int? = 0,
    val sex: Int? = 0,//性别
    val status: Int? = 0,
    val styleName: String? = "",
    val imgUrl: String? = "",
    val userStyleId: String? = ""
)
