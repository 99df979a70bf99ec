/*
 * Validates phone input with one anchored regex; a number that starts with 12, or that has only
 * ten digits, returns false.
 */
package com.zendelia.miraclekeyboard.utils

object PhoneUtils {
    // A mainland mobile number: 11 digits, starting 13 to 19.
    private val mobile = Regex("^1[3-9]\\d{9}$")

    fun isRightPhoneNum(phone: String): Boolean = mobile.matches(phone)
}
