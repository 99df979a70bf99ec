/*
 * Holds shared advert constants: numeric ad type codes, long play-type codes, scene ids and the
 * string event names used for tracking. It also holds two mutable show flags as process-wide
 * singleton state.
 */
package com.zendelia.miraclekeyboard.advert

/**
 * @Description java类作用描述：广告常量
 */
object AdConstant {

    // 是否显示
    var isShow = false
    /**
     * Like isShow, this is a plain var on a singleton, so any caller can read or reset it for the
     * whole process.
     */
    var hasShow = false

    /**
     * The codes skip 4, so they cannot be treated as a contiguous range.
     */
    object AdType {
        const val NativeAd = 1
        const val BannerAd = 2
        const val InterstitialAd = 3
        const val SplashAd = 5
        const val RewardAd = 6
    }

    /**
     * These are Long values, matching the Long type of adPlayType in AdAwardsResultBean.
     */
    object AdPlayType{
        const val AD_SHOW_HOME = 100002L
        const val AD_SHOW_FLOAT = 100003L
    }



    /**
     * Scene ids are Int, the same type as adSceneId in AdvertCodeBean.
     */
    object Scene {
        const val AD_REWARD_HOME = 1
        const val AD_SCENE_SPLASH = 2
    }

    /**
     * 请求广告接口
     */
    const val AD_REQUEST = "request"

    /**
     * 广告响应
     */
    const val AD_RESPONSE = "response"

    /**
     * 广告机会展现
     */
    const val AD_SHOW = "show"

    /**
     * 广告机会点击
     */
    const val AD_CLICK = "click"

    /**
     * 广告机会失败
     */
    const val AD_ERROR = "error"

    /**
     * 广告机会观看完成
     */
    const val AD_WATCH = "watch"

    /**
     * 视频广告观看完成
     */
    const val VIDEO_ADVERT_CLOSE = "video_advert_finished"

    /**
     * 视频广告失败
     */
    const val VIDEO_ADVERT_FAILED = "video_advert_failed"
}
