/*
 * Stand-in for the app's backend API (the server behind NetworkService.BASEURL), which can't be had.
 * Tests start it in-process on 127.0.0.1 with a free port (start() gives the base URL); `main`
 * starts it for the start command. It reads requests as the app's interceptors send them (the common
 * headers, the eg1-encoded `data` with its `sign`, the `token` header), keeps state and answers with
 * the app's {code, data, msg} envelope. The endpoints are in StandInApi.kt.
 */
package standin

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDate
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

/** An answer other than success: its code and msg go into the envelope. */
class ApiError(val code: Int, msg: String) : Exception(msg)

/** One API request as the server read it: path and decoded parameters. */
data class Call(val method: String, val path: String, val params: Map<String, String>)

/** What devices and users both have: free trials, chat rights and what they used. */
open class Account {
    var trials = FREE_TRIALS
    var chats = 0
    var answers = 0
    val styleUse = mutableMapOf<Int, Int>()
    val openerUse = mutableMapOf<Int, Int>()
    /** Recent voice texts, newest first: clip id to text. */
    val voiceTexts = mutableListOf<Pair<Long, String>>()
}

/** A device, told apart by the android id (or oaid) of the deviceInfo header; "anonymous" before the agreement. */
class Device(val key: String) : Account() {
    var channelCode = ""
    val headers = mutableMapOf<String, String>()
    val reports = mutableSetOf<String>()
}

class User(val id: Long, val key: String, var sex: String, var birthday: String, val phone: String?) : Account() {
    var token = ""
    var member = false
    var wasMember = false
    val styles = mutableListOf<UserStyle>()
    val checkIns = sortedSetOf<LocalDate>()
}

class UserStyle(val id: Long, val style: Style, var newFlag: Boolean)

class Order(
    val outTradeNo: String, val deviceKey: String, var userId: Long?, val template: Template, val pkg: Pkg,
    val payType: Int, val params: Map<String, String>
) {
    var paid = false
}

class StandInServer {
    internal val gson = GsonBuilder().serializeNulls().create()
    private var http: HttpServer? = null
    var baseUrl = ""
        private set

    internal val devices = linkedMapOf<String, Device>()
    internal val users = mutableListOf<User>()
    internal val orders = mutableListOf<Order>()
    internal val smsCodes = mutableMapOf<String, String>()
    internal val clips = mutableMapOf<Long, ByteArray>()
    internal val bury = mutableListOf<Map<String, String>>()
    internal val calls = mutableListOf<Call>()
    internal var ids = 1000L

    /** major/system/param/list values (strings), by code. */
    val params = LinkedHashMap(DEFAULT_PARAMS)
    /** major/system/param/channel/{code} values. */
    val switches = LinkedHashMap(DEFAULT_SWITCHES)
    /** keyboard/config defaultChoose: 1 puts the voice tab in the centre. */
    var defaultTab = 0
    /** packageList/v3 also offers the check-in package, as the operator can choose to. */
    var clockInPackages = false
    /** advertising/rights/detail: reward-video views offered a day (no ad can play here, so none unless a test offers some). */
    var videoViews = 0
    /** major/membershipOrder/activityPackage: the offer of each home scene (1 first, 2 later), 1 packages, 2 check-in, 3 buy one get one. */
    val sceneOffers = LinkedHashMap(DEFAULT_SCENE_OFFERS)
    var latestVersion = APP_VERSION
    var versionNote = ""
    var forceUpdate = false
    private val routes = routes()

