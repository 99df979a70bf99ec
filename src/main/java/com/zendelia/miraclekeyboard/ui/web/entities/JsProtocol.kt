/*
 * A JS call with method name, params string and callback id.
 */
package com.zendelia.miraclekeyboard.ui.web.entities

data class JsProtocol(
    var methodName: String = "",
    var params: String = "",
    var callbackId: Int = 0
)
