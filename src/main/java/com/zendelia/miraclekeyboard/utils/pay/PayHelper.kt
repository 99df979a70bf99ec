/*
 * Builds one shared pay client lazily on first access, adding the WeChat interceptor before the
 * Alipay one.
 */
package com.zendelia.miraclekeyboard.utils.pay

import com.zendelia.miraclekeyboard.utils.pay.core.AlipayInterceptor
import com.zendelia.miraclekeyboard.utils.pay.core.PayClient
import com.zendelia.miraclekeyboard.utils.pay.core.WeChatPayInterceptor

/**
 * SDK 对外开放一个 Client 对象，方便调用
 */
object PayHelper {

    val CLIENT: PayClient by lazy {
        PayClient.Builder()
            .addInterceptor(WeChatPayInterceptor())
            .addInterceptor(AlipayInterceptor())
            .build()
    }

}
