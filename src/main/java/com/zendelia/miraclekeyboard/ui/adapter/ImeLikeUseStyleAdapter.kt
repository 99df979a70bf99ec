/*
 * Binds chat-style entries in a keyboard list. Background and button drawables cycle through three
 * variants by row position, and the new dot, VIP icon, free mark and tip are set from the entity.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity

class ImeLikeUseStyleAdapter : BaseQuickAdapter<ChatStyleEntity, BaseViewHolder>(R.layout.ime_like_style_item) {
    override fun convert(holder: BaseViewHolder, item: ChatStyleEntity) {
        val bg = holder.getViewOrNull<ConstraintLayout>(R.id.bg)
        val btn = holder.getViewOrNull<ImageView>(R.id.ivBtn)
        // pos runs from 1 to 3 and repeats every three rows. For example, position 4 gives 4 % 3 +
        // 1 = 2, which selects shape_ime_like_use_style2 and ic_like_use_btn2 by name.
        val pos = holder.absoluteAdapterPosition % 3 + 1
        val res = context.resources.getIdentifier("shape_ime_like_use_style$pos", "drawable", context.packageName)
        val btnRes = context.resources.getIdentifier("ic_like_use_btn$pos", "drawable", context.packageName)
        bg?.background = ContextCompat.getDrawable(context, res)
        btn?.setImageResource(btnRes)

        // ivVip and tvFree are exclusive: VIP styles show the VIP icon and all others show the
        // free mark.
        holder.setGone(R.id.dot, !item.newFlag)
            .setText(R.id.tvName, item.styleName)
            .setGone(R.id.ivVip, !item.vipStyle)
            .setGone(R.id.tvFree, item.vipStyle)
            .setText(R.id.tvTip, item.goods())
            .setGone(R.id.tvTip, item.hide())
    }
}
