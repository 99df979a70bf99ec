package com.zendelia.miraclekeyboard.utils.pay

import java.io.Serializable

/**
 * Constants serialize by name, so renaming one breaks previously serialized PayParams.
 */
enum class PayStatus:Serializable {
    //支付请求之前
    PRE,
    //支付成功
    SUCCESS,
    //支付取消
    CANCEL,
    //支付失败
    ERROR;
}
