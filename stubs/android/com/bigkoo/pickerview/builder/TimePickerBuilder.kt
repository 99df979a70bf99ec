// Stand-in for the unserved Android-PickerView library (com.bigkoo.pickerview.builder): collects a time picker's settings.
package com.bigkoo.pickerview.builder

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

class TimePickerBuilder(internal val context: Context, internal val selectListener: OnTimeSelectListener) {
    /**
     * Without setLayoutRes this stub has no layout to inflate, unlike Android-PickerView, which
     * falls back to its own time picker layout.
     */
    internal var layoutRes = 0
    internal var customListener: CustomListener? = null
    internal var type = booleanArrayOf(true, true, true, false, false, false)
    internal var labels = Array(6) { "" }
    internal var dividerColor = Color.LTGRAY
    internal var textSizeSp = 18
    internal var textColorCenter = Color.BLACK
    internal var date: Calendar? = null
    internal var start: Calendar? = null
    internal var end: Calendar? = null
    internal var decorView: ViewGroup? = null
    internal var outSideColor = Color.TRANSPARENT
    internal var lineSpacingMultiplier = 1.6f
    internal var outSideCancelable = true
    internal var changeListener: OnTimeSelectChangeListener? = null

    /** The layout must hold WheelViews with the ids year, month and day (hour, min, second are hidden). */
    fun setLayoutRes(res: Int, listener: CustomListener) = apply { layoutRes = res; customListener = listener }

    /** Which of year, month, day, hour, minute, second are shown. */
    fun setType(type: BooleanArray) = apply { this.type = type }

    fun setLabel(year: String, month: String, day: String, hours: String, mins: String, seconds: String) =
        apply { labels = arrayOf(year, month, day, hours, mins, seconds) }

    fun setDividerColor(color: Int) = apply { dividerColor = color }

    fun setContentTextSize(sp: Int) = apply { textSizeSp = sp }

    fun setTextColorCenter(color: Int) = apply { textColorCenter = color }

    fun setDate(date: Calendar) = apply { this.date = date }

    fun setRangDate(start: Calendar, end: Calendar) = apply { this.start = start; this.end = end }

    fun setDecorView(decorView: ViewGroup) = apply { this.decorView = decorView }

    fun setOutSideColor(color: Int) = apply { outSideColor = color }

    fun setLineSpacingMultiplier(multiplier: Float) = apply { lineSpacingMultiplier = multiplier }

    fun setOutSideCancelable(cancelable: Boolean) = apply { outSideCancelable = cancelable }

    fun setTimeSelectChangeListener(listener: OnTimeSelectChangeListener) = apply { changeListener = listener }

    fun build() = TimePickerView(this)
}
