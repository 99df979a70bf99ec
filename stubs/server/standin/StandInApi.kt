/*
 * Stand-in for the app's backend API: the endpoints the app calls (the Retrofit interfaces in net/), the answers they compute
 * from the server's state, and the catalog the state starts from (styles, opening lines, voice packs,
 * membership packages, settings). Plumbing and test hooks are in StandInServer.kt.
 */
package standin

import com.sun.net.httpserver.Headers
import java.net.URLEncoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlin.random.Random

const val FREE_TRIALS = 3
const val DEFAULT_CHANNEL = "qjjp"
private val PHONE = Regex("1\\d{10}")

class Style(val id: Int, val sex: String, val default: Boolean, val vip: Boolean, val name: String, val desc: String, val goods: List<String>, val lines: List<String>)
class Opener(val id: Int, val name: String, val vip: Boolean, val lines: List<String>)
class Category(val id: Int, val name: String, val openers: List<Opener>)
class Voice(val id: Int, val name: String, val member: Boolean, val hz: Double, val kind: String)

/** packageType: 0 one-off (shows a discount), 1 check-in, 2 auto-renew (first period at firstPrice). */
class Pkg(val id: Int, val name: String, val tag: String, val original: Double, val price: Double, val days: Int, val type: Int = 0, val firstPrice: Double = price, val checkInDay: Int = 0)

/** attr is WaitPayData.activityAttributes: 1 normal, 2 check-in, 3 buy one get one. */
class Template(val id: Int, val attr: Int, val defaultPkg: Int, val pkgs: List<Pkg>)

val STYLES = listOf(
    Style(101, "1", true, false, "幽默风趣", "轻松逗趣，化解尴尬", listOf("破冰", "化解尴尬", "活跃气氛"),
        listOf("「{q}」？哈哈，你这么一说我差点笑出声，快展开讲讲~", "收到「{q}」！本人已笑到打鸣，请问下一集什么时候更新？")),
    Style(102, "1", true, false, "温柔体贴", "温柔细腻，让她感到被在乎", listOf("关心", "安慰", "倾听"),
        listOf("「{q}」，我认真看完了。别急，慢慢说，我一直都在。", "听你说「{q}」，有点心疼你。今天早点休息，好吗？")),
    Style(103, "1", true, false, "高情商", "会聊天，不冷场", listOf("夸赞", "接话", "推进关系"),
        listOf("「{q}」——你这么说，我反而更想多了解你一点了。", "关于「{q}」，你的想法总是很特别，我喜欢听你讲。")),
    Style(104, "1", false, false, "文艺青年", "文艺浪漫，用诗意打动她", listOf("浪漫", "文艺"),
        listOf("「{q}」，像是晚风里的一句诗，让我想多读几遍。", "读到「{q}」，忽然觉得今天的月色也温柔了些。")),
    Style(105, "1", false, true, "霸道总裁", "自信强势，给足安全感", listOf("宠溺", "表白"),
        listOf("「{q}」？这种事交给我，你只负责开心。", "我不管「{q}」怎样，我只知道你现在需要我。")),
    Style(201, "0", true, false, "可爱撒娇", "软萌撒娇，让他招架不住", listOf("撒娇", "求关注"),
        listOf("「{q}」？哼，人家不管嘛，你要先哄哄我~", "看到「{q}」，我的小脑袋转不过来啦，你再说一遍嘛~")),
    Style(202, "0", true, false, "温柔知性", "温柔有分寸，聊得舒服", listOf("倾听", "共情"),
        listOf("「{q}」，我能理解你的感受，要不要和我多聊聊？", "你说「{q}」，我觉得你已经做得很好了。")),
    Style(203, "0", true, false, "高冷女神", "话少有态度，让他主动", listOf("拉扯", "试探"),
        listOf("「{q}」？嗯，还行吧。", "所以「{q}」是想引起我的注意吗？")),
    Style(204, "0", false, false, "幽默风趣", "有趣的灵魂，聊天不冷场", listOf("破冰", "活跃气氛"),
        listOf("「{q}」？你这么说我可就要认真笑了哈哈哈", "关于「{q}」，建议申请最会聊天纪录。")),
    Style(205, "0", false, true, "御姐范", "成熟自信，掌控节奏", listOf("拉扯", "掌控"),
        listOf("「{q}」？小朋友，想清楚了再来找姐姐。", "你说「{q}」，我听到了，接下来看你表现。")),
)

