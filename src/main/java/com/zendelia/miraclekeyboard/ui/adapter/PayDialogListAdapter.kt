/*
 * Binds membership packages into payment rows. The text colours and background switch between
 * selected and unselected styles based on the item's select flag. The tag label is hidden when it
 * is empty. The struck-through original price is hidden when originShow is false. The pay price is
 * split at its decimal point so that the fraction is drawn smaller.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.graphics.Paint
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.MembershipPackage
import com.zendelia.miraclekeyboard.utils.format2AndStrip

class PayDialogListAdapter : BaseQuickAdapter<MembershipPackage, BaseViewHolder>(R.layout.item_pay_level) {
    override fun convert(holder: BaseViewHolder, item: MembershipPackage) {

        // Assigning paintFlags replaces the whole flag set, so anti-aliasing is added back next to
        // the strikethrough.
        holder.getViewOrNull<TextView>(R.id.tvOriginPrice)?.paintFlags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        holder.setText(R.id.tvVipLabel, item.tag)
            .setGone(R.id.tvVipLabel, item.tag.isNullOrEmpty())
            .setText(R.id.tvName, item.name)
            .setTextColorRes(R.id.tvUnit, if (item.select) R.color.black else R.color.color_808080)
            .setTextColorRes(R.id.tvPrice, if (item.select) R.color.black else R.color.color_808080)
            .setText(R.id.tvOriginPrice, "¥" + item.originalPrice?.format2AndStrip())
            .setGone(R.id.tvOriginPrice, item.originShow().not())
            .setBackgroundResource(R.id.bg, if (item.select) R.drawable.shape_ime_vip_package_select else R.drawable.shape_ime_vip_package_unselect)
        val textView = holder.getViewOrNull<TextView>(R.id.tvPrice)
        textView?.let {
            val priceStr = item.payPrice().format2AndStrip()
            // Packages for which isClockPack is true show a plain 0.0 instead of their price.
            if (item.isClockPack()) {
                textView.text = "0.0"
            } else {
                val split = priceStr.split(".")
                val builder = SpanUtils.with(textView).append(split[0])
                // For a formatted price of 19.9, this appends 19 at the view's own size and .9 at
                // 12sp. A price with no point, such as 30, gets only the integer span.
                if (split.size > 1) {
                    builder.append(".${split[1]}").setFontSize(12, true)
                }
                builder.create()
            }
        }
    }

}
