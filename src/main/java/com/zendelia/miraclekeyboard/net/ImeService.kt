/*
 * Declares Retrofit GET calls that fetch opening-remark and chat-style lists for the keyboard by
 * sex, plus a call to update a style's flag. Each one returns a BaseResponse.
 */
package com.zendelia.miraclekeyboard.net

import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.bean.SayHiEntity
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ImeService {
    @GET("major/chat/openingRemark")
    @Headers("no_encrypt: true")
    suspend fun getSayHiStyle(@Query("sex") sex: String?): BaseResponse<List<ChatStyleEntity>?>

    /**
     * Same query as getSayHiStyle, but it returns SayHiEntity items and sends no no_encrypt
     * header.
     */
    @GET("major/chat/openingRemark/v2")
    suspend fun getSayHiStyleV2(@Query("sex") sex: String?): BaseResponse<List<SayHiEntity>?>

    @GET("major/chat/messageStyle/list/v3")
    @Headers("no_encrypt: true")
    suspend fun getChatStyleV3(@Query("sex") sex: String?): BaseResponse<List<ChatStyleEntity>?>

    /**
     * Returns the same item type as getChatStyleV3.
     */
    @GET("major/chat/CommonlyUsed")
    suspend fun getLikeUseStyle(@Query("sex") sex: String?): BaseResponse<List<ChatStyleEntity>?>

    /**
     * Both parameters are nullable, and a null value is left out of the query.
     */
    @GET("major/userMessageStyle/updateNewFlag")
    suspend fun updateNewFlag(
        @Query(
            "styleId"
        ) styleId: String?, @Query("styleType") styleType: Int?
    ): BaseResponse<Any>
}