/** The messages each sex's hot-style sample chat answers. */
private val SAMPLES = mapOf("1" to listOf("今天加班好累啊", "周末有什么安排吗？"), "0" to listOf("在干嘛呢？", "今天好无聊啊"))

val CATEGORIES = listOf(
    Category(1, "破冰开场", listOf(
        Opener(301, "好奇提问", false, listOf("在吗？突然很好奇，你平时周末都喜欢做什么？", "冒昧问一句，你头像是在哪里拍的？好好看。", "有个问题想了很久：甜粽子和咸粽子你站哪边？")),
        Opener(302, "幽默自黑", false, listOf("我想了十分钟要怎么和你打招呼，最后决定就说：嗨~", "本人社恐，但为了和你说话，鼓起了毕生的勇气。", "温馨提示：你收到了一条来自有趣灵魂的问候。")))),
    Category(2, "早安晚安", listOf(
        Opener(303, "早安问候", false, listOf("早安！今天也要元气满满哦。", "早上好，愿你今天遇到的都是好事。", "起床啦？外面天气不错，适合想我。")),
        Opener(304, "晚安情话", true, listOf("晚安，今晚的星星替我守护你。", "睡吧，我们梦里见。", "今天辛苦啦，把烦恼交给我，你只管好好睡。")))),
)
private val OPENERS = CATEGORIES.flatMap { it.openers }

val VOICES = listOf(
    Voice(1, "甜美女声", false, 330.0, "female_sweet"), Voice(2, "磁性男声", false, 140.0, "male_deep"),
    Voice(3, "萝莉音", true, 440.0, "girl"), Voice(4, "大叔音", true, 110.0, "uncle"),
)

val T_NORMAL = Template(1, 1, 12, listOf(
    Pkg(11, "月度会员", "热销", 58.0, 28.0, 30), Pkg(12, "季度会员", "超值", 138.0, 68.0, 90),
    Pkg(13, "永久会员", "一次买断", 398.0, 198.0, -1), Pkg(14, "连续包月", "首月特惠", 58.0, 28.0, 30, type = 2, firstPrice = 9.9)))
val T_CLOCK = Template(2, 2, 21, listOf(Pkg(21, "打卡会员", "0元得", 59.0, 19.9, 30, type = 1, checkInDay = 21)))
val T_UNINSTALL = Template(3, 1, 31, listOf(Pkg(31, "永久会员", "惊喜价", 398.0, 29.9, -1)))
val T_GIFT = Template(4, 3, 41, listOf(Pkg(41, "季度会员", "买1送1", 138.0, 68.0, 90)))
/** The packages with the check-in package offered beside them (StandInServer.clockInPackages). */
val T_NORMAL_CLOCK = Template(5, 1, 12, T_NORMAL.pkgs + T_CLOCK.pkgs)
private val TEMPLATES = listOf(T_NORMAL, T_CLOCK, T_UNINSTALL, T_GIFT, T_NORMAL_CLOCK)

