package com.zendelia.miraclekeyboard.advert

/**
 * @Description java类作用描述：领取奖励
 */
data class AdAwardsResultBean(
    var msg: String? = "",
    var amount: Double? = 0.0,
    var adPlayType: Long? = -1
)
