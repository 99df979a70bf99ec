/*
 * Holds the member and check-in member flags, both nullable.
 */
package com.zendelia.miraclekeyboard.bean

data class UserWithoutLoginEntity(val member: Boolean?, val checkInMember: Boolean?)
