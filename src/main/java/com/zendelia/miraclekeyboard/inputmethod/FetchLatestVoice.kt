/*
 * Suspends on NetworkService.chatService.getLastVoice and returns its BaseResponse as it is; an
 * exception from the request reaches the caller unchanged.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.LatestVoiceBean
import com.zendelia.miraclekeyboard.net.BaseResponse
import com.zendelia.miraclekeyboard.net.NetworkService

/**
 * Returns the raw response without unwrapping the list or checking its code.
 */
suspend fun fetchLatestVoice(): BaseResponse<List<LatestVoiceBean>?> {
    return NetworkService.chatService.getLastVoice()
}
