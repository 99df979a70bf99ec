package com.zendelia.miraclekeyboard.utils.pay.core.exception

/**
 *
 * 支付异常
 */
class PayException(override val message: String? = "", code: Int? = -100) : Exception() {

}
