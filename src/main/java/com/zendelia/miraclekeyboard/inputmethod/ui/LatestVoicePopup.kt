/*
 * Builds a popup listing recent voice entries. For each bean in data it appends a padded white
 * text view showing chatContent to the ll_voice container, followed by a 1 dp grey divider.
 * Tapping an entry passes its bean to itemClick and dismisses the popup. With null or empty data
 * the container gets no rows.
 */
package com.zendelia.miraclekeyboard.inputmethod.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.frame.basic.base.ktx.getDp
import com.frame.basic.base.ktx.onClick
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.LatestVoiceBean

class LatestVoicePopup(
    context: Context,
    data: List<LatestVoiceBean>? = null,
    private val itemClick: (LatestVoiceBean) -> Unit = {},
) : PopupWindow(context) {
    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.latest_voice_popup, null)
            .also { view ->
                val root = view.findViewById<LinearLayout>(R.id.ll_voice)
                // Every row, including the last, is followed by a divider, so n entries add 2n
                // child views.
                data?.forEach { bean ->
                    TextView(context).apply {
                        text = bean.chatContent
                        val padding = getDp(10)
                        setPadding(padding, padding, padding, padding)
                        // A plain float assigned to textSize is read as sp.
                        textSize = 13f
                        setTextColor(context.getColor(R.color.white))
                        onClick {
                            itemClick(bean)
                            dismiss()
                        }
                    }.also {
                        root.addView(it)
                        // add divider
                        View(context).apply {
                            // MATCH_PARENT, so the divider spans the full width at 1 dp
                            // tall.
                            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(1))
                            setBackgroundColor(Color.parseColor("#dddddd"))
                        }.also { divider ->
                            root.addView(divider)
                        }
                    }
                }
            }
        // Sets a transparent background, and with outside touch enabled a tap outside the list
        // dismisses it.
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
    }
}