val DEFAULT_PARAMS = mapOf(
    "PAY_MEMBER_PROTOCOL_CHECK" to "1", "LOGIN_PRIVACY_PROTOCOL_CHECK" to "1", "CUSTOM_CHAT_PERSONA_ENTRANCE_SWITCH" to "1",
    "AD_START_SCREEN_COUNT_DOWN" to "5", "AD_START_SCREEN_SHOW" to "0", "ACTIVITY_ICON" to "1",
    "INPUT_METHOD_PICKER_SHOW" to "1", "GUIDE_PAGE_GUIDE_SWITCH" to "1", "PAY_CYCLE_PROTOCOL_CHECK" to "1",
)
val DEFAULT_SWITCHES = mapOf(
    "AUTHORIZATION_PAGE_FLOATING_WINDOW_SWITCH" to true, "GUIDE_PAGE_WX_SWITCH" to true, "APP_BASE_GUIDE_CHECK_MEMBER" to false,
    "SWITCH_SKU_DIRECT_PAYMENT" to true, "KEYBOARD_VOICE_CHANGE" to false,
)
val DEFAULT_SCENE_OFFERS = mapOf(1 to 1, 2 to 3)

class Req(private val s: StandInServer, val path: String, val p: Map<String, String>, val h: Headers, val base: String) {
    val device = s.deviceFor(h)
    private val token = h.getFirst("token")?.takeIf { it.isNotBlank() }
    /** The user of the token header; an unknown or expired token is refused with 401. */
    val user: User? by lazy { token?.let { t -> s.users.find { it.token == t } ?: throw ApiError(401, "登录已失效，请重新登录") } }
    fun login() = user ?: throw ApiError(401, "请先登录")
    val account: Account get() = user ?: device
    val member get() = user?.member ?: s.devicePaid(device)
    val sexParam get() = p["sex"]?.takeIf { it == "0" || it == "1" }
    val sex get() = sexParam ?: user?.sex ?: "1"
    fun str(k: String) = p[k]?.takeIf { it.isNotBlank() }
    fun int(k: String) = p[k]?.toDoubleOrNull()?.toInt()
}

