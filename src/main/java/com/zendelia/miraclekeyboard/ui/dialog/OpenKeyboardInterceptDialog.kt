/*
 * Shows a fixed-width dialog asking the user to enable the keyboard. It reports its display and
 * each button click to BuryHelper under one page code. It then passes the user's choice to the
 * close or open callback given at construction.
 */
package com.zendelia.miraclekeyboard.ui.dialog

import com.blankj.utilcode.util.SpanUtils
import com.frame.basic.base.ktx.getDp
import com.frame.basic.base.ktx.onClick
import com.frame.basic.base.ui.BaseDialog
import com.zendelia.funlife.qjjp.databinding.DialogOpenKeyboardInterceptBinding
import com.zendelia.miraclekeyboard.http.BuryHelper

/**
 * 开启键盘弹窗
 */
class OpenKeyboardInterceptDialog(
    val close: () -> Unit = {},
    val open: () -> Unit = {}
) : BaseDialog<DialogOpenKeyboardInterceptBinding>() {

    init {
        model()
        width(314.getDp())
    }

    private val pageCode = "keyboardInterceptPage"

    override fun bindView(): DialogOpenKeyboardInterceptBinding =
        DialogOpenKeyboardInterceptBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        // Close reports click code 1 and dismisses the dialog before calling close. Open reports
        // code 0 and calls open before dismissing.
        viewBinding.ivClose.onClick {
            // 关闭
            BuryHelper.clickParams(pageCode, 1)
            dismiss()
            close()
        }

        viewBinding.tvOpenKeyboard.onClick {
            // 开启
            BuryHelper.clickParams(pageCode, 0)
            open()
            dismiss()

        }

        // Only the bracketed confirm label is bold, because setBold applies to the last appended
        // text.
        SpanUtils.with(viewBinding.tvDes)
            .append("圈圈小恋不会收集您的密码、信用卡等敏感信息，若系统提示输入法存在风险，请放心点击")
            .append("【确定】")
            .setBold()
            .create()

        BuryHelper.show(pageCode)
    }
}
