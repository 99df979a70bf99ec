/*
 * Holds membership package purchase data and derives display choices from it. Each activity check
 * compares activityAttributes with one exact value: 1, 2 or 3. bg() runs those checks to pick a
 * background drawable. A null or unmatched value falls back to the normal background.
 */
package com.zendelia.miraclekeyboard.bean

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.frame.basic.base.BaseApplication
import com.zendelia.funlife.qjjp.R

data class WaitPayData(
    val member: Boolean?,
    val memberPackageId: Int?,// 会员套餐Id
    val memberTemplateId: Int?,// 会员模板Id
    val payType: String?,
    val defaultPayment: Int?,
    val orderType: Int?,
    val activityAttributes: Int?,
    val packageType: Int?,
    val dayPrice: String?,// 会员套餐单日内购价
    val memberPackageModified: Boolean?, // 会员套餐是否已修改
    val router : String ?= ""
){
    fun activityIsBuyOneGetOne(): Boolean = activityAttributes == 3

    fun activityIsNormal(): Boolean = activityAttributes == 1

    fun activityIsClock(): Boolean = activityAttributes == 2

    /**
     * True for a null or 0 package id; any other value, negative included, counts as payable.
     */
    fun canNotPay() = memberPackageId == null ||  memberPackageId == 0

    /**
     * Only packageType 2 returns true; null gives false.
     */
    fun auto(): Boolean = packageType == 2

    fun bg(): Drawable? {
        // The branch order does not change the result, since each check matches one distinct
        // value.
        val bg = if (activityIsNormal()) {
            R.drawable.ic_main_unpay_bg
        }else if (activityIsBuyOneGetOne()) {
            //买一送一
            R.drawable.ic_main_unpay_buyone_bg
        } else if (activityIsClock()) {
            R.drawable.ic_main_unpay_bg_clock
        } else {
            R.drawable.ic_main_unpay_bg
        }
        return ContextCompat.getDrawable(BaseApplication.application, bg)
    }

}
