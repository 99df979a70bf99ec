/*
 * Declares count calls for buttons and pages, sent as GET query maps with a no_encrypt: true
 * header.
 */
package com.zendelia.miraclekeyboard.net

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface BuryService {
    @Headers("no_encrypt: true")
    @GET("bury/count/countButton")
    suspend fun buttonBury(@QueryMap map: Map<String, Any?>?)

    @Headers("no_encrypt: true")
    @GET("bury/count/countPage")
    suspend fun pageBury(@QueryMap map: Map<String, Any?>?)
}
