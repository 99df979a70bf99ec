// Stand-in for the unserved Android-PickerView library (com.bigkoo.pickerview.listener): the time picker's callbacks.
package com.bigkoo.pickerview.listener

import android.view.View
import java.util.Date

fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date, v: View?)
}

fun interface OnTimeSelectChangeListener {
    fun onTimeSelectChanged(date: Date)
}

/** Given the inflated custom layout, to wire its own views. */
fun interface CustomListener {
    fun customLayout(v: View)
}