internal fun StandInServer.routes(): Map<String, (Req) -> Any?> = mapOf(
    // start-up
    "major/user/device/base/screen/bind/v2" to { r ->
        r.device.channelCode.ifEmpty { r.h.getFirst("channelCode")?.takeIf { it.isNotBlank() } ?: DEFAULT_CHANNEL }
            .also { r.device.channelCode = it }
    },
    "major/user/device/base/screen/view" to { r ->
        mapOf("channelCode" to r.device.channelCode, "pageBirthdayShow" to true, "popupAuthorization" to ("window" !in r.device.reports),
            "screenLandingPageDto" to mapOf("link" to "", "type" to 0), "apiCode" to "")
    },
    "major/system/param/list" to { r ->
        val codes = r.p["codeList"]?.trim('[', ']')?.split(',')?.map { it.trim().trim('"') } ?: params.keys
        codes.filter { it in params }.associateWith { params[it] }
    },
    "major/system/param/channel/*" to { r -> switches[r.path.substringAfterLast('/')] },
    "major/ad/codeSeat" to { r ->
        r.int("adSceneId")?.takeIf { it == 1 || it == 2 }?.let { scene ->
            mapOf("adDockingName" to "standin", "adSceneId" to scene, "adSeatCode" to if (scene == 2) "SI-splash" else "SI-reward",
                "extra" to "", "behavior" to "", "ecpm" to null, "isPreLoadAd" to false, "jsonParam" to "",
                "adType" to if (scene == 2) 1 else 3, "adShowCount" to 1, "adPageCode" to scene)
        }
    },
    "major/user/authorization/window" to { r -> r.device.reports += "window"; null },
    "major/user/authorization/keyboard" to { r -> r.device.reports += "keyboard"; null },
    "major/version" to { r ->
        val have = r.h.getFirst("version")?.toIntOrNull() ?: latestVersion
        if (have >= latestVersion) null else mapOf("description" to versionNote, "version" to latestVersion.toString().toList().joinToString("."),
            "setUpdate" to if (forceUpdate) 1 else 0, "linkUrl" to "${r.base}download/app-$latestVersion.apk")
    },
    // login
    "major/login/send/sms/code" to { r ->
        val phone = r.str("mobileNo")?.takeIf { PHONE.matches(it) } ?: throw ApiError(500, "请输入正确的手机号")
        val code = "%04d".format(Random.nextInt(10000))
        smsCodes[phone] = code
        StandInServer.log("SMS code for $phone: $code")
        "验证码已发送"
    },
    "major/login/sms" to { r ->
        val phone = r.str("mobileNo") ?: ""
        val code = r.str("code")
        if (code == null || smsCodes[phone] != code) throw ApiError(500, "验证码错误")
        smsCodes -= phone
        login(r, "phone:$phone", phone)
    },
    "major/login/onclick/login" to { r -> r.str("token") ?: throw ApiError(500, "一键登录失败"); login(r, "onekey:${r.device.key}", null) },
    "major/login/wx" to { r -> r.str("code") ?: throw ApiError(500, "微信授权失败"); login(r, "wx:${r.device.key}", null) },
    // user
    "major/user/userCenter" to { r -> mapOf("member" to devicePaid(r.device), "checkInMember" to devicePaid(r.device, clock = true)) },
    "major/membershipOrder/userState" to { r -> userState(r, r.login()) },
    "major/user/advertising/rights/detail" to { r ->
        val u = r.login()
        // No ad can play here, so none of the views offered (videoViews) is ever used up.
        mapOf("surplusExperienceCount" to u.trials, "surplusChatCount" to u.chats, "viewChatCount" to 5, "surplusView" to videoViews,
            "viewTodayMaxCount" to videoViews, "viewTodayViewCount" to 0, "watchResult" to false)
    },
    "major/chat/deviceInfo" to { r -> mapOf("totalCount" to FREE_TRIALS, "experienceBalanceCount" to r.device.trials) },
    "major/user/getEmotionalState" to { r ->
        val n = r.login().answers
        mapOf("emotionalState" to when { n == 0 -> 1; n < 5 -> 2; n < 15 -> 3; n < 30 -> 4; else -> 5 }, "intimateProgress" to minOf(100, n * 100 / 30))
    },
    "major/checkInRecords/checkedDay" to { r -> checkedDay(r.login()) },
    // styles
    "major/chat/messageStyle/list/v3" to { r -> own(r).mapIndexed { i, (id, st, new) -> styleJson(id, st, new, i) } },
    "major/chat/messageStyle/list/v2" to { r -> own(r).mapIndexed { i, (id, st, new) -> styleJson(id, st, new, i) } },
    "major/chat/CommonlyUsed" to { r ->
        own(r).sortedByDescending { r.account.styleUse[it.second.id] ?: 0 }.take(4).mapIndexed { i, (id, st, new) -> styleJson(id, st, new, i) }
    },
    "major/userMessageStyle/hot" to { r ->
        val owned = own(r).map { it.second }
        STYLES.filter { it.sex == r.sex }.map { st ->
            mapOf("id" to st.id, "imgUrl" to "${r.base}img/s${st.id}.png?size=160x160", "labelImg" to "${r.base}img/l${st.id}.png?size=96x36",
                "referenceConversations" to SAMPLES[st.sex]!!.flatMap { q -> listOf(mapOf("msg" to q, "type" to "b"), mapOf("msg" to answer(st, q, 0), "type" to "a")) },
                "sex" to st.sex.toInt(), "status" to if (st in owned) 1 else 2, "styleDesc" to st.desc, "styleName" to st.name,
                "styleType" to if (st.vip) 2 else 1)
        }
    },
    "major/userMessageStyle/addSystemMessageStyle" to { r ->
        val u = r.login()
        val st = STYLES.find { it.id == r.int("systemMessageStyleId") } ?: throw ApiError(500, "风格不存在")
        if (u.styles.none { it.style == st }) u.styles += UserStyle(++ids, st, true)
        true
    },
    "major/userMessageStyle/deleteMessageStyle" to { r ->
        val u = r.login()
        val us = u.styles.find { it.id.toString() == r.str("userMessageStyleId") } ?: throw ApiError(500, "风格不存在")
        if (u.styles.size <= 1) throw ApiError(500, "至少保留一个风格")
        u.styles -= us
        true
    },
    "major/userMessageStyle/sort/v2" to { r ->
        val u = r.login()
        val us = u.styles.find { it.id.toString() == r.str("userMessageStyleId") } ?: throw ApiError(500, "风格不存在")
        val pos = (r.int("sort") ?: throw ApiError(500, "缺少位置")).coerceIn(1, u.styles.size)
        u.styles -= us
        u.styles.add(pos - 1, us)
        true
    },
    "major/userMessageStyle/updateNewFlag" to { r -> r.user?.styles?.find { it.id.toString() == r.str("styleId") }?.newFlag = false; true },
    "major/chat/openingRemark/v2" to { _ ->
        CATEGORIES.mapIndexed { i, c ->
            mapOf("id" to c.id.toString(), "name" to c.name, "sort" to i + 1, "openingRemarks" to c.openers.map { o ->
                mapOf("id" to o.id.toString(), "styleName" to o.name, "vipStyle" to o.vip, "styleType" to 1, "systemStyleId" to o.id.toString(),
                    "newFlag" to false, "bought" to false)
            })
        }
    },
    // answers and voice
    "major/chat/conversations" to { r -> converse(r, r.login()) },
    "major/chat/conversationsWithNotLogin" to { r -> converse(r, null) },
    "major/chatVoiceRecord/getVoiceChanger" to { r ->
        VOICES.map { v ->
            mapOf("avatar" to "${r.base}img/v${v.id}.png?size=96x96", "demoUrl" to "${r.base}voice/demo/${v.id}.wav", "id" to v.id,
                "name" to v.name, "type" to if (v.member) 1 else 0, "vipFlag" to if (r.member) 1 else 0, "voiceType" to v.kind)
        }
    },
    "major/chatVoiceRecord/createVoice" to { r -> createVoice(r) },
    "major/chatVoiceRecord/getLastThree" to { r -> r.account.voiceTexts.take(3).map { (id, t) -> mapOf("chatContent" to t, "id" to id) } },
    "major/chat/keyboard/config" to { _ -> mapOf("defaultChoose" to defaultTab) },
    // purchase
    "major/membershipOrder/packageList/v3" to { r -> priceJson(r, if (clockInPackages) T_NORMAL_CLOCK else T_NORMAL) },
    "major/membershipOrder/packageList/checkInMemberV2" to { r -> priceJson(r, T_CLOCK) },
    "major/membershipOrder/uninstallCombo" to { r -> priceJson(r, T_UNINSTALL) },
    "major/membershipOrder/activityPackage" to { r ->
        val scene = if (r.int("type") == 1) 1 else 2
        val type = sceneOffers.getValue(scene)
        mapOf("member" to r.member, "type" to type, "activityPackage" to priceJson(r, when (type) { 2 -> T_CLOCK; 3 -> T_GIFT; else -> T_NORMAL }),
            "scene" to scene)
    },
    "major/membershipOrder/userIntercept" to { r ->
        val clock = orders.any { it.paid && it.pkg.type == 1 && (it.userId == r.user?.id && it.userId != null || it.userId == null && it.deviceKey == r.device.key) }
        mapOf("checkInMemberFlag" to if (clock) 0 else 1, "timeFinished" to 0, "vipFlag" to if (r.member) 1 else 0, "interceptFlag" to if (r.member) 0 else 1)
    },
    "major/membershipOrder/doPay/withoutlogin" to { r -> pay(r, null) },
    "major/membershipOrder/doPay/v2" to { r -> pay(r, r.login()) },
    "major/membershipOrder/check/unbind" to { r -> devicePaid(r.device) },
    "major/membershipOrder/waitPayOrder" to { r -> waitPay(r) },
    // analytics
    "bury/count/countPage" to { r -> record(r); null },
    "bury/count/countAdvertising" to { r -> record(r); null },
)

