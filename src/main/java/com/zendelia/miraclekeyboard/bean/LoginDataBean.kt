package com.zendelia.miraclekeyboard.bean

/**
 * 登录数据
 */
data class LoginDataBean(
    val isFirstLogin: Boolean?=false,
    val needBindPhone: Boolean?= false,
    val token:String? = "",
    val userId: Long?=0L
)
