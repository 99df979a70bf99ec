/*
 * Derives an age from a birth year alone and a sign from a date's month and day in the default
 * time zone.
 */
package com.frame.basic.base.utils

import java.util.Calendar
import java.util.Date

object BirthdayUtil {
    /**
     * First day of each month's second sign; the sign before it is constellations[month].
     */
    private val signStartDays = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)
    /**
     * Thirteen entries, the last repeating the first, so late December at month 11 can take index
     * 12.
     */
    private val constellations = arrayOf(
        "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
        "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"
    )

    /**
     * Counted by year alone: the birthday in the current year is not awaited.
     */
    fun getAge(birthYear: Int): Int = Calendar.getInstance().get(Calendar.YEAR) - birthYear

    fun getConstellation(date: Date): String {
        val calendar = Calendar.getInstance().apply { time = date }
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // 15 March: month 2, 15 < 21, so constellations[2]; 25 December: month 11, 25 >= 22, so
        // constellations[12].
        return if (day < signStartDays[month]) constellations[month] else constellations[month + 1]
    }
}
