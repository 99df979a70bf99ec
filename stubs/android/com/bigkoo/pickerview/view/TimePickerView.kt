// Stand-in for the unserved Android-PickerView library (com.bigkoo.pickerview.view): year, month and day wheels in the builder's layout, kept within its range.
package com.bigkoo.pickerview.view

import android.app.Activity
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.contrarywind.view.WheelView
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR

class TimePickerView internal constructor(private val builder: TimePickerBuilder) {
    private val context = builder.context
    private val root = FrameLayout(context)
    private val content = LayoutInflater.from(context).inflate(builder.layoutRes, root, false)
    private val start = day(builder.start ?: Calendar.getInstance().apply { set(1900, 0, 1) })
    private val end = day(builder.end ?: Calendar.getInstance().apply { set(2100, 11, 31) })
    private var selected = day(builder.date ?: Calendar.getInstance())
    private val wheels: List<WheelView>
    private var firstMonth = 0
    private var firstDay = 1
    private var keyBackCancelable = true

    init {
        root.setBackgroundColor(builder.outSideColor)
        root.setOnClickListener { if (builder.outSideCancelable) dismiss() }
        root.isFocusableInTouchMode = true
        root.setOnKeyListener { _, code, event ->
            (code == KeyEvent.KEYCODE_BACK && keyBackCancelable).also { if (it && event.action == KeyEvent.ACTION_UP) dismiss() }
        }
        content.isClickable = true // a tap on the picker is not a tap outside it
        root.addView(content, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
        builder.customListener?.customLayout(content)
        val all = listOf("year", "month", "day", "hour", "min", "second").map {
            content.findViewById<WheelView?>(context.resources.getIdentifier(it, "id", context.packageName))
        }
        all.forEachIndexed { i, wheel -> wheel?.visibility = if (builder.type.getOrElse(i) { false }) View.VISIBLE else View.GONE }
        // Only the year, month and day wheels get items here; the hour, minute and second wheels
        // are only shown or hidden, while the library also fills and reads them.
        wheels = all.take(3).mapIndexed { i, wheel ->
            wheel!!.apply {
                setStyle(builder.textSizeSp, builder.textColorCenter, builder.dividerColor, builder.lineSpacingMultiplier, builder.labels[i])
                onItemSelected = { onWheel() }
            }
        }
        selected = if (selected.before(start)) start else if (selected.after(end)) end else selected
        refresh()
    }

    fun setKeyBackCancelable(cancelable: Boolean) {
        keyBackCancelable = cancelable
    }

    fun show() {
        if (root.parent != null) return
        (builder.decorView ?: (context as Activity).window.decorView as ViewGroup).addView(root, -1, -1)
        root.requestFocus()
    }

    /** Reports the chosen date to the builder's OnTimeSelectListener (for a confirm button of the custom layout). */
    fun returnData() = builder.selectListener.onTimeSelect(selected.time, content)

    private fun dismiss() {
        (root.parent as? ViewGroup)?.removeView(root)
    }

    private fun onWheel() {
        val date = Calendar.getInstance().apply { clear(); set(start[YEAR] + wheels[0].currentItem, firstMonth + wheels[1].currentItem, 1) }
        date[DAY_OF_MONTH] = minOf(firstDay + wheels[2].currentItem, date.getActualMaximum(DAY_OF_MONTH))
        selected = if (date.before(start)) start else if (date.after(end)) end else date
        refresh()
        builder.changeListener?.onTimeSelectChanged(selected.time)
    }

    /** Fills the wheels for the selected year and month: months and days outside the range are left out. */
    private fun refresh() {
        val year = selected[YEAR]
        val month = selected[MONTH]
        firstMonth = if (year == start[YEAR]) start[MONTH] else 0
        val lastMonth = if (year == end[YEAR]) end[MONTH] else 11
        firstDay = if (year == start[YEAR] && month == start[MONTH]) start[DAY_OF_MONTH] else 1
        val lastDay = if (year == end[YEAR] && month == end[MONTH]) end[DAY_OF_MONTH] else selected.getActualMaximum(DAY_OF_MONTH)
        wheels[0].setItems((start[YEAR]..end[YEAR]).map { "$it" }, year - start[YEAR])
        wheels[1].setItems((firstMonth..lastMonth).map { "${it + 1}" }, month - firstMonth)
        wheels[2].setItems((firstDay..lastDay).map { "$it" }, selected[DAY_OF_MONTH] - firstDay)
    }

    /**
     * Every date is cut to midnight of its day, so returnData never reports a time of day, unlike
     * the library when its time wheels are shown.
     */
    private fun day(c: Calendar) = Calendar.getInstance().apply { clear(); set(c[YEAR], c[MONTH], c[DAY_OF_MONTH]) }
}