    fun start(port: Int = 0): String {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { handle(it) }
        s.start()
        http = s
        baseUrl = "http://127.0.0.1:${s.address.port}/"
        log("listening at $baseUrl")
        return baseUrl
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    /** Forgets all devices, users, orders and records, and restores the default settings. */
    fun reset() = synchronized(this) {
        listOf(devices, smsCodes, clips).forEach { it.clear() }
        listOf(users, orders, bury, calls).forEach { it.clear() }
        params.clear(); params.putAll(DEFAULT_PARAMS)
        switches.clear(); switches.putAll(DEFAULT_SWITCHES)
        sceneOffers.clear(); sceneOffers.putAll(DEFAULT_SCENE_OFFERS)
        defaultTab = 0; clockInPackages = false; videoViews = 0; latestVersion = APP_VERSION; versionNote = ""; forceUpdate = false
    }

    // For tests: read the state, and the purchase-side calls that no app action can make.
    fun smsCode(phone: String): String? = synchronized(this) { smsCodes[phone] }
    val buryEvents: List<Map<String, String>> get() = synchronized(this) { bury.toList() }
    val requests: List<Call> get() = synchronized(this) { calls.toList() }
    val userList: List<User> get() = synchronized(this) { users.toList() }
    val deviceList: List<Device> get() = synchronized(this) { devices.values.toList() }
    val orderList: List<Order> get() = synchronized(this) { orders.toList() }
    fun user(tokenOrId: String): User? = synchronized(this) { users.find { it.token == tokenOrId || it.id.toString() == tokenOrId } }

    /** Makes a user (by token or id) a member, or takes it back. */
    fun setMember(tokenOrId: String, member: Boolean) = synchronized(this) {
        val u = user(tokenOrId) ?: error("no user $tokenOrId")
        u.member = member
        if (member) u.wasMember = true
    }

    /** Marks an order paid: its user becomes a member; without a user it stays bound to its device. */
    fun setPaid(outTradeNo: String) = synchronized(this) {
        val o = orders.first { it.outTradeNo == outTradeNo }
        o.paid = true
        users.find { it.id == o.userId }?.apply { member = true; wasMember = true }
    }

    fun expireToken(token: String) = synchronized(this) { users.find { it.token == token }?.token = "" }

    /** Records a check-in (the app does it on a web page). */
    fun checkIn(tokenOrId: String, day: LocalDate = LocalDate.now()) = synchronized(this) { user(tokenOrId)!!.checkIns += day }

    fun publishVersion(version: Int, description: String, force: Boolean = false) = synchronized(this) {
        latestVersion = version; versionNote = description; forceUpdate = force
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trim('/')
            val base = "http://${ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${http?.address?.port}"}/"
            val (type, bytes) = synchronized(this) {
                file(path, form(ex.requestURI.rawQuery)) ?: ("application/json; charset=utf-8" to api(ex, path, base).toByteArray())
            }
            ex.responseHeaders.add("Content-Type", type)
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.write(bytes)
        } catch (e: NoSuchElementException) {
            ex.sendResponseHeaders(404, -1)
        } catch (e: Throwable) {
            log("error: $e")
            runCatching { ex.sendResponseHeaders(500, -1) }
        } finally {
            ex.close()
        }
    }

    private fun api(ex: HttpExchange, path: String, base: String): String {
        val h = ex.requestHeaders
        val query = form(ex.requestURI.rawQuery)
        val body = if (ex.requestMethod == "POST") form(String(ex.requestBody.readBytes(), Charsets.UTF_8)) else emptyMap()
        var code = 200
        var msg = ""
        var data: Any? = null
        try {
            val enc = body["data"] ?: query["data"]
            val p = if (enc == null) query + body else decode(enc, h)
            calls += Call(ex.requestMethod, path, p)
            val route = routes[path] ?: routes[path.substringBeforeLast('/') + "/*"] ?: throw ApiError(404, "接口不存在")
            data = route(Req(this, path, p, h, base))
        } catch (e: ApiError) {
            code = e.code; msg = e.message ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            code = 500; msg = e.toString()
        }
        log("${ex.requestMethod} /$path -> $code $msg")
        return gson.toJson(mapOf("code" to code, "data" to data, "msg" to msg))
    }

    /** Reads eg1's output back into the request's parameters, after checking its sign. */
    private fun decode(enc: String, h: Headers): Map<String, String> {
        val obj = runCatching {
            JsonParser.parseString(String(rc4(KEY, Base64.getUrlDecoder().decode(enc)), Charsets.UTF_8)).asJsonObject
        }.getOrNull() ?: throw ApiError(403, "数据无法解析")
        val p = obj.entrySet().filter { !it.value.isJsonNull }
            .associate { (k, v) -> k to if (v.isJsonPrimitive) v.asString else v.toString() }
        val stamp = p["stamp"] ?: h.getFirst("stamp") ?: ""
        if (h["sign"].orEmpty().none { it == sign(enc, stamp) }) throw ApiError(403, "签名错误")
        return p
    }

    internal fun deviceFor(h: Headers): Device {
        val info = runCatching { JsonParser.parseString(h.getFirst("deviceInfo")).asJsonObject }.getOrNull()
        val key = listOf("android", "oaid").firstNotNullOfOrNull { k ->
            info?.get(k)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }
        } ?: "anonymous"
        val d = devices.getOrPut(key) { Device(key) }
        for (k in DEVICE_HEADERS) h.getFirst(k)?.let { d.headers[k] = it }
        return d
    }

    /** The files the server hands out: voice clips and demos, images, the app download. */
    private fun file(path: String, q: Map<String, String>): Pair<String, ByteArray>? {
        val (dir, name) = Regex("""(voice/demo|voice|img|download)/([\w.-]+)\.(wav|png|apk)""").matchEntire(path)?.destructured ?: return null
        return when (dir) {
            "voice" -> "audio/wav" to (clips[name.toLongOrNull()] ?: throw NoSuchElementException())
            "voice/demo" -> "audio/wav" to VOICES.first { it.id.toString() == name }.let { wav("你好，我是${it.name}", it.hz) }
            "img" -> "image/png" to png(name, q["size"])
            else -> "application/vnd.android.package-archive" to ByteArrayOutputStream().also { out ->
                ZipOutputStream(out).use { it.putNextEntry(ZipEntry("version.txt")); it.write(name.toByteArray()) }
            }.toByteArray()
        }
    }

    companion object {
        /** EncryptInterceptor's key and secret. */
        const val KEY = "YOUR_ENCRYPT_KEY"
        const val SECRET = "YOUR_SIGN_SECRET"
        /** The version HeaderInterceptor sends. */
        const val APP_VERSION = 152
        const val TONE_MS = 150
        private val DEVICE_HEADERS = listOf("platform", "version", "deviceBrand", "isEmulator", "channelCode", "clickId", "a1", "a2", "a3", "a4", "a5", "a6")

        fun log(s: String) = println("[standin] $s")

        /** libYocHelper's eg1: UTF-8 bytes XOR the RC4 keystream of the key, in base64url without padding. */
        fun eg1(content: String, key: String = KEY): String =
            Base64.getUrlEncoder().withoutPadding().encodeToString(rc4(key, content.toByteArray()))

        /** libYocHelper's sg1: hex HMAC-SHA256 of data + stamp, keyed with the secret. */
        fun sign(data: String, stamp: String, secret: String = SECRET): String =
            Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
                .doFinal((data + stamp).toByteArray()).joinToString("") { "%02x".format(it) }

        fun rc4(key: String, input: ByteArray): ByteArray {
            val k = key.toByteArray()
            val s = IntArray(256) { it }
            var j = 0
            for (i in 0 until 256) {
                j = (j + s[i] + (if (k.isEmpty()) 0 else k[i % k.size].toInt() and 255)) and 255
                s[i] = s[j].also { s[j] = s[i] }
            }
            var i = 0
            j = 0
            return ByteArray(input.size) { n ->
                i = (i + 1) and 255
                j = (j + s[i]) and 255
                s[i] = s[j].also { s[j] = s[i] }
                (input[n].toInt() xor s[(s[i] + s[j]) and 255]).toByte()
            }
        }

        fun form(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

        /** An 8 kHz 8-bit mono WAV: one short tone per character, its pitch from the character and the voice. */
        fun wav(text: String, hz: Double): ByteArray {
            val rate = 8000
            val per = rate * TONE_MS / 1000
            val pcm = ByteArray(text.length * per) { 128.toByte() }
            text.forEachIndexed { i, c ->
                if (c.isLetterOrDigit()) {
                    val f = hz * 2.0.pow(c.code % 12 / 12.0)
                    for (k in 0 until per * 4 / 5) pcm[i * per + k] = (128 + 60 * sin(2 * PI * f * k / rate)).toInt().toByte()
                }
            }
            return ByteBuffer.allocate(44 + pcm.size).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVEfmt ".toByteArray()).putInt(16)
                .putShort(1).putShort(1).putInt(rate).putInt(rate).putShort(1).putShort(8)
                .put("data".toByteArray()).putInt(pcm.size).put(pcm).array()
        }

        /** A solid PNG whose colour comes from its name; size "WxH" as the app's image URLs carry it. */
        fun png(name: String, size: String?): ByteArray {
            val (w, h) = (size ?: "96x96").split('x').map { (it.toIntOrNull() ?: 96).coerceIn(1, 512) } + 96
            val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
            val rgb = name.hashCode() or 0x808080
            for (y in 0 until h) for (x in 0 until w) img.setRGB(x, y, rgb)
            return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        }

        /** The start command: `standin.StandInServer [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            StandInServer().start(args.firstOrNull()?.toInt() ?: 0)
            Thread.currentThread().join()
        }
    }
}
