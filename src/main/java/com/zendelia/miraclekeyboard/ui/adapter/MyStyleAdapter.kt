/*
 * Binds a draggable list of chat styles with two row kinds, chosen by each entity's item type: an
 * add entry and a named style row. A row's flag icon follows the entity's own guide flag. Its red
 * dot also needs the adapter-wide guide switch, which is set through setShowGuide.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.frame.basic.base.ktx.getDp
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity

class MyStyleAdapter :
    BaseMultiItemQuickAdapter<ChatStyleEntity, BaseViewHolder>(), DraggableModule {

    private var showGuide: Boolean = false

    init {
        // item type 0: add entry, 1: style item
        addItemType(0, R.layout.item_add_person_style)
        addItemType(1, R.layout.item_my_style)
    }

    override fun convert(holder: BaseViewHolder, item: ChatStyleEntity) {
        // Type 0 rows have no branch, so the add entry's layout is shown as inflated, with no
        // binding.
        when (item.itemType) {
            1 -> {
                holder.setText(R.id.tv_style, item.styleName)
                    .setVisible(R.id.iv_flag, item.showGuide)
                    .setVisible(R.id.dot, showGuide && item.newFlag)
            }
        }
    }

    private fun showBubble(
        badgeDrawable: BadgeDrawable,
        view: View,
        visible: Boolean
    ) {

        // Places a red badge with white text at the view's top-end corner, offset 6dp, with at
        // most 3 characters, then attaches it to the view.
        badgeDrawable.run {
            badgeGravity = BadgeDrawable.TOP_END
            verticalOffset = 6.getDp()
            horizontalOffset = 6.getDp()
            maxCharacterCount = 3
            backgroundColor = Color.RED
            badgeTextColor = Color.WHITE
            isVisible = visible
        }
        BadgeUtils.attachBadgeDrawable(badgeDrawable, view)
    }

    /**
     * This only stores the switch. Rows already on screen keep their old dot state until they are
     * bound again.
     */
    fun setShowGuide(b: Boolean) {
        showGuide = b
    }


}
