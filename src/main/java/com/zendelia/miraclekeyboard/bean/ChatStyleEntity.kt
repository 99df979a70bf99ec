/*
 * Describes one chat style for a multi-type list adapter, where itemType maps isAdd to view type 0
 * or 1. Helper methods format the beGoods list and pick an id string, while select, newFlag and
 * showGuide stay mutable for in-place updates.
 */
package com.zendelia.miraclekeyboard.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ChatStyleEntity(
    val styleName: String? = "",
    val sex: String? = "",
    val guideContent: String? = "",
    val id: String? = "",
    val systemStyleId: String? = "",
    val styleType: Int? = 1,
    val defaultStyle: Boolean? = false,
    val sort: Int? = 0,
    val vipStyle: Boolean = false,
    val isAdd: Boolean = false,
    var newFlag: Boolean = false,
    val beGoods: List<String>? = null,
    val bought: Boolean = false,
    var select: Boolean = false,
    var showGuide: Boolean = false
) : MultiItemEntity {

    override val itemType: Int get() {
        return if (!isAdd) {
            1
        } else {
            0
        }
    }

    /**
     * A null beGoods renders as the literal text null, so callers check hide() first.
     */
    fun goods(): String {
        return "擅长：${beGoods?.joinToString("、")}"
    }

    fun hide(): Boolean {
        return beGoods.isNullOrEmpty()
    }

    /**
     * Style type 1 returns systemStyleId unchanged; any other type, including null, prefixes id
     * with a minus, so id 42 gives -42.
     */
    fun styleIdPoint(): String? {
        return if (styleType != null && styleType == 1) {
            systemStyleId
        } else {
            "-$id"
        }
    }

}
