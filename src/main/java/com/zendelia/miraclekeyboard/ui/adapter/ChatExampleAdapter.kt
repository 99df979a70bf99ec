/*
 * Renders a sample chat exchange as a list of bubbles. Each ReferenceConversation's itemType picks
 * one of two row layouts, and the bubble style and avatar are drawn to match. The two image
 * strings passed to the constructor are the avatars for the two sides.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import coil.load

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.ReferenceConversation
import com.zendelia.miraclekeyboard.utils.setChatBoxEffect

/**
 * headImg is loaded into type 1 rows and imgUrl into type 0 rows.
 */
class ChatExampleAdapter(
    private val headImg: String?,
    private val imgUrl: String?,
) : BaseMultiItemQuickAdapter<ReferenceConversation, BaseViewHolder>(),
    DraggableModule {

    init {
        addItemType(0, R.layout.item_right_chat)
        addItemType(1, R.layout.item_left_chat)
    }

    override fun convert(holder: BaseViewHolder, item: ReferenceConversation) {
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val headImage = holder.getView<ImageView>(R.id.iv_head)

        // Any itemType other than 0 or 1 skips both branches, so only the message text is set.
        when (item.itemType) {
            0 -> {
                tvContent?.setChatBoxEffect(R.color.color_A7FF7A, false)
                headImage?.load(imgUrl)
            }

            1 -> {
                tvContent?.setChatBoxEffect(R.color.color_F3F3F3)
                headImage?.load(headImg)
            }
        }
        tvContent?.text = item.msg
    }
}
