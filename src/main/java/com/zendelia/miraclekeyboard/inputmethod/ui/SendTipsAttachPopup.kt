/*
 * Style chooser popup. The styles fill a three-column grid, and a pick closes the popup before it
 * is reported. Showing the popup through the one-argument showAsDropDown also fires onShow. Its
 * size and its closing on an outside touch match PasteAttachPopup.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.frame.basic.base.ktx.onClick
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.PopupSendTipsBinding
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity

/**
 * Covers the keyboard with the given styles (three a row); picking one closes the popup and hands
 * the style and its index back. onShow runs once the popup is shown.
 */
class SendTipsAttachPopup(
    context: Context,
    keyboardHeight: Int,
    styles: List<ChatStyleEntity>,
    foregroundValue: Int,
    private val onShow: () -> Unit,
    private val onSelect: (ChatStyleEntity, Int) -> Unit,
) : PopupWindow(context) {
    init {
        contentView = PopupSendTipsBinding.inflate(LayoutInflater.from(context)).apply {
            rvStyle.layoutManager = GridLayoutManager(context, 3)
            // The adapter gets a copy, so it never changes the caller's list, and its positions
            // stay aligned with styles.
            rvStyle.adapter = object : BaseQuickAdapter<ChatStyleEntity, BaseViewHolder>(R.layout.item_send_tips_style, styles.toMutableList()) {
                override fun convert(holder: BaseViewHolder, item: ChatStyleEntity) {
                    // Each cell shows only the styleName.
                    holder.setText(R.id.text, item.styleName)
                }
            }.apply {
                setOnItemClickListener { _, _, position ->
                    dismiss()
                    // The popup is dismissed first, and position then indexes the original styles.
                    // For example, tapping the fourth cell (row two, column one) passes styles[3]
                    // and 3.
                    onSelect(styles[position], position)
                }
            }
            ivClose.onClick { dismiss() }
        }.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = keyboardHeight
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
    }

    /**
     * Only this overload calls onShow; showAtLocation and the showAsDropDown forms with offsets
     * skip it. onShow runs after super returns, so the popup is already on screen.
     */
    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        onShow()
    }
}
