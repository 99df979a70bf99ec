package com.zendelia.miraclekeyboard.http

import com.blankj.utilcode.util.Utils
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.zendelia.funlife.qjjp.BuildConfig
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

object HttpOptions {
    var interceptors: MutableList<Interceptor> = mutableListOf()

    /**
     * NetworkService installs the list in this order: headers are attached before encryption, and
     * Chucker and logging see the rewritten request.
     */
    init {
        interceptors.add(HeaderInterceptor())
        interceptors.add(EncryptInterceptor())
        interceptors.add(TokenInterceptor())
        interceptors.add(ChuckerInterceptor(Utils.getApp())) // add chucker interceptor
        interceptors.add(HttpLoggingInterceptor().setLevel(if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE))
    }

}
