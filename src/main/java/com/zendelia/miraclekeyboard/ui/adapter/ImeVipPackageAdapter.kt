/*
 * Binds a membership package row, switching text colors and background between a selected and an
 * unselected look based on item.select. The price is drawn with a smaller fractional part, clock
 * packs show a fixed "0.0", and the daily price line appears only when originShow() allows it.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.utils.format2AndStrip

class ImeVipPackageAdapter :
    BaseQuickAdapter<MembershipPackage, BaseViewHolder>(R.layout.ime_vip_item_layout, null) {

    override fun convert(holder: BaseViewHolder, item: MembershipPackage) {

        // The tag label is hidden when the tag is null or empty; selected rows use color_FF3C27
        // for unit and price, while other rows use black.
        holder.setText(R.id.tvVipLabel, item.tag).setGone(R.id.tvVipLabel, item.tag.isNullOrEmpty())
            .setText(R.id.tvName, item.name)
            .setTextColorRes(R.id.tvUnit, if (item.select) R.color.color_FF3C27 else R.color.black)
            .setTextColorRes(
                R.id.tvPrice,
                if (item.select) R.color.color_FF3C27 else R.color.black
            )
            .setBackgroundResource(
                R.id.bg,
                if (item.select) R.drawable.shape_ime_vip_package_select else R.drawable.shape_ime_vip_package_unselect
            )

        holder.getViewOrNull<TextView>(R.id.tvPrice)?.apply {
            val price = item.payPrice().format2AndStrip()


            when (item.isClockPack) {
                true -> {
                    text = "0.0"
                }
                false -> {
                    // Splits the formatted price at the decimal point: "19.9" gives "19" at normal
                    // size and ".9" at 12dp, while "30" gives only the whole part.
                    val priceList = price.split(".")
                    val span = SpanUtils.with(this).append(priceList[0])
                    if (priceList.size > 1) {
                        span.append(".${priceList[1]}").setFontSize(12, true)
                    }
                    // create() builds the spanned text and, because the builder was started from
                    // this TextView, applies it to the view.
                    span.create()
                }
            }
        }

        holder.getView<TextView>(R.id.tvOriginPrice).apply {
            text = "日常价¥${item.originalPrice?.format2AndStrip()}"
            visibility = if (item.originShow()) View.VISIBLE else View.GONE
        }
    }
}
