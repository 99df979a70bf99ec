/*
 * Contract for handlers of the web page's native calls: each one checks the protocol and claims it
 * by returning true.
 */
package com.zendelia.miraclekeyboard.ui.web.parser

import com.zendelia.miraclekeyboard.ui.web.entities.JsProtocol

/**
 * Handles one callNative message; returns true when it was handled.
 */
interface JsParser {
    fun onParse(protocol: JsProtocol): Boolean
}
