/*
 * Binds one membership package per cell of the keyboard's VIP intercept list. The select flag
 * switches the price and name colours and the cell background.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.MembershipPackage

class ImeInterceptPackageAdapter : BaseQuickAdapter<MembershipPackage, BaseViewHolder>(R.layout.item_ime_vip_intercept_layout) {
    override fun convert(holder: BaseViewHolder, item: MembershipPackage) {
        // The price line puts a fixed label before payPrice(), and the name puts a fixed first
        // line above dayToMonth(). The tag label is hidden when tag is null or empty.
        holder.setText(R.id.tv_label, item.tag)
            .setGone(R.id.tv_label, item.tag.isNullOrEmpty())
            .setText(R.id.tv_price, "报名费¥${item.payPrice()}")
            .setTextColorRes(R.id.tv_price, if (item.select) R.color.color_BF746C else R.color.color_999999)
            .setText(R.id.tv_name, "0元得\n" + item.dayToMonth())
            .setTextColorRes(R.id.tv_name, if (item.select) R.color.color_FF3C27 else R.color.color_999999)
            .setBackgroundResource(
                R.id.bg,
                if (item.select) R.drawable.ic_ime_intercept_item_select else R.drawable.shape_ime_vip_package_unselect
            )

    }
}
