/*
 * Declares Retrofit suspend calls used from the home page: login, message styles, payment checks,
 * domains, permissions, version and check-in. The three login calls take a free query map and
 * return LoginDataBean. The style lists are fetched by sex and, like getHotStyle, carry a
 * no_encrypt: true header. Calls that only report success, such as addSystemStyle, deleteUserStyle
 * and saveStyleSort, return BaseResponse<Any>.
 */
package com.zendelia.miraclekeyboard.net

import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.bean.CheckDayEntity
import com.zendelia.miraclekeyboard.bean.HotStyleItem
import com.zendelia.miraclekeyboard.bean.IntimacyBean
import com.zendelia.miraclekeyboard.bean.LoginDataBean
import com.zendelia.miraclekeyboard.bean.PayInterceptInfoBean
import com.zendelia.miraclekeyboard.bean.SystemStyleBean
import com.zendelia.miraclekeyboard.bean.UpdateDataBean
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface HomePageService {
    @POST("major/login/sms")
    suspend fun postLogin(
        @QueryMap map: Map<String, Any?>
    ): BaseResponse<LoginDataBean>

    @GET("major/userMessageStyle/listSystemMessageStyle")
    @Headers("no_encrypt: true")
    suspend fun getSystemStyle(
        @Query("sex") sex: String?
    ): BaseResponse<List<SystemStyleBean>?>

    /**
     * Although it adds a style, this is a GET with the id sent as a query parameter.
     */
    @GET("major/userMessageStyle/addSystemMessageStyle")
    suspend fun addSystemStyle(
        @Query("systemMessageStyleId") id: String?
    ): BaseResponse<Any>

    @GET("major/userMessageStyle/deleteMessageStyle")
    suspend fun deleteUserStyle(
        @Query("userMessageStyleId") id: String?
    ): BaseResponse<Any>

    /**
     * The sort order is sent as a query map rather than a body.
     */
    @POST("major/userMessageStyle/sort/v2")
    suspend fun saveStyleSort(
        @QueryMap map: Map<String, Any?>
    ): BaseResponse<Any>

    @GET("major/chat/messageStyle/list/v2")
    @Headers("no_encrypt: true")
    suspend fun getChatStyle(@Query("sex") sex: String?):
            BaseResponse<List<ChatStyleEntity>?>

    /**
     * data is a nullable Boolean, so a missing value is neither true nor false.
     */
    @GET("major/membershipOrder/guidedPayment")
    suspend fun getGuidePayDialogShow(): BaseResponse<Boolean?>

    //查询拦截接口
    @GET("major/membershipOrder/surplus/intercept/time")
    suspend fun getPayInterceptInfo(): BaseResponse<PayInterceptInfoBean?>

    /**
     * Returns a plain list of strings.
     */
    @GET("sale/domain/list")
    suspend fun getDomain(): BaseResponse<List<String>?>

    //获取主页权限信息
    @GET("major/user/authorization/window")
    suspend fun getPermission(): BaseResponse<Any?>
    @GET("major/userMessageStyle/hot")
    @Headers("no_encrypt: true")
    suspend fun getHotStyle(@Query("sex") sex: String?):
            BaseResponse<List<HotStyleItem>?>

    @POST("major/login/onclick/login")
    suspend fun oneKeyLogin(
        @QueryMap map: Map<String, Any?>
    ): BaseResponse<LoginDataBean>

    @POST("major/login/wx")
    suspend fun wxLogin(
        @QueryMap map: Map<String, Any?>
    ): BaseResponse<LoginDataBean>

    /**
     * Sends only the mobile number and returns a nullable string.
     */
    @POST("major/login/send/sms/code")
    suspend fun getCode(
        @Query("mobileNo") mobileNo: String?,
    ): BaseResponse<String?>

    @GET("major/version")
    suspend fun checkUpdate(): BaseResponse<UpdateDataBean?>

    @GET("major/user/getEmotionalState")
    suspend fun getIntimacy(): BaseResponse<IntimacyBean?>

    @GET("major/checkInRecords/checkedDay")
    suspend fun checkedDay(): BaseResponse<CheckDayEntity?>

    /**
     * Returns an untyped payload, like getPermission.
     */
    @GET("major/user/authorization/keyboard")
    suspend fun getPermissionKeyboard(): BaseResponse<Any?>

}
