/*
 * Fetches say-hi styles from the IME service, sending the stored "sex" preference, which defaults
 * to an empty string, as the query value.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.bean.SayHiEntity
import com.zendelia.miraclekeyboard.net.BaseResponse
import com.zendelia.miraclekeyboard.net.NetworkService

suspend fun getSayHiStyleBlock(): BaseResponse<List<SayHiEntity>?> {
    val sex = SpUtils.getString("sex", "")
    return NetworkService.imeService.getSayHiStyleV2(sex)
}