private fun StandInServer.record(r: Req) {
    bury += r.p + mapOf("path" to r.path, "device" to r.device.key)
}

/** A paid order made on the device without a user (check/unbind, userCenter). */
internal fun StandInServer.devicePaid(d: Device, clock: Boolean = false) =
    orders.any { it.paid && it.userId == null && it.deviceKey == d.key && (!clock || it.pkg.type == 1) }

private fun StandInServer.login(r: Req, key: String, phone: String?): Map<String, Any?> {
    var first = false
    val u = users.find { it.key == key } ?: User(++ids, key, r.sexParam ?: "1", r.str("birthday") ?: "", phone).also { u ->
        first = true
        users += u
        STYLES.filter { it.sex == u.sex && it.default }.forEach { u.styles += UserStyle(++ids, it, false) }
    }
    u.token = UUID.randomUUID().toString().replace("-", "")
    // Orders paid on this device before login are bound to the user now.
    orders.filter { it.paid && it.userId == null && it.deviceKey == r.device.key }.forEach { it.userId = u.id; u.member = true; u.wasMember = true }
    return mapOf("isFirstLogin" to first, "needBindPhone" to false, "token" to u.token, "userId" to u.id)
}

private fun StandInServer.userState(r: Req, u: User): Map<String, Any?> {
    val name = orders.lastOrNull { it.paid && it.userId == u.id }?.pkg?.name ?: "会员"
    return mapOf("member" to u.member, "experienceVipCount" to 0, "experienceBalanceCount" to u.trials,
        "userVipStatus" to if (u.wasMember) "1" else "0", "vipExpireTime" to "", "membershipName" to name,
        "chatTotalCount" to FREE_TRIALS, "chatUseCount" to FREE_TRIALS - u.trials, "intimateProgress" to minOf(100, u.answers * 100 / 30),
        "account" to (u.phone ?: u.key), "birthday" to u.birthday, "headImg" to "${r.base}img/u${u.id}.png?size=96x96",
        "mobileNo" to (u.phone?.replaceRange(3, 7, "****") ?: ""), "sex" to u.sex.toInt(), "userId" to u.id, "userName" to "用户${u.id}")
}

