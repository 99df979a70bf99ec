/*
 * Binds a style tile: its name, a VIP marker shown only for VIP styles, a "new" dot, and a
 * background picked by adapter position from a fixed set of drawables.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.frame.basic.base.utils.SpUtils
import com.hjq.shape.view.ShapeView
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.constant.CacheKey

class ImeStyleAdapter :
    BaseQuickAdapter<ChatStyleEntity, BaseViewHolder>(R.layout.ime_style_item, null) {

    override fun convert(holder: BaseViewHolder, item: ChatStyleEntity) {
        holder.setText(R.id.text, item.styleName).setGone(R.id.iv, !item.vipStyle)

        holder.getViewOrNull<ShapeView>(R.id.dot)?.apply {
            // The dot shows only for flagged styles once the stored guide flag is false; while the
            // key is unset it defaults to true, and the dot stays hidden.
            val isNew =  item.newFlag && !SpUtils.getBoolean(CacheKey.SHOW_KEYBOARD_NEW_STYLE_GUIDE, true)
            visibility = if (isNew) View.VISIBLE else View.GONE
        }


        holder.getViewOrNull<ConstraintLayout>(R.id.bg)?.apply {
            // Cycles through nine backgrounds: position 0 uses ic_ime_style1, position 8 uses
            // ic_ime_style9, and position 9 wraps back to ic_ime_style1.
            val index = (holder.absoluteAdapterPosition % 9) + 1
            val resId = this@ImeStyleAdapter.context.resources.getIdentifier(
                "ic_ime_style" + index,
                "drawable",
                this@ImeStyleAdapter.context.packageName
            )
            background = ContextCompat.getDrawable(this@ImeStyleAdapter.context, resId)
        }

    }
}
