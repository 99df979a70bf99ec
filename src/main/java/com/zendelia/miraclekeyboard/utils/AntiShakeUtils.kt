/*
 * Throttles clicks per view by keeping the last accepted click time in the view's own tag under a
 * dedicated id, so each view has its own state and the first click on a view always passes.
 */
package com.zendelia.miraclekeyboard.utils

import android.view.View
import com.zendelia.funlife.qjjp.R

object AntiShakeUtils {
    // 内部时间，时间范围内按钮无效
    private const val INTERNAL_TIME: Long = 1000

    /**
     * 判断2次点击事件的间隔是否小于内部时间
     *
     * @param target View
     * @return true不允许点击 ；false允许点击
     */
    fun isInvalidClick(target: View): Boolean {
        return isInvalidClick(target, INTERNAL_TIME)
    }

    /**
     * 判断2次点击事件的间隔是否小于某个值
     *
     * @param target 点击的View
     * @param internalTime 时间间隔 ms
     * @return true不允许点击 ；false允许点击
     */
    private fun isInvalidClick(target: View, internalTime: Long): Boolean {
        val curTimeStamp =  System.currentTimeMillis()
        // 第一次点击的情况
        if (target.getTag(R.id.last_click_time) == null) {
            target.setTag(R.id.last_click_time, curTimeStamp)
            return false
        }
        val lastClickTimeStamp = target.getTag(R.id.last_click_time) as Long
        // With 1000 ms, clicks at 0 and 600 ms give 600 < 1000, so the second is rejected; a click
        // at 1200 ms passes and becomes the new baseline.
        val isInvalid = curTimeStamp - lastClickTimeStamp < internalTime
        // Rejected clicks leave the stored time unchanged, so steady tapping cannot push the block
        // window forward.
        if (!isInvalid) {
            //允许点击才记录点击事件
            target.setTag(R.id.last_click_time, curTimeStamp)
        }
        return isInvalid
    }
}