private fun StandInServer.checkedDay(u: User): Map<String, Any?> {
    val o = orders.lastOrNull { it.paid && it.userId == u.id && it.pkg.type == 1 }
    val p = o?.pkg ?: T_CLOCK.pkgs[0]
    val today = LocalDate.now()
    var day = if (today in u.checkIns) today else today.minusDays(1)
    var streak = 0
    while (day in u.checkIns) { streak++; day = day.minusDays(1) }
    return mapOf("payPrice" to p.price.toString(), "expiryDay" to p.days, "checkInDay" to p.checkInDay, "checkedDay" to streak,
        "orderNo" to o?.outTradeNo, "checkMember" to (o != null), "checkStatus" to if (today in u.checkIns) 3 else 2)
}

/** The requester's styles: the user's own list, or a device's default styles for the sex. */
private fun StandInServer.own(r: Req): List<Triple<String, Style, Boolean>> =
    r.user?.styles?.map { Triple(it.id.toString(), it.style, it.newFlag) }
        ?: STYLES.filter { it.sex == r.sex && it.default }.map { Triple(it.id.toString(), it, false) }

private fun guide(st: Style) = "试试用「${st.name}」的语气回复TA"

private fun styleJson(id: String, st: Style, newFlag: Boolean, i: Int) = mapOf(
    "styleName" to st.name, "sex" to st.sex, "guideContent" to guide(st), "id" to id, "systemStyleId" to st.id.toString(),
    "styleType" to 1, "defaultStyle" to (i == 0), "sort" to i + 1, "vipStyle" to st.vip, "newFlag" to newFlag,
    "beGoods" to st.goods, "bought" to false)

