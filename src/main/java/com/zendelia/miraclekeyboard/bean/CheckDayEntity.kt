/*
 * Holds a check-in task tied to a membership order and turns its counters and status code into
 * display text; status 2 means not yet checked in and 3 means checked in.
 */
package com.zendelia.miraclekeyboard.bean

data class CheckDayEntity(
    val payPrice: String?,
    // 会员有效期
    val expiryDay: Int?,
    // 总计打卡天数
    val checkInDay: Int?,
    // 已打卡天数
    val checkedDay: Int?,
    // 订单号
    val orderNo: String?,
    // 是否是会员
    val checkMember: Boolean?,
    // 当前任务执行状态[2:未打卡;3:已打卡]
    val checkStatus: Int?
) {

    fun noClock(): Boolean {
        return this.checkStatus == 2
    }

    fun clocked(): Boolean {
        return this.checkStatus == 3
    }

    fun text(): String {
        // Any expiryDay except -1, including null, prints the day count, so null appears as null;
        // only -1 selects the permanent wording.
        return if (this.expiryDay == null || this.expiryDay != -1) {
            "已参与0元得${this.expiryDay}天会员"
        } else {
            "已参与0元得永久会员"
        }
    }

    fun clock(): String {
        // Shows checked days over total days, such as 3/7; null counters print as null.
        return "已连续打卡${this.checkedDay}/${this.checkInDay}天"
    }

    /**
     * Any status other than 2 or 3, including null, yields an empty label.
     */
    fun btnText(): String {
        return if (this.checkStatus == 2) {
            "立即打卡"
        } else if (this.checkStatus == 3) {
            "已打卡"
        } else {
            ""
        }
    }

}
