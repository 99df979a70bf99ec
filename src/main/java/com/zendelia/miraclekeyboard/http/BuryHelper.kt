/*
 * Builds analytics event maps and sends them from fire-and-forget coroutines on a main scope. The
 * show, click and Params helpers all go through bury, which adds the behavior, page and cached sex
 * fields, merges the extras and drops null values before calling pageBury. Ad events go through
 * advertEventRecord and adBury instead. Failures in these calls are only printed.
 */
package com.zendelia.miraclekeyboard.http

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import com.frame.basic.base.ktx.objToMap
import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.advert.AdvertCodeBean
import com.zendelia.miraclekeyboard.constant.CacheKey
import com.zendelia.miraclekeyboard.net.NetworkService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object BuryHelper {

    fun show(pageCode: String, extra: Map<String, Any?>? = null) {
        // An empty page code means no show event is sent.
        if (pageCode.isEmpty()) return
        bury(pageCode, "show", extra)
    }

    fun click(pageCode: String, extra: Map<String, Any?>? = null) {
        bury(pageCode, "click", extra)
    }

    /**
     * Extras are merged after the built-in keys, so an extra named behavior, page or extendParam6
     * replaces the value set here.
     */
    fun bury(pageCode: String, behavior: String, extra: Map<String, Any?>? = null) {
        val map = arrayMapOf<String, Any?>("behavior" to behavior, "page" to pageCode)
        map["extendParam6"] = SpUtils.getString(CacheKey.sex, "") //性别
        if (extra != null) {
            map.putAll(extra)
        }
        // Entries with null values are dropped.
        val realMap = map.filter { it.key != null && it.value != null }
        MainScope().launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
            NetworkService.buryService.pageBury(realMap)
        }
    }

    fun buryWithoutSex(pageCode: String, behavior: String, extra: Map<String, Any?>? = null) {
        val map = arrayMapOf<String, Any?>("behavior" to behavior, "page" to pageCode)
        if (extra != null) {
            map.putAll(extra)
        }
        val realMap = map.filter { it.key != null && it.value != null }
        MainScope().launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
            NetworkService.buryService.pageBury(realMap)
        }
    }

    fun showParams(pageCode: String, vararg extra: Any) {
        bury(pageCode, "show", getExtraParams(extra))
    }

    fun clickParams(pageCode: String, vararg extra: Any) {
        bury(pageCode, "click", getExtraParams(extra))
    }

    fun buryParams(pageCode: String, behavior: String, vararg extra: Any) {
        bury(pageCode, behavior, getExtraParams(extra))
    }

    /**
     * Positional values get 1-based keys, so showParams("home", 3, "a") sends extendParam1=3 and
     * extendParam2="a"; a sixth value replaces the sex field.
     */
    private fun getExtraParams(extra: Array<out Any>): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        for (i in extra.indices) {
            map["extendParam${i + 1}"] = extra[i]
        }
        return map
    }

    fun advertEventRecord(codeBean: AdvertCodeBean?, behavior: String) {
        // The request and response events clear ecpm and jsonParam on the caller's own bean.
        if (behavior == "request" || behavior == "response") {
            codeBean?.ecpm = null
            codeBean?.jsonParam = null
        }
        codeBean?.behavior = behavior
        // Any exception from objToMap is swallowed, and a null bean sends an empty map.
        runCatching {
            val map = codeBean?.objToMap() ?: ArrayMap<String, Any>()
            MainScope().launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                NetworkService.adService.adBury(map)
            }
        }
    }

    enum class PayBehavior {
        access,//访问
        payShow,//购买入口展示
        skuClick,//套餐点击
        payClick,//支付点击
    }

    /**
     * 内购活动上报
     */
    fun payScene(behavior: PayBehavior, scene: Int) {
        // The scene is sent as extendParam1, and the enum constant's name is sent as the behavior.
        buryParams("activityPage", behavior.name, scene)
    }
}
