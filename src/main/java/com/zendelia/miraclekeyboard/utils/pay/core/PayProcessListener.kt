/*
 * Stages of one payment, all with empty defaults, so an implementation overrides only the ones it
 * needs; clientEnable false means the pay app is missing.
 */
package com.zendelia.miraclekeyboard.utils.pay.core

import com.zendelia.miraclekeyboard.utils.pay.core.entity.PayRequest

interface PayProcessListener {
    fun checkClient(payRequest: PayRequest? = null, clientEnable: Boolean?) {}

    fun prePay(payRequest: PayRequest? = null) {}

    fun paySuccess(payRequest: PayRequest? = null) {}

    fun payFailed(payRequest: PayRequest? = null) {}

    fun payCancel(payRequest: PayRequest? = null) {}

    fun payProcessEnd(payRequest: PayRequest? = null) {}
}
