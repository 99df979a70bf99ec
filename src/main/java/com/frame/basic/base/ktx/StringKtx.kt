/*
 * Null-tolerant string helpers: an emptiness check, number formatting without trailing zeros, and
 * null-to-empty conversion.
 */
package com.frame.basic.base.ktx

fun String?.strIsNotNullAndEmpty(): Boolean = !isNullOrEmpty()

/**
 * "9.90" gives "9.9" and "10.00" gives "10"; a string that is not a number gives null.
 */
fun String.stripTrailingZeros(): String? =
    toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString()

fun Any?.toNoNullString(): String = this?.toString() ?: ""
