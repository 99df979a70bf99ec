/*
 * Splash settings, each field nullable with a default, so absent values still build an object.
 */
package com.zendelia.miraclekeyboard.bean

import com.zendelia.miraclekeyboard.advert.AdvertCodeBean

data class SplashInfoBean(
    val channelCode: String? = "",
    val pageBirthdayShow: Boolean? = false, //是否启用生日选择
    val popupAuthorization: Boolean? = true, //是否弹出授权弹窗
    val screenLandingPageDto: ScreenLandingPageDto? = ScreenLandingPageDto(),
    var appCodeSeat: AdvertCodeBean? =
        AdvertCodeBean(), //广告id集合
    val apiCode: String? = ""
)
