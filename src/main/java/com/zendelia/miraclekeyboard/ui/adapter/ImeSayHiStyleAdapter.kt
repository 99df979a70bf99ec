/*
 * Binds chat-style entries for a keyboard list, showing each name and showing a VIP icon only for
 * VIP styles.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity

class ImeSayHiStyleAdapter : BaseQuickAdapter<ChatStyleEntity, BaseViewHolder>(R.layout.ime_sayhi_style_item) {

    override fun convert(holder: BaseViewHolder, item: ChatStyleEntity) {
        holder.setText(R.id.text, item.styleName)
            .setGone(R.id.iv, !item.vipStyle)
        val bg = holder.getViewOrNull<ShapeConstraintLayout>(R.id.bg)
        // Non-VIP rows cycle through nine backgrounds by position. For example, position 10 gives
        // 10 % 9 + 1 = 2, which is ic_kcb_bg2. VIP rows always use shape_ime_vip.
        val pos = holder.absoluteAdapterPosition % 9 + 1
        val res = context.resources.getIdentifier("ic_kcb_bg$pos", "drawable", context.packageName)
        bg?.background = ContextCompat.getDrawable(context, if (item.vipStyle) R.drawable.shape_ime_vip else res)
    }
}