/** A reply in the style's voice that quotes the question. */
private fun answer(st: Style, q: String, n: Int): String {
    val quote = q.trim().replace(Regex("\\s+"), " ").let { if (it.length > 14) it.take(14) + "…" else it }
    return st.lines[((q.hashCode() and 0x7fffffff) + n) % st.lines.size].replace("{q}", quote)
}

/** Takes one free trial, else one chat right; none left is refused with 999. */
private fun spend(a: Account) {
    when {
        a.trials > 0 -> a.trials--
        a.chats > 0 -> a.chats--
        else -> throw ApiError(999, "体验次数已用完，开通会员无限使用")
    }
}

private fun StandInServer.converse(r: Req, u: User?): Map<String, Any?> {
    val acc: Account = u ?: r.device
    val member = u?.member ?: devicePaid(r.device)
    val opener = r.int("openingRemarkId")?.let { id -> OPENERS.find { it.id == id } ?: throw ApiError(500, "开场白不存在") }
    val q = r.str("question")
    val st = if (opener != null) null else {
        val sid = r.str("styleId")
        u?.styles?.find { it.id.toString() == sid }?.style ?: STYLES.find { it.id.toString() == sid } ?: throw ApiError(500, "风格不存在")
    }
    if (st != null && q == null) throw ApiError(500, "请先粘贴对方的消息")
    if ((opener?.vip ?: st!!.vip) && !member) throw ApiError(999, "会员专属风格，开通会员即可使用")
    if (!member) spend(acc)
    acc.answers++
    val text = if (opener != null) {
        val n = acc.openerUse.merge(opener.id, 1, Int::plus)!! - 1
        opener.lines[n % opener.lines.size]
    } else {
        answer(st!!, q!!, acc.styleUse.merge(st.id, 1, Int::plus)!! - 1)
    }
    return mapOf("id" to (++ids).toString(), "question" to q, "answer" to text, "experienceCount" to if (member) null else acc.trials + acc.chats)
}

/** A voice clip of the text in the pack's voice; inner code 1 when the pack or the trials need a member. */
private fun StandInServer.createVoice(r: Req): Map<String, Any?> {
    val v = VOICES.find { it.id == r.int("styleId") } ?: return mapOf("code" to 404)
    val text = r.str("chatContent")?.trim()?.take(100) ?: return mapOf("code" to 400)
    val acc = r.account
    val member = r.member
    if (!member && (v.member || acc.trials + acc.chats == 0)) return mapOf("code" to 1, "ossUrl" to "", "chatDuration" to 0, "id" to 0)
    if (!member) spend(acc)
    val id = ++ids
    clips[id] = StandInServer.wav(text, v.hz)
    acc.voiceTexts.removeAll { it.second == text }
    acc.voiceTexts.add(0, id to text)
    return mapOf("code" to 200, "ossUrl" to "${r.base}voice/$id.wav", "chatDuration" to text.length * StandInServer.TONE_MS, "id" to id)
}

// a permanent package (days -1) is priced over a year
private fun dayPrice(p: Pkg) = "%.2f".format(p.price / (if (p.days > 0) p.days else 365))

private fun priceJson(r: Req, t: Template) = mapOf(
    "defaultPayment" to 1, "id" to t.id, "payType" to "1,2", "withoutLoginPay" to (r.user == null), "uiType" to 0,
    "membershipPackages" to t.pkgs.map { p ->
        mapOf("id" to p.id, "name" to p.name, "tag" to p.tag, "buttonMark" to "立即开通", "originalPrice" to p.original,
            "paymentPrice" to p.price, "dayPrice" to dayPrice(p), "packageType" to p.type, "isAutoRenew" to (p.type == 2),
            "isClockPack" to (p.type == 1), "defaultChoose" to (p.id == t.defaultPkg), "expiryDay" to p.days,
            "checkInDay" to p.checkInDay, "checkInDayStr" to "${p.checkInDay}天", "renewFirstDeductPrice" to p.firstPrice,
            "renewFirstDeductDay" to if (p.type == 2) p.days else 0, "renewAmountOfMonth" to if (p.type == 2) p.price else 0.0)
    })

