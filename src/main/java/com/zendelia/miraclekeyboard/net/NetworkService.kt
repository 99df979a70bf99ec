/*
 * Builds one shared Retrofit client over OkHttp and hands out one lazily created proxy per API
 * interface. Because the Retrofit instance is itself lazy, BASEURL and the HttpOptions interceptor
 * list are read only once, when a service property is first touched. Both must be ready before
 * then, and later changes never reach proxies already made.
 */
package com.zendelia.miraclekeyboard.net

import com.zendelia.miraclekeyboard.http.HttpOptions
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkService {
    private const val CONNECT_TIMEOUT = 15L
    private const val READ_TIMEOUT = 30L
    private const val WRITE_TIMEOUT = 30L
    /**
     * callTimeout bounds the whole call, so a request can be cut off at 60 seconds even if each
     * connect, write and read stage stays within its own limit.
     */
    private const val CALL_TIMEOUT = 60L
    const val BASEURL_H5_PRE = "https://frontoss-pre.keyboard.example"
    const val BASEURL_H5_TEST = "https://front-test.keyboard.example"
    const val BASEURL_H5_RELEASE = "https://front.keyboard.example"

    var BASEURL = ""
    var baseWebUrl: String = ""

    /**
     * The lazy delegate is synchronized by default, so all threads share one client.
     */
    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .callTimeout(CALL_TIMEOUT, TimeUnit.SECONDS)
            .apply { HttpOptions.interceptors.forEach { addInterceptor(it) } }
            .build()
        Retrofit.Builder()
            .baseUrl(BASEURL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    val homeService: HomePageService by lazy { retrofit.create(HomePageService::class.java) }
    val userService: UserService by lazy { retrofit.create(UserService::class.java) }
    val splashService: SplashService by lazy { retrofit.create(SplashService::class.java) }
    val chatService: ChatService by lazy { retrofit.create(ChatService::class.java) }
    val payService: PayService by lazy { retrofit.create(PayService::class.java) }
    val buryService: BuryService by lazy { retrofit.create(BuryService::class.java) }
    val adService: AdService by lazy { retrofit.create(AdService::class.java) }
    val imeService: ImeService by lazy { retrofit.create(ImeService::class.java) }
}
