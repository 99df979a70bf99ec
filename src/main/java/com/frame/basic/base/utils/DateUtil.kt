/*
 * Formats a date as year-month-day, with a new formatter per call so no calls share one.
 */
package com.frame.basic.base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    /**
     * yyyy-MM-dd with Latin digits, so the parts can be parsed back as numbers.
     */
    fun dateToString(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
}
