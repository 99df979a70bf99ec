/*
 * Holds four nullable membership and interception flags, each defaulting to zero.
 */
package com.zendelia.miraclekeyboard.bean

data class ClockVipStatus(
    val checkInMemberFlag: Int? = 0, // 是否是有效会员
    val timeFinished: Int? = 0, // 时间状态
    val vipFlag: Int? = 0, // 是否开通会员
    val interceptFlag: Int? = 0 // 是否拦截
)
