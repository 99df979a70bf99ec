/*
 * Binds a style chip whose look depends on the main flag given at construction. In main mode every
 * chip gets a plain white background with a 9dp radius and keeps its layout text color. Otherwise
 * the text color, 1dp stroke and fill follow item.select, so the list must be rebound after the
 * selection changes for the chip to update.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.frame.basic.base.ktx.dp2px
import com.hjq.shape.layout.ShapeLinearLayout
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity

class MainStyleAdapter(private var main: Boolean = false) : BaseQuickAdapter<ChatStyleEntity, BaseViewHolder>(
    R.layout.main_frag_style_item,
    null
) {

    override fun convert(holder: BaseViewHolder, item: ChatStyleEntity) {
        // main is fixed for each adapter instance, so one list never mixes the two looks.
        if (main){
            holder.setText(R.id.tv, item.styleName)
            holder.getView<ShapeLinearLayout>(R.id.ll).apply {
                shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(context, R.color.white)).setRadius(
                    dp2px(context, 9f)
                )
                    .intoBackground()
            }
        }else{
            holder.setText(R.id.tv, item.styleName).setTextColor(
                R.id.tv,
                ContextCompat.getColor(context, if (item.select) R.color.color_a77bff else R.color.color_212121)
            )
            holder.getView<ShapeLinearLayout>(R.id.ll).apply {
                // Selected chips get color_a77bff text and stroke on a color_f7f4fc fill;
                // unselected chips get color_212121 text and a color_d6d7ec stroke on white.
                shapeDrawableBuilder?.setStrokeColor(ContextCompat.getColor(context, if (item.select) R.color.color_a77bff else R.color.color_d6d7ec))
                    ?.setSolidColor(ContextCompat.getColor(context, if (item.select) R.color.color_f7f4fc else R.color.white))
                    ?.setStrokeWidth(dp2px(context,1f))
                    ?.setRadius(dp2px(context, 9f))
                ?.intoBackground()
            }
        }




    }
}
