/*
 * Shows a guide dialog with a styled count line, an underlined bottom text, a close icon and two
 * buttons. Each button tries to open a messaging app by its package name. Every button dismisses
 * the dialog, and a failed launch shows a toast first.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import android.graphics.Paint
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ui.BaseDialog
import com.frame.basic.base.ui.toast.normalToast
import androidx.fragment.app.FragmentManager
import com.zendelia.funlife.qjjp.databinding.GuideUseDialogBinding

class GuideUseDialog : BaseDialog<GuideUseDialogBinding>() {
    companion object {
        /**
         * A null fragment manager makes this call do nothing.
         */
        fun show(fragmentManager: FragmentManager?) {
            fragmentManager?.let {
                GuideUseDialog().show(it, "GuideUseDialog")
            }
        }
    }

    init {
        model()
    }

    override fun bindView(): GuideUseDialogBinding {
        return GuideUseDialogBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // Assigning flags replaces all of the paint's existing flags with underline alone.
        binding?.tvBottom?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.ivClose?.onClick { dismiss() }
        binding?.tvBottom?.onClick { dismiss() }
        // Each span setting applies to the most recently appended text, so 15 is bold and the
        // following character is drawn at 29sp.
        SpanUtils.with(binding?.tvDay)
            .append("15")
            .setBold()
            .append("次")
            .setFontSize(29, true)
            .create()

        binding?.ivToQQ?.onClick {
            // runCatching turns any exception from building or starting the launch intent into the
            // not-installed toast. The dialog is dismissed either way.
            runCatching {
                val launchAppIntent = IntentUtils.getLaunchAppIntent("com.tencent.mobileqq")
                ActivityUtils.startActivity(launchAppIntent)
            }.onFailure {
                normalToast("你还未安装QQ")
            }
            dismiss()
        }
        binding?.ivToWx?.onClick {
            runCatching {
                val launchAppIntent = IntentUtils.getLaunchAppIntent("com.tencent.mm")
                ActivityUtils.startActivity(launchAppIntent)
            }.onFailure {
                normalToast("你还未安装微信")
            }
            dismiss()
        }
    }
}
