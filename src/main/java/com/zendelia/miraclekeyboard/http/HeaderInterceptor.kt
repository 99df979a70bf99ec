/*
 * Adds a shared set of headers to every request and rebuilds the map on each call through
 * getCommonHeader. Static values, channel data, the escaped user agent and the emulator flag are
 * always sent. The device identifier JSON and the six YocHelper results a1 to a6 are added only
 * once the PROTOCOL_AGREE flag is true. a1 to a4 and a6 are computed once on first read and shared
 * by all instances, while a5 is read again on every call.
 */
package com.zendelia.miraclekeyboard.http

import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils
import com.frame.basic.base.utils.SpUtils
import com.frame.basic.base.utils.YocHelper
import com.google.gson.Gson
import com.zendelia.miraclekeyboard.constant.CacheKey
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.pref.Settings
import com.zendelia.miraclekeyboard.utils.getChannel
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    /**
     * Built per instance from the http.agent system property on first use.
     */
    private val userAgent: String by lazy {
        userAgentInitializer()
    }
    companion object{

        /**
         * Lazy values are kept for the life of the process, so a result read once after consent is
         * never recomputed.
         */
        val a1: Int by lazy {
            a1Initializer()
        }

       val a2: Int by lazy {
           a2Initializer()
       }

        val a3: Int by lazy {
            a3Initializer()
        }

        val a4: Int by lazy {
            a4Initializer()
        }

        // 每次读取都重新计算
        val a5: Int
            get() = YocHelper.xl0p()

        val a6: Int by lazy {
            a6Initializer()
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()
        attachHeader(builder)
        val request = builder.build()
        return chain.proceed(request)
    }

    fun getCommonHeader(): Map<String, String> {
        val paramsMap = mutableMapOf<String, String>()
        // 配置header中版本相关字段
        paramsMap["siteId"] = "YOUR_SITE_ID"
        paramsMap["os"] = "2"  // 当前设备运行的操作系统类型：2为Android
        // A fresh stamp is made for each request; EncryptInterceptor reads this header when the
        // URL has no stamp query parameter.
        paramsMap["stamp"] = System.currentTimeMillis().toString()//时间戳
        paramsMap["platform"] = getChannel()  // 渠道
        paramsMap["version"] = "152"  // 应用版本号
        paramsMap["deviceInfo"] = deviceId()  // 设备号
        paramsMap["deviceBrand"] = HeaderEscaper.escape(Build.BRAND) //品牌
        paramsMap["user-Agent"] = userAgent
        paramsMap["isEmulator"] = DeviceUtils.isEmulator().toString()  //是否为模拟器
        paramsMap["channelCode"] = SpUtils.getString(CacheKey.CHANNEL_CODE, "") ?: "" //精细化渠道code
        paramsMap["clickId"] = GlobalConfigConstant.clickId ?: "" //点击id


        // Before consent none of the a1 to a6 getters are touched, so their YocHelper calls do not
        // run.
        if(SpUtils.getBoolean(CacheKey.PROTOCOL_AGREE, false)){ //隐私协议已同意
            paramsMap["a1"] = a1.toString()
            paramsMap["a2"] = a2.toString()
            paramsMap["a3"] = a3.toString()
            paramsMap["a4"] = a4.toString()
            paramsMap["a5"] = a5.toString()
            paramsMap["a6"] = a6.toString()
        }


        return paramsMap
    }

    private fun attachHeader(builder: Request.Builder) {
        for((key, value) in getCommonHeader()) {
            // addHeader keeps any header of the same name already on the request instead of
            // replacing it.
            builder.addHeader(key, value)
        }
    }

    /**
     * Returns JSON such as {"oaid":...,"android":...} from Settings.Channel after consent, and an
     * empty string otherwise.
     */
    private fun deviceId(): String {
        return if(SpUtils.getBoolean(CacheKey.PROTOCOL_AGREE, false)){ //隐私协议是否已同意 true 同意
            val map = mapOf(
                "oaid" to Settings.Channel.oaid,
                "android" to Settings.Channel.androidId
            )
            return Gson().toJson(map)
        }else{
            ""
        }
    }



}

private fun userAgentInitializer(): String = HeaderEscaper.escape(System.getProperty("http.agent"))

// The device checks of YocHelper, in its declaration order (a5 is read on each call instead).
private fun a1Initializer(): Int = YocHelper.uv(Utils.getApp())

private fun a2Initializer(): Int = YocHelper.plda(Utils.getApp())

private fun a3Initializer(): Int = YocHelper.lp091(Utils.getApp())

private fun a4Initializer(): Int = YocHelper.fd2()

private fun a6Initializer(): Int = YocHelper.lk3(Utils.getApp())
