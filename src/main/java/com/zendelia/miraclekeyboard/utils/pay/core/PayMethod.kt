/*
 * Int constants for the payment method; the annotation lets lint check annotated ints at compile
 * time only.
 */
package com.zendelia.miraclekeyboard.utils.pay.core

import androidx.annotation.IntDef

@IntDef(
    PayMethod.ALI_PAY,
    PayMethod.WX_PAY,
    PayMethod.UNKNOWN
)
@Retention(AnnotationRetention.SOURCE)
annotation class PayMethod {
    companion object {
        const val ALI_PAY = 2
        const val WX_PAY = 1
        const val UNKNOWN = -1
    }
}
