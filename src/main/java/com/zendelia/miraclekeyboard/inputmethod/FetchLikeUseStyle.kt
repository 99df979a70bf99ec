/*
 * Requests getLikeUseStyle from the IME service with the stored sex preference and returns the
 * BaseResponse unchecked, so the caller must test its code before reading the list.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.net.BaseResponse
import com.zendelia.miraclekeyboard.net.NetworkService

suspend fun fetchLikeUseStyle(): BaseResponse<List<ChatStyleEntity>?> {
    // Sends the saved "sex" value, or an empty string when none is stored.
    return NetworkService.imeService.getLikeUseStyle(SpUtils.getString("sex", ""))
}
