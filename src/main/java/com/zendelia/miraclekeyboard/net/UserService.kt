/*
 * Declares the user-center endpoints for VIP state (with and without login), ad rights and device
 * info, all as argument-free GET calls.
 */
package com.zendelia.miraclekeyboard.net

import com.zendelia.miraclekeyboard.bean.DeviceInfo
import com.zendelia.miraclekeyboard.bean.UserAdRightsEntity
import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity
import com.zendelia.miraclekeyboard.bean.UserWithoutLoginEntity
import retrofit2.http.GET

interface UserService {

    /**
     * 个人中心界面数据(未登陆账号)
     */
    @GET("major/user/userCenter")
    suspend fun getUserVipStatusWithoutLogin(): BaseResponse<UserWithoutLoginEntity>

    /**
     * 个人中心界面数据
     */
    @GET("major/membershipOrder/userState")
    suspend fun getUserVipStatus(): BaseResponse<UserVipStatusEntity>

    /**
     * 获取用户广告权益详情
     */
    @GET("major/user/advertising/rights/detail")
    suspend fun getUserAdRights(): BaseResponse<UserAdRightsEntity>

    /**
     * 获取设备信息
     */
    @GET("major/chat/deviceInfo")
    suspend fun getDeviceInfo(): BaseResponse<DeviceInfo?>
}
