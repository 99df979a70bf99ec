package com.zendelia.miraclekeyboard.inputmethod

import com.zendelia.miraclekeyboard.bean.VoiceTempBean
import com.zendelia.miraclekeyboard.net.BaseResponse
import com.zendelia.miraclekeyboard.net.NetworkService

// 获取语音模板列表
suspend fun fetchVoiceList(): BaseResponse<List<VoiceTempBean>?> = NetworkService.chatService.getVoiceTemplate()
