/*
 * Pairs a message with a type string and maps that type to a view type for a multi-item list
 * adapter.
 */
package com.zendelia.miraclekeyboard.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ReferenceConversation(
    val msg:String? = "",
    val type:String? = ""
): MultiItemEntity {
    override val itemType: Int
        get() {
            // Only type "a" gives item type 0; any other value, null or empty included, gives 1.
            return if (type == "a"){
                0
            }else{
                1
            }
        }

}
