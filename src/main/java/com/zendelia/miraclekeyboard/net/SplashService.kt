/*
 * Declares the startup endpoints for splash lookup and device binding by scene type, pending
 * orders, device callbacks and system parameters. getSystemCode places its code argument in the
 * path with URL encoding. getSystemCodeList sends each map entry as a query parameter. Every
 * response has a nullable type argument, so callers must handle a missing payload.
 */
package com.zendelia.miraclekeyboard.net

import com.zendelia.miraclekeyboard.bean.SplashInfoBean
import com.zendelia.miraclekeyboard.bean.WaitPayData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Needed for the Map<String, Any> parameter, as in PayService.
 */
@JvmSuppressWildcards
interface SplashService {
    /**
     * 根据场景获取开屏广告详情
     */
    @GET("major/user/device/base/screen/view")
    suspend fun getSplash(@Query("bindSceneType") bindSceneType: Int): BaseResponse<SplashInfoBean?>

    /**
     * 获取等待支付订单
     */
    @GET("major/membershipOrder/waitPayOrder")
    suspend fun getWaitPayOrder(): BaseResponse<WaitPayData?>

    /**
     * 根据场景绑定设备
     */
    @GET("major/user/device/base/screen/bind/v2")
    suspend fun bindDevice(@Query("bindSceneType") bindSceneType: Int): BaseResponse<String?>

    /**
     * 绑定头条
     */
    @GET("major/user/device/base/bind/toutiao")
    suspend fun bindToutiao(): BaseResponse<String?>

    /**
     * 上报OAID
     */
    @GET("major/user/device/oaid/callback")
    suspend fun bindOaid(): BaseResponse<String?>

    /**
     * 获取系统参数列表
     */
    @GET("major/system/param/list")
    suspend fun getSystemCodeList(@QueryMap params: Map<String, Any>): BaseResponse<Any?>

    /**
     * 根据渠道编码获取系统参数开关
     */
    @GET("major/system/param/channel/{code}")
    suspend fun getSystemCode(@Path("code") code: String):
            BaseResponse<Boolean?>

}
