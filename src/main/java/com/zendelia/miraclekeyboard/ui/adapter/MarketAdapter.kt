/*
 * Binds each style bean into a market list row: name and description text, a status icon picked
 * from the bean's status code, and a header image loaded with Coil from its URL.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.SystemStyleBean

class MarketAdapter :
    BaseQuickAdapter<SystemStyleBean, BaseViewHolder>(R.layout.item_persona_market) {

    override fun convert(holder: BaseViewHolder, item: SystemStyleBean) {
        holder.setText(R.id.tv_name, item.styleName)
            .setText(R.id.tv_des, item.styleDesc)
            .setImageResource(
                R.id.iv_status, when (item.status) {
                    1 -> R.drawable.ic_gou
                    2 -> R.drawable.ic_add
                    else -> R.drawable.ic_lock
                }
            )

        holder.getView<ImageView>(R.id.iv_head).load(item.imgUrl)

    }
}
