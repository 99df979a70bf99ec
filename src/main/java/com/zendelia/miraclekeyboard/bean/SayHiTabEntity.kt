/*
 * A category id and name with a mutable selection flag.
 */
package com.zendelia.miraclekeyboard.bean

data class SayHiTabEntity(
    val categoryId: String?,
    val categoryName: String?,
    var select: Boolean? = false


)
