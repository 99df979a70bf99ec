/*
 * Privacy agreement dialog that cannot be cancelled: agreeing closes it and runs onAgree, and
 * exiting closes it and finishes the host activity. Its text holds two clickable titles that open
 * the user agreement and privacy policy pages.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ui.BaseDialog
import com.zendelia.funlife.qjjp.databinding.DialogProtocolBinding
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.utils.openWeb

/**
 * 隐私协议弹窗：同意后继续启动，退出则离开应用
 */
class ProtocolDialog(private val onAgree: () -> Unit) : BaseDialog<DialogProtocolBinding>() {

    override fun bindView(): DialogProtocolBinding = DialogProtocolBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        // Back presses and outside taps cannot close it, so the user has to press one of the two
        // buttons.
        isCancelable = false
        viewBinding.tvAgree.onClick {
            // The dialog closes before onAgree runs.
            dismiss()
            onAgree()
        }
        viewBinding.tvExit.onClick {
            dismiss()
            // When no activity is attached, activity is null and nothing is finished.
            activity?.finish()
        }
        // SpanUtils joins four pieces of text. Each title gets a black click span without
        // underline that opens its WebPath page, with the title passed to openWeb.
        SpanUtils.with(viewBinding.tvProtocol)
            .append("请阅读并同意")
            .append("《用户协议》").setClickSpan(Color.BLACK, false) {
                openWeb(context, WebPath.USER_PROTOCOL, "用户协议")
            }
            .append("和")
            .append("《隐私政策》").setClickSpan(Color.BLACK, false) {
                openWeb(context, WebPath.PRIVACY_POLICY, "隐私政策")
            }
            .create()
    }
}
