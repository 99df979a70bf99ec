/*
 * Carries nine string fields, all defaulting to empty; orderInfo and h5_url are read-only, the
 * rest mutable.
 */
package com.zendelia.miraclekeyboard.bean

data class DataMap(
     val orderInfo:String = "",
     val h5_url: String = "",
     var appId: String = "",
     var partnerId: String = "",
     var prepayId: String = "",
     // package为Java的关键字 所以用packageValue代替
     var packageValue: String = "",
     var noncestr: String = "",
     var sign: String = "",
     var timeStamp: String = ""
)
