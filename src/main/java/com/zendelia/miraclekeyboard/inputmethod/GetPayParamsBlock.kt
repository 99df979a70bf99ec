/*
 * Fetches payment parameters, with or without login, and returns them both as a PayParamBean and
 * as their JSON text, keeping the server's code and message.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.frame.basic.base.ktx.GSON
import com.hjq.gson.factory.GsonFactory
import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.net.BaseResponse
import com.zendelia.miraclekeyboard.net.NetworkService

suspend fun getPayParamsBlock(withoutLogin: Boolean, params: Map<String, Any>): BaseResponse<Pair<PayParamBean, String>> {
    val data = if (withoutLogin) NetworkService.payService.invokePayWithoutLogin(params) else NetworkService.payService.invokePay(params)
    // Converts the untyped response data by serializing it to JSON, then parsing that text.
    val payParams = GsonFactory.getSingletonGson().fromJson(GSON.toJson(data.data), PayParamBean::class.java)
    return BaseResponse(data.code, payParams to GSON.toJson(data.data), data.msg)
}
