/*
 * Passes the nullable style id and type unchanged to the IME service's updateNewFlag call and
 * returns its response.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.net.BaseResponse
import com.zendelia.miraclekeyboard.net.NetworkService

// 改新
suspend fun updateNewFlagRequest(styleId: String?, styleType: Int?): BaseResponse<Any> {
    return NetworkService.imeService.updateNewFlag(styleId, styleType)
}
