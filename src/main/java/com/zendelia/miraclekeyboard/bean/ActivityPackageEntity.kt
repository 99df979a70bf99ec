/*
 * Holds one purchase offer; the nullable type code selects one of three offer checks (1, 2 or 3),
 * a null type makes all three false, and scene stays mutable.
 */
package com.zendelia.miraclekeyboard.bean

data class ActivityPackageEntity(
    val member: Boolean?,
    val type: Int?,
    val activityPackage: VipPriceBean?,
    var scene: Int
) {

    fun clockVip(): Boolean {
        return this.type == 2
    }

    fun buyOneGetOneVip(): Boolean {
        return this.type == 3
    }

    fun defaultVip(): Boolean {
        return this.type == 1
    }

    fun primaryScene(): Boolean {
        return this.scene == 1
    }

}
