/*
 * Declares Retrofit suspend calls for advert data, all POSTs that pass their arguments as query
 * parameters. Most return a BaseResponse; adBury returns nothing. @JvmSuppressWildcards keeps the
 * Map parameter type free of wildcards for Retrofit.
 */
package com.zendelia.miraclekeyboard.net

import com.zendelia.miraclekeyboard.advert.AdAwardsResultBean
import com.zendelia.miraclekeyboard.advert.AdvertCodeBean
import com.zendelia.miraclekeyboard.bean.UserAdRightsEntity
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface AdService {

    @POST("major/ad/codeSeat")
    suspend fun getAdCode(
        @Query("adSceneId") adSceneId: Int
    ): BaseResponse<AdvertCodeBean?>

    @POST("bury/count/countAdvertising")
    suspend fun adBury(
        @QueryMap map: Map<String, Any?>
    )

    /**
     * A null adSceneId sends no adSceneId parameter.
     */
    @POST("major/user/advertising/rights/chat/count")
    suspend fun getAdCount(
        @Query("adSceneId") adSceneId: Int?
    ): BaseResponse<UserAdRightsEntity>

    /**
     * A null ecpm is left out of the query.
     */
    @POST("major/ad/adward")
    suspend fun adAwards(
        @Query("adSceneId") adSceneId: Int,
        @Query("ecpm") ecpm: Double?,
    ): BaseResponse<AdAwardsResultBean>
}
