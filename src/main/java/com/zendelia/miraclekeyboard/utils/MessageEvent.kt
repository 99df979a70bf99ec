/*
 * Immutable pair of a string key and a non-null payload of any type.
 */
package com.zendelia.miraclekeyboard.utils

data class MessageEvent(val mKey: String, val mData: Any)
