/*
 * Holds two nullable counts with no defaults, so both must be passed.
 */
package com.zendelia.miraclekeyboard.bean

data class DeviceInfo(
    val totalCount: Int?,
    val experienceBalanceCount: Int?
) {
    /**
     * A null balance is reported as zero.
     */
    fun experienceBalanceCount() = experienceBalanceCount ?: 0
}
