/*
 * Holds the package, scene and template ids for an intercept, plus a remaining duration that is
 * turned into an end timestamp.
 */
package com.zendelia.miraclekeyboard.bean

/**
 * 拦截信息
 * 用于获取 拦截套餐id
 */
data class PayInterceptInfoBean(
    val packageId: String? ="",
    val scene: String? = "",
    val surplusTime:Int? = 0, //剩余时长
    val templateId: String? = ""
){

    fun endTimeStamp():Long{
        // Seconds become milliseconds added to now; a null duration counts as zero, so 30 gives
        // now plus 30000.
        return System.currentTimeMillis() + (surplusTime ?: 0) * 1000
    }

}
