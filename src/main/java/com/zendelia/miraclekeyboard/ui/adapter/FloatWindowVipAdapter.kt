/*
 * Binds one membership package per cell for the floating chat window. The package's select flag
 * drives every state-dependent style: the cell background, the unit and price colours, and the tag
 * label's colour and background. Prices appear as the pay price, a struck-through original price,
 * and a per-day price with a yuan-per-day suffix.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.frame.basic.base.ktx.stripTrailingZeros
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.MembershipPackage

/**
 * 悬浮对话窗口的会员套餐列表的适配器
 */
class FloatWindowVipAdapter : BaseQuickAdapter<MembershipPackage, BaseViewHolder>(R.layout.float_window_vip_package) {
    override fun convert(holder: BaseViewHolder, item: MembershipPackage) {
        // A null originalPrice becomes an empty string, which the setGone below uses to hide
        // tvOriginPrice. The strikethrough span then covers a zero-length range; otherwise it
        // crosses out the whole price text.
        val spannableString = SpannableString(item.originalPrice?.toString() ?: "")
        spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // The calls can be chained because each setter returns the holder. tvDayPrice gets null
        // text when dayPrice is null, and tvVipLabel is hidden when tag is null or empty.
        holder.setBackgroundResource(
            R.id.bg,
            if (item.select) R.drawable.shape_vip_package_select else R.drawable.shape_vip_package_unselect,
        ).setTextColor(
            R.id.tvUnit,
            context.getColor(
                if (item.select)
                    R.color.color_a87cff
                else R.color.color_212121
            ),
        ).setTextColor(
            R.id.tvPrice,
            context.getColor(
                if (item.select)
                    R.color.color_a87cff
                else R.color.color_212121
            ),
        ).setText(R.id.tvPrice, item.payPrice().toString())
            .setText(R.id.tvOriginPrice, spannableString)
            .setGone(R.id.tvOriginPrice, spannableString.toString().isEmpty())
            .setText(R.id.tvName, item.name)
            .setText(R.id.tvDayPrice, item.dayPrice?.stripTrailingZeros()?.plus("元/天"))
            .setText(R.id.tvVipLabel, item.tag)
            .setGone(R.id.tvVipLabel, item.tag.isNullOrEmpty())
            .setTextColorRes(R.id.tvVipLabel, if (item.select) R.color.color_317353 else R.color.white)
            .setBackgroundResource(
                R.id.tvVipLabel,
                if (item.select) R.drawable.shape_vip_label_select else R.drawable.shape_vip_label_unselect,
            )
    }
}