/** Makes an unpaid order and the parameters the pay SDKs would take; nothing here can pay it. */
private fun StandInServer.pay(r: Req, u: User?): Map<String, Any?> {
    val t = TEMPLATES.find { it.id == r.int("templateId") } ?: throw ApiError(500, "套餐不存在")
    val p = t.pkgs.find { it.id == r.int("packageId") } ?: throw ApiError(500, "套餐不存在")
    val payType = r.int("payType")?.takeIf { it == 1 || it == 2 } ?: throw ApiError(500, "请选择支付方式")
    val no = "SI" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++ids)
    orders += Order(no, r.device.key, u?.id, t, p, payType, r.p)
    val isSign = p.type == 2 && payType == 2
    val amount = "%.2f".format(if (p.type == 2) p.firstPrice else p.price)
    val ts = (System.currentTimeMillis() / 1000).toString()
    val nonce = UUID.randomUUID().toString().replace("-", "")
    val m = mutableMapOf("orderInfo" to "", "h5_url" to "", "appId" to "", "partnerId" to "", "prepayId" to "",
        "packageValue" to "", "noncestr" to "", "sign" to "", "timeStamp" to "")
    if (payType == 1) {
        m += mapOf("appId" to "YOUR_WECHAT_APP_ID", "partnerId" to "YOUR_WECHAT_PARTNER_ID", "prepayId" to "wx$no",
            "packageValue" to "Sign=WXPay", "noncestr" to nonce, "timeStamp" to ts)
        // WeChat Pay's app payment takes a sign computed with the merchant key over appid,
        // partnerid, prepayid, package, noncestr and timestamp together. This sign is something
        // else: the HMAC from sign over prepayId plus the nonce, with the timestamp as stamp.
        m["sign"] = StandInServer.sign(m["prepayId"] + nonce, ts)
    } else {
        val biz = "out_trade_no=$no&subject=${p.name}&total_amount=$amount&timestamp=$ts"
        m["orderInfo"] = if (isSign) "alipays://platformapi/startapp?appId=60000157&sign_params=" + URLEncoder.encode(biz, "UTF-8")
        else "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&biz_content=" + URLEncoder.encode(biz, "UTF-8") + "&sign=" + StandInServer.sign(biz, ts)
    }
    return mapOf("outTradeNo" to no, "isSign" to isSign, "appPay" to true, "result" to "", "payType" to payType, "dataMap" to m)
}

/** The requester's last unpaid order; none for members. */
private fun StandInServer.waitPay(r: Req): Map<String, Any?>? {
    if (r.member) return null
    val u = r.user
    val o = orders.lastOrNull { !it.paid && (it.userId != null && it.userId == u?.id || it.userId == null && it.deviceKey == r.device.key) } ?: return null
    return mapOf("member" to false, "memberPackageId" to o.pkg.id, "memberTemplateId" to o.template.id, "payType" to o.payType.toString(),
        "defaultPayment" to o.payType, "orderType" to 1, "activityAttributes" to o.template.attr, "packageType" to o.pkg.type,
        "dayPrice" to dayPrice(o.pkg), "memberPackageModified" to false,
        // the page the start lands on: the wait-pay page of the order's kind (check-in orders go to the check-in offer)
        "router" to if (o.template.attr == 2) "customBack/noAppHead/clockInMember/paymember" else "customBack/noAppHead/waitPayment?toPage=backPage")
}
