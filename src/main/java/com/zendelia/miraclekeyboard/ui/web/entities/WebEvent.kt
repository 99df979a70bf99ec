/*
 * Event posted by JsInterface.notifyWeb, carrying an event key and its data.
 */
package com.zendelia.miraclekeyboard.ui.web.entities

data class WebEvent(val key: String?, val data: String?)
