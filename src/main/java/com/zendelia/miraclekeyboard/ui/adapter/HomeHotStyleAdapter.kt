/*
 * Binds hot chat-style cards, each with a name, description, images and a nested list of sample
 * conversations backed by a fresh ChatExampleAdapter on every bind. Each HotStyleItem's fold flag
 * limits that list to its first two entries. The toggle flips the flag on the item itself, so the
 * choice survives rebinding. setHeadImage supplies the avatar for one side of every sample chat.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ktx.setDrawableLeft
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.HotStyleItem
import com.zendelia.miraclekeyboard.utils.setImageSize

class HomeHotStyleAdapter : BaseQuickAdapter<HotStyleItem, BaseViewHolder>(R.layout.item_hot_style) {

    /**
     * Read at bind time and copied into each ChatExampleAdapter, so rows already bound keep the
     * old value until they are rebound.
     */
    private var headImg: String = ""

    override fun convert(holder: BaseViewHolder, item: HotStyleItem) {
        // A status of 2 shows the add icon; any other status shows the use icon.
        holder.setText(R.id.tv_style_name, item.styleName)
            .setText(R.id.tv_style_content, item.styleDesc)
            .setImageResource(
                R.id.tv_add,
                if (item.status == 2) R.drawable.ic_hot_style_add else R.drawable.ic_hot_style_use
            )

        holder.getView<ImageView>(R.id.head).load(item.imgUrl)

        val ivUsePercent = holder.getView<ImageView>(R.id.iv_use_percent)

        ivUsePercent.setImageSize(item.labelImg)
        // 空字符串时显示默认图标
        val labelImg = item.labelImg?.let { if (it.isEmpty()) R.mipmap.ic_launcher else it }
        ivUsePercent.load(labelImg)

        // Using INVISIBLE rather than GONE keeps the flag's space in the layout when styleType is
        // not 2.
        holder.getView<View>(R.id.iv_vip_flag).visibility =
            if (item.styleType == 2) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

        val list = item.referenceConversations ?: mutableListOf()
        val rvReference = holder.getView<RecyclerView>(R.id.ll_reference)
        val adapter = ChatExampleAdapter(headImg, item.imgUrl).also {
            rvReference.adapter = it
            // A folded list shows at most two entries. With five conversations it shows subList(0,
            // 2); with one it shows subList(0, 1).
            it.setList(if (item.fold) list.subList(0, list.size.coerceAtMost(2)) else list)
        }

        rvReference.visibility = if (list.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        val tvFold = holder.getView<TextView>(R.id.tv_fold)

        tvFold.text = if (item.fold) "展开" else "收起"
        tvFold.setDrawableLeft(if (item.fold) R.drawable.ic_down else R.drawable.ic_top)

        // The click resets only the inner list and does not rebind the outer row, so the label and
        // icon are updated here by hand.
        tvFold.onClick {
            item.fold = !item.fold
            tvFold.text = if (item.fold) "展开" else "收起"
            tvFold.setDrawableLeft(if (item.fold) R.drawable.ic_down else R.drawable.ic_top)

            adapter.setList(if (item.fold) list.subList(0, list.size.coerceAtMost(2)) else list)
        }

        // The toggle appears only when folding would hide something, that is, with more than two
        // conversations.
        tvFold.visibility = if (list.size > 2) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setHeadImage(headImg: String) {
        this.headImg = headImg
    }

}
