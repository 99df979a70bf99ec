package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.DefaultChooseImeTab
import com.zendelia.miraclekeyboard.net.BaseResponse
import com.zendelia.miraclekeyboard.net.NetworkService

/**
 * Fetches the default tab choice that resolveVoiceImeSort reads.
 */
suspend fun fetchVoiceImeSort(): BaseResponse<DefaultChooseImeTab?> =
    NetworkService.chatService.getVoiceImeSort()
