/*
 * Declares the membership payment endpoints as suspend Retrofit calls that return BaseResponse
 * wrappers, parsed by the Gson converter that NetworkService installs. activityPackage drops any
 * null argument from the URL. Both doPay calls are POST requests, but they put the caller's map
 * entries in the query string instead of the body.
 */
package com.zendelia.miraclekeyboard.net

import com.zendelia.miraclekeyboard.bean.ActivityPackageEntity
import com.zendelia.miraclekeyboard.bean.ClockVipStatus
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Keeps Map<String, Any> from compiling to Map<String, ? extends Object>, since Retrofit rejects
 * wildcard parameter types.
 */
@JvmSuppressWildcards
interface PayService {
    /**
     * 套餐信息列表
     */
    @GET("major/membershipOrder/packageList/v3")
    suspend fun payList(): BaseResponse<VipPriceBean>

    /**
     * 获取支付套餐(可拦截支付页)
     */
    @GET("major/membershipOrder/packageList/keyboard/intercept")
    suspend fun payInterceptPackage(): BaseResponse<VipPriceBean>

    /**
     * 获取连续打卡支付套餐
     */
    @GET("major/membershipOrder/packageList/checkInMemberV2")
    suspend fun clockVipPackage(): BaseResponse<VipPriceBean>

    /**
     * 用户拦截状态
     */
    @GET("major/membershipOrder/userIntercept")
    suspend fun getClockStatus(): BaseResponse<ClockVipStatus>

    /***
     * 卸载挽回弹窗
     * **/
    @GET("major/membershipOrder/uninstallCombo")
    suspend fun interceptorVipPackage(): BaseResponse<VipPriceBean>



    /**
     * 开始支付(未登录)
     */
    @POST("major/membershipOrder/doPay/withoutlogin")
    suspend fun invokePayWithoutLogin(@QueryMap params: Map<String, Any>): BaseResponse<Any>

    /**
     * 开始支付
     */
    @POST("major/membershipOrder/doPay/v2")
    suspend fun invokePay(@QueryMap params: Map<String, Any>): BaseResponse<Any>

    /**
     * 检查未绑定订单
     */
    @GET("major/membershipOrder/check/unbind")
    suspend fun checkBindOrder(): BaseResponse<Boolean>

    /**
     * 获取活动套餐
     */
    @GET("major/membershipOrder/activityPackage")
    suspend fun activityPackage(
        @Query("type") type: Int?,
        @Query("page") page: Int?,
        @Query("version") version: Int?
    ): BaseResponse<ActivityPackageEntity>
}
