/*
 * Asks the splash service for the KEYBOARD_VOICE_CHANGE system code, which comes back as a
 * nullable Boolean response.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.net.BaseResponse
import com.zendelia.miraclekeyboard.net.NetworkService

suspend fun fetchKeyBoardVoiceChange(): BaseResponse<Boolean?> =
    NetworkService.splashService.getSystemCode("KEYBOARD_VOICE_CHANGE")
