/*
 * Login parameters carrying callIdTime and from, both nullable, defaulting to zero.
 */
package com.zendelia.miraclekeyboard.ui.web.entities

data class LoginParamsBean(
    val callIdTime: Long? = 0L,
    val from: Int? = 0,
)
