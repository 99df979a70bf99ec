/*
 * Holds voice template fields, each nullable and given a default value.
 */
package com.zendelia.miraclekeyboard.bean

/**
 * playStatus is the only var, so it can be changed on an existing instance, and it starts at -1.
 */
data class VoiceTempBean(
    val avatar: String? = "",
    val demoUrl: String? = "",
    val id: Int? = 0,
    val name: String? = "",
    val type: Int? = 0,
    val vipFlag: Int? = 0,
    val voiceType: String? = "",
    var playStatus:Int? = -1
)
