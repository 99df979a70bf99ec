/*
 * Lets the user pick a birth date on a year-month-day wheel shown inside the layout's frame, and
 * stores it on confirm. The wheel starts at 2000-01-01 and is bounded from 1900-01-01 to the
 * current time. Each wheel change goes through showText, which rewrites birthDay and the age and
 * star-sign label. Tapping next reports whether birthDay still equals the default, saves it under
 * "birthday", runs landingJump and closes.
 */
package com.zendelia.miraclekeyboard.ui.activity

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.view.TimePickerView
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ui.BaseActivity
import com.frame.basic.base.utils.BirthdayUtil
import com.frame.basic.base.utils.DateUtil
import com.frame.basic.base.utils.SpUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.ActivityBirthSelectBinding
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.utils.landingJump
import java.util.Calendar
import java.util.Date

class BirthSelectActivity : BaseActivity<ActivityBirthSelectBinding>() {

    private val defaultBirthDay = "2000-01-01"
    /**
     * Updated only by showText, so it always holds the last date shown on the wheel.
     */
    private var birthDay = defaultBirthDay
    private lateinit var timePicker: TimePickerView
    override fun bindView(): ActivityBirthSelectBinding {
        return ActivityBirthSelectBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        initTimePicker()
        viewBinding.llNext.onClick {
            BuryHelper.bury(
                "birthdaySelectPage",
                "okClick", mapOf("extendParam1" to if (birthDay == defaultBirthDay) 0 else 1)
            )
            SpUtils.putString("birthday", birthDay)
            landingJump(this)
            finish()
        }
    }

    private fun initTimePicker() {
        //时间选择器
        val selectedDate = Calendar.getInstance()
        // Calendar months are zero-based, so (2000, 0, 1) is 1 January 2000.
        selectedDate.set(2000, 0, 1)
        //起止日期
        val startDate = Calendar.getInstance()
        // Kotlin's indexed set maps to Calendar.set(year, month, date), giving 1900-01-01.
        startDate[1900, 0] = 1
        // Left at the current time, so dates later than now cannot be chosen.
        val endDate = Calendar.getInstance()
        // Fills birthDay and the label before any wheel movement.
        showText(selectedDate.time)
        // The confirm callback is empty; the chosen value reaches birthDay only through the change
        // listener.
        timePicker = TimePickerBuilder(this) { date, _ ->
        }.setLayoutRes(R.layout.pickerview_custom_time) {
        }.setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "", "", "")
            .setDividerColor(Color.TRANSPARENT)
            .setContentTextSize(16)
            .setTextColorCenter(ContextCompat.getColor(this, R.color.black))
            .setDate(selectedDate)
            .setRangDate(startDate, endDate).setDecorView(viewBinding.frameLayout)
            .setOutSideColor(Color.TRANSPARENT)
            .setLineSpacingMultiplier(2f)
            .setOutSideCancelable(false)
            .setTimeSelectChangeListener(OnTimeSelectChangeListener {
                showText(it)
                BuryHelper.click("birthdaySelectPage")
            })
            .build()
        timePicker.apply {
            // Back cannot dismiss the embedded picker.
            setKeyBackCancelable(false)
            show()
        }
    }

    private fun showText(it: Date) {
        birthDay = DateUtil.dateToString(it)
        // The age comes from the text before the first dash; month and day are not used for it.
        val age = BirthdayUtil.getAge(birthDay.split("-")[0].toInt())
        val starSign = BirthdayUtil.getConstellation(it)
        viewBinding.tvAge.text = "${age}岁 $starSign"
    }

    override fun initData() {
        super.initData()
        BuryHelper.show("birthdaySelectPage")
    }
}
