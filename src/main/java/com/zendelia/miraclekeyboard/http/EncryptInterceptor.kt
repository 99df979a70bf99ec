/*
 * Rewrites requests aimed at NetworkService.BASEURL so the server gets a single "data" value and a
 * "sign" header in place of the original query and body. intercept either strips a non-empty
 * no_encrypt header and sends the request through, or calls encryptRequest. encryptRequest runs
 * handleUrl and, for POST only, then runs handleBody on the same builder. handleUrl turns the
 * query into JSON, passes it through YocHelper.eg1 with key, signs the result with sg1, stamp and
 * secret, and rebuilds the URL; handleBody then replaces the POST body and sign when the original
 * body is readable text.
 */
package com.zendelia.miraclekeyboard.http

import android.annotation.SuppressLint
import com.blankj.utilcode.util.LogUtils
import com.frame.basic.base.BuildConfig
import com.frame.basic.base.ktx.GSON
import com.frame.basic.base.ktx.asMap
import com.frame.basic.base.utils.YocHelper
import com.google.gson.reflect.TypeToken
import com.zendelia.miraclekeyboard.net.NetworkService
import java.lang.reflect.Type
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Locale
import kotlin.text.Charsets.UTF_8
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

class EncryptInterceptor : Interceptor {

    companion object {
        private const val key = "YOUR_ENCRYPT_KEY"
        private const val secret = "YOUR_SIGN_SECRET"
    }

    @Throws(Throwable::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // Any non-empty value opts out, and the header is removed so it is not sent on.
        val noEncryptVal = original.header("no_encrypt")
        return if (!noEncryptVal.isNullOrEmpty()) {
            val requestBuilder: Request.Builder = original.newBuilder()
            requestBuilder.removeHeader("no_encrypt")
            val request: Request = requestBuilder.build()
            return chain.proceed(request)
        } else {
            val request: Request = encryptRequest(original)
            return chain.proceed(request)
        }
    }

    private fun encryptRequest(request: Request): Request {
        val oldUrl = request.url.toUrl().toExternalForm()
        // Requests to other hosts come back untouched, with no data or sign header.
        if (!oldUrl.startsWith(NetworkService.BASEURL)) return request
        val builder: Request.Builder = request.newBuilder()
        handleUrl(request, builder)
        // For POST, handleUrl has already put a form body built from the query; handleBody
        // overwrites it only if the original body is non-blank plaintext.
        if (request.method == "POST") handleBody(request, builder)
        return builder.build()
    }

    /**
     * These TypeTokens keep the generic element types Gson needs to parse JSON-looking query
     * values into maps and lists.
     */
    private val mapType: Type = object : TypeToken<MutableMap<String?, Any?>>() {}.type

    private val listType: Type = object : TypeToken<MutableList<Map<String?, Any?>?>>() {}.type

    @SuppressLint("SuspiciousIndentation")
    private fun handleUrl(origin: Request, builder: Request.Builder) {

        val url: HttpUrl = origin.url
        // The stamp is taken from the query parameter first, then the header, then the current
        // time, and the chosen value is what sg1 signs with.
        val stamp: String = url.queryParameter("stamp") ?: origin.header("stamp") ?: System.currentTimeMillis().toString()

        val queryMap: MutableMap<String?, Any?> = mutableMapOf()
        try {
            url.queryParameterNames.forEach {
                val queryVal = url.queryParameter(it)
                // Values starting with "[" or "{" are parsed as JSON, so ?ids=[{"a":1}]&name=x
                // becomes {"ids":[{"a":1.0}],"name":"x"}, because Gson reads numbers as Double.
                if (queryVal != null && queryVal.startsWith("[")) {
                    queryMap[it] = GSON.fromJson<MutableList<Map<String?, Any?>?>>(queryVal, listType)
                } else if (queryVal != null && queryVal.startsWith("{")) {
                    queryMap[it] = GSON.fromJson<MutableMap<String?, Any?>>(queryVal, mapType)
                } else {
                    queryMap[it] = queryVal
                }
            }
        } catch (e: Throwable) {
            // A single unparseable JSON value makes every parameter fall back to its raw string,
            // overwriting entries that were already parsed.
            url.queryParameterNames.forEach {
                queryMap[it] = url.queryParameter(it)
            }
        }
        val rawData: String = GSON.toJson(queryMap)
        val encodedData: String = YocHelper.eg1(rawData, key)
        val urlEncodedData = URLEncoder.encode(YocHelper.eg1(rawData, key), "utf-8")
        val data = HeaderEscaper.escape(rawData)
        // The readable JSON goes into a header only in debug builds.
        if (BuildConfig.DEBUG) builder.addHeader("data", data)
        builder.addHeader("sign", YocHelper.sg1(encodedData, stamp, secret))

        val newUrl: StringBuilder = StringBuilder().apply {
            append(url.scheme)
            append("://")
            append(url.host)
            append(":" + url.port)
            url.pathSegments.forEach {
                append("/" + it)
            }
            if (origin.method == "GET") {
                append("?data=${urlEncodedData}")
            }
        }

        builder.url(newUrl.toString())
        if (origin.method == "POST") {
            builder.post("data=${urlEncodedData}".toRequestBody(MEDIA_TYPE_FORM))
        }
    }

    private fun handleBody(origin: Request, builder: Request.Builder) {
        // No query stamp is checked here, so without a stamp header this sign uses its own current
        // time.
        val stamp: String = origin.header("stamp") ?: System.currentTimeMillis().toString()
        // Reads the original request's body, not the form body that handleUrl set on the builder.
        val bodyStr: String? = getBody(origin)
        if (bodyStr?.isBlank() == false) {
            if (isPlaintext(origin.body?.contentType())) {
                val typeToken = object : TypeToken<Map<String, Any?>>() {}.type
                // The body is read into a string-keyed map and reserialized with Gson before
                // encoding.
                val bodyMap: Map<String, Any?> = bodyStr.asMap(typeToken)
                val rawData: String = GSON.toJson(bodyMap)
                val data = HeaderEscaper.escape(rawData)
                if (BuildConfig.DEBUG){
                builder.header("data", data)
                LogUtils.d("requestBody--->$data")
                }
                val bodyData: String = YocHelper.eg1(rawData, key)
                // Replaces handleUrl's data and sign, which covered the query and not this body.
                builder.header("sign", YocHelper.sg1(bodyData, stamp, secret))
                val formData: String = "data=${bodyData}"
                builder.post(formData.toRequestBody(MEDIA_TYPE_FORM))
            }
        }
    }

    private val MEDIA_TYPE_JSON: MediaType = "application/json; charset=utf-8".toMediaType()
    private val MEDIA_TYPE_FORM: MediaType = "application/x-www-form-urlencoded".toMediaType()

    /**
     * Writes the body into an okio Buffer and decodes it with its declared charset, defaulting to
     * UTF-8. A null body gives an empty string and a write failure gives null, and in both cases
     * handleBody skips.
     */
    private fun getBody(request: Request): String? {
        val requestBody = request.body
        val buffer = Buffer()
        return try {
            requestBody?.writeTo(buffer)
            val charset: Charset = requestBody?.contentType()?.charset(UTF_8) ?: UTF_8
            buffer.readString(charset)
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * A missing content type counts as plaintext, while multipart/form-data returns false, so
     * handleUrl's body stays in place.
     */
    private fun isPlaintext(mediaType: MediaType?): Boolean {
        if (mediaType == null) return true
        if ("text" == mediaType.type) return true
        val subtype: String = mediaType.subtype.lowercase(Locale.getDefault())
        return subtype.contains("x-www-form-urlencoded")
                || subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("html")
    }
}
