/*
 * A named, sortable group of opening remarks with a mutable selection flag.
 */
package com.zendelia.miraclekeyboard.bean

data class SayHiEntity(
    val id: String?,
    val name: String?,
    val sort: Int?,
    val openingRemarks: List<ChatStyleEntity>?,
    var select: Boolean? = false


)
