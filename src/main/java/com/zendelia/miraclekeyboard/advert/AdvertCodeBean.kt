package com.zendelia.miraclekeyboard.advert

/**
 * @Description java类作用描述：广告code参数
 */
data class AdvertCodeBean(
    val adDockingName: String? = "",
    var adSceneId : Int? = 0,//广告的场景
    val adSeatCode: String? = "",//广告的代码位

    var extra: String? = "",//扩展字段，需要的地方可以自行取此字段的数据

    var behavior : String? = "",//计算广告展示时间的操作行为

    var ecpm: Double? = null, //广告的价格

    var isPreLoadAd: Boolean? = false, // 预加载广告

    /**
     * 监听广告加载成功
     */
    var adLoadState: ((Boolean) -> Unit)? = null,

    /**
     * 广告开始展示
     */
    var adPreShow: (() -> Unit)? = null,

    /**
     * 广告展示后的回调
     */
    var adShow: ((Boolean) -> Unit)? = null,

    /**
     * 额外的参数
     */
    var jsonParam : String? = "",

    var adType: Int? = 0,

    /**
     * 最多显示次数
     */
    val adShowCount: Int = 1,

    /**
     * 广告请求事件埋点
     */
    var adPageCode: Long = 0L

)
