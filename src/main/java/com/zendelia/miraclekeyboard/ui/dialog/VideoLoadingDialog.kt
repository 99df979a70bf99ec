/*
 * Shows a loading dialog with an image and a fixed message while a rewarded video loads. onCreate
 * sets the layout and then fills in the views. show() is skipped when the host Activity is already
 * destroyed.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.zendelia.funlife.qjjp.R

/**
 *
 * des: 视频加载
 */
class VideoLoadingDialog(private val context: Activity, val scene: Int) :
    Dialog(context, R.style.BaseDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_load_video_dialog)
        // Only outside touches are blocked, so the back key can still cancel this dialog.
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        val imageView = findViewById<ImageView>(R.id.iv_loading)
        imageView.load(R.drawable.iv_loading2)
        val textView = findViewById<TextView>(R.id.tv_loading)
        // The text is set in code, so the layout's own text for this view is replaced every time.
        textView.text = "看完视频可获得奖励\n" + "视频加载中..."
    }


    override fun show() {
        // Showing a dialog on a destroyed Activity fails to add its window, so show() returns
        // without doing anything in that case.
        if (ActivityCompatHelper.isDestroy(context)) {
            return
        }
        super.show()
    }


}
