/*
 * A non-cancelable dialog asks the user to agree to the user agreement and privacy policy. Its tip
 * text is built from clickable spans, and each span opens that document in a web page. When
 * isOneKey is true, a third agreement is added from the one-key login SDK's operator info. Cancel
 * and confirm each dismiss the dialog first and then run their callback. confirm defaults to null,
 * so confirming then only closes the dialog.
 */
package com.zendelia.miraclekeyboard.ui.login

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.SpanUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.frame.basic.base.ktx.onClick
import com.google.gson.JsonParser
import com.zendelia.funlife.qjjp.R
import com.zendelia.funlife.qjjp.databinding.DialogAgreeProtocolTipsBinding
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.utils.openWeb

class LoginTipsDialog(
    private val mContext: Context,
    private val isOneKey: Boolean = false,
    private val cancel: () -> Unit = {},
    private val confirm: (() -> Unit)? = null
) : Dialog(mContext, R.style.BaseDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val viewBinding = DialogAgreeProtocolTipsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.tvCancel.onClick {
            dismiss()
            cancel.invoke()
        }
        viewBinding.tvConfirm.onClick {
            dismiss()
            confirm?.invoke()
        }

        // Every link span uses this color, and the false argument turns off underlining.
        val color = Color.BLACK
        // The builder only writes into the TextView at create() below, so every append must come
        // before it.
        val protocolTips = SpanUtils.with(viewBinding.text)
            .append("请充分阅读并理解")
            .append("《用户协议》").setClickSpan(color, false) {
                openWeb(context, WebPath.USER_PROTOCOL, "用户协议")
            }
            .append("、")
            .append("《隐私政策》").setClickSpan(color, false) {
                openWeb(context, WebPath.PRIVACY_POLICY, "隐私政策")
            }
        //如果是一键登录
        if (isOneKey) {
            val info = OneKeyLoginManager.getInstance().getOperatorInfo(mContext)
            // The operator info is expected to be a JSON object with both protocolName and
            // protocolUrl as strings. Otherwise parsing or asString throws inside onCreate.
            val infos = JsonParser.parseString(info).asJsonObject
            val name = infos.get("protocolName").asString
            val url = infos.get("protocolUrl").asString
            protocolTips.append("和")
                .append("《${name}》").setClickSpan(color, false) {
                    // Opens the SDK-supplied URL and uses the protocol name as the page title.
                    openWeb(context, url, name)
                }
        }
        //继续添加
        protocolTips.append("，点击同意按钮代表您已知悉并同意签署协议")
            .create()
    }

}
