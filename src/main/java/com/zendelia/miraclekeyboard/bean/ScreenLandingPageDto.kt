package com.zendelia.miraclekeyboard.bean

/**
 * 闪屏 跳转配置页信息
 */
data class ScreenLandingPageDto(
    val link: String? = "",
    val type: Int? = 0
)
