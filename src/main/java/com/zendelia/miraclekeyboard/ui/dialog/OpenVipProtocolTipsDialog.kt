/*
 * Shows a non-cancelable prompt that asks the user to agree to the membership service agreement
 * before opening membership, and adds the auto-renewal agreement only when isAutoRenew is true.
 * Each agreement title is a bold, clickable span that opens its web page through openWeb, and the
 * rest of the prompt is plain text. Cancel and confirm both dismiss the dialog first and then run
 * their callback.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.onClick
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.DialogAgreeOpenVipProtocolTipsBinding
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.utils.openWeb

/**
 *
 * des: 开通会员协议提示
 */
class OpenVipProtocolTipsDialog(private val mContext: Context, private val isAutoRenew: Boolean = false,
                               private val cancel:() -> Unit = {},
                               private val confirm:(() -> Unit)?) : Dialog(mContext, R.style.BaseDialogTheme) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Together these two calls mean the dialog closes only through the two buttons, so one of
        // the two callbacks always decides the outcome.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val viewBinding = DialogAgreeOpenVipProtocolTipsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closed.
        viewBinding.tvCancel.onClick {
            dismiss()
            cancel.invoke()
        }
        viewBinding.tvConfirm.onClick {
            dismiss()
            // confirm is nullable, and a null value makes the confirm button only close the
            // dialog.
            confirm?.invoke()
        }
        // SpanUtils applies styles to the most recent append, so setBold and setClickSpan act only
        // on the agreement title.
        val spanUtils=SpanUtils.with(viewBinding.text).append("请阅读并同意")
               .append("《会员服务协议》").setBold().setClickSpan(Color.BLACK,false){
                   openWeb(context, WebPath.MEMBERSHIP_AGREEMENT, "会员服务协议")
               }
        // With isAutoRenew true, a separator and a second link are added, giving two agreements in
        // one sentence.
        if(isAutoRenew){
            spanUtils.append("、").append("《自动续费协议》").setClickSpan(Color.BLACK,false){
                openWeb(context, WebPath.AUTO_MEMBERSHIP_AGREEMENT, "自动续费协议")
            }.setBold()
        }
        // create() writes the built spans into the text view, so it must stay the last call.
        spanUtils.append("点击同意按钮代表您已知悉并同意签署协议。")
            .create()



    }

}
