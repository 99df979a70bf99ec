/*
 * Declares Retrofit suspend calls for chat answers, voice creation and voice lists, and for the
 * keyboard tab config. Every call returns a BaseResponse. Arguments travel as query parameters,
 * and a null argument is left out of the query.
 */
package com.zendelia.miraclekeyboard.net

import com.zendelia.miraclekeyboard.bean.AnswerEntity
import com.zendelia.miraclekeyboard.bean.DefaultChooseImeTab
import com.zendelia.miraclekeyboard.bean.LatestVoiceBean
import com.zendelia.miraclekeyboard.bean.VoiceCreate
import com.zendelia.miraclekeyboard.bean.VoiceTempBean
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ChatService {
    @POST("major/chat/conversations")
    suspend fun getAnswer(
        @Query("question") message: String?,
        @Query("styleId") styleId: String?,
        @Query("openingRemarkId") openingRemarkId: String?
    ): BaseResponse<AnswerEntity?>

    /**
     * A variant of getAnswer that also sends styleType and sex.
     */
    @POST("major/chat/conversationsWithNotLogin")
    suspend fun getAnswerWithNotLogin(
        @Query("question") message: String?,
        @Query("styleId") styleId: String?,
        @Query("openingRemarkId") openingRemarkId: String?,
        @Query("styleType") styleType: Int?,
        @Query("sex") sex: String?,
    ): BaseResponse<AnswerEntity?>

    /**
     * styleId is an Int here, whereas the answer calls take it as a String.
     */
    @POST("major/chatVoiceRecord/createVoice")
    suspend fun createVoice(
        @Query("styleId") styleId: Int?,
        @Query("chatContent") message: String?
    ): BaseResponse<VoiceCreate?>

    @POST("major/chatVoiceRecord/getVoiceChanger")
    suspend fun getVoiceTemplate(): BaseResponse<List<VoiceTempBean>?>

    /**
     * Takes no parameters and returns a nullable list.
     */
    @POST("major/chatVoiceRecord/getLastThree")
    suspend fun getLastVoice(): BaseResponse<List<LatestVoiceBean>?>
    /**
     * Only GET in this interface.
     */
    @GET("major/chat/keyboard/config")
    suspend fun getVoiceImeSort(): BaseResponse<DefaultChooseImeTab?>
}
