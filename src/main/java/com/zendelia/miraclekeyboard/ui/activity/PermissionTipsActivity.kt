/*
 * Shows the keyboard-permission guide and closes itself when the guide ends. It plays a raw media
 * resource once and finishes on completion, or earlier when the space view is tapped. It also
 * animates the hand image and builds the description with a bold suffix. onDestroy releases the
 * player and clears the field.
 */
package com.zendelia.miraclekeyboard.ui.activity

import android.media.MediaPlayer
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ui.BaseActivity
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.PermissionToastBinding
import com.zendelia.miraclekeyboard.utils.scale

/**
 * 键盘权限引导动画
 */
class PermissionTipsActivity : BaseActivity<PermissionToastBinding>() {

    private var mediaPlayer: MediaPlayer? = null
    override fun bindView(): PermissionToastBinding {
        return PermissionToastBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        mediaPlayer = MediaPlayer.create(this, R.raw.video_open_input)
        // MediaPlayer.create can return null, in which case nothing plays and only a tap closes
        // the screen.
        mediaPlayer?.apply {
            setOnCompletionListener {
                finish()
            }
            start()
        }

        viewBinding.space.onClick {
            finish()
        }

        viewBinding.ivHands.scale()
        SpanUtils.with(viewBinding.tvDes)
            .append("圈圈小恋不会收集您的密码、信用卡等敏感信息，若系统提示输入法存在风险，请放心点击")
            .append("【确定】")
            .setBold()
            .create()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player even when playback was cut short by a tap.
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
