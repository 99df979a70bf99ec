/*
 * Binds voice templates into rows with a name, a circle-cropped avatar, a lock badge and a
 * play-state icon. The avatar falls back to a local icon when loading fails.
 */
package com.zendelia.miraclekeyboard.ui.adapter

import android.widget.ImageView
import coil.load
import coil.size.Scale
import coil.transform.CircleCropTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.VoiceTempBean

class VoiceTempAdapter : BaseQuickAdapter<VoiceTempBean, BaseViewHolder>(R.layout.item_voice_layout) {
    override fun convert(holder: BaseViewHolder, item: VoiceTempBean) {
        holder.setText(R.id.tv_name, item.name)
        holder.getView<ImageView>(R.id.iv_head).load(item.avatar) {
            transformations(CircleCropTransformation())
            scale(Scale.FILL)
            error(R.drawable.float_icon)
        }
        // The lock shows only for type 1 templates with vipFlag 0. A playStatus of -1 hides the
        // play icon, 1 shows the playing icon, and any other value shows the replay icon.
        holder.setVisible(R.id.iv_lock, item.type == 1 && item.vipFlag == 0)
            .setVisible(R.id.iv_play_flag, item.playStatus != -1)
            .setImageResource(
                R.id.iv_play_flag, when (item.playStatus) {
                    1 -> R.drawable.ic_playing
                    else -> R.drawable.ic_replay
                }
            )
    }
}
