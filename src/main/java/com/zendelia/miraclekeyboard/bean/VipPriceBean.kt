/*
 * Describes membership packages plus payment options and moves them between Android components as
 * a Parcelable. writeToParcel writes each nullable number or boolean as a 0/1 presence flag
 * followed by its value. Creator reads the same fields back in the same order, so adding or
 * reordering a field means changing both.
 */
package com.zendelia.miraclekeyboard.bean

import android.os.Parcel
import android.os.Parcelable

data class VipPriceBean(
    val defaultPayment: Int? = 0,
    val id: Int? = 0,
    val membershipPackages: List<MembershipPackage>? = emptyList(),
    val payType: String? = "",
    var withoutLoginPay: Boolean? = false,
    val uiType: Int? = 0
) : Parcelable {

    //仅显示微信，则为1， 显示支付宝，则为2，显示微信、支付宝，则为1,2
    fun payMethod(): List<String> {
        val payTypes = payType
        // For example, "1,2" gives ["1","2"], "2" gives ["2"], and null gives ["0"], which neither
        // support check matches.
        return if (payTypes != null && payTypes.contains(",")) {
            payTypes.split(",")
        } else {
            listOf(payTypes ?: "0")
        }
    }

    fun supportAliPay(): Boolean = payMethod().contains("2")

    fun supportWxPay(): Boolean = payMethod().contains("1")

    /**
     * A null defaultPayment makes both default checks false.
     */
    fun defaultWxPay(): Boolean = defaultPayment == 1

    fun defaultAliPay(): Boolean = defaultPayment == 2

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (defaultPayment == null) writeInt(0) else {
                writeInt(1)
                writeInt(defaultPayment)
            }
            if (id == null) writeInt(0) else {
                writeInt(1)
                writeInt(id)
            }
            if (membershipPackages == null) writeInt(0) else {
                writeInt(1)
                // The list is a count followed by each package back to back, with no per-item
                // flags, so the reader depends on MembershipPackage reading exactly what it wrote.
                writeInt(membershipPackages.size)
                membershipPackages.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }

            // writeString encodes null itself, so this field needs no presence flag.
            writeString(payType)
            // Copied to a local because withoutLoginPay is a var, which Kotlin cannot smart-cast.
            val loginPay = withoutLoginPay
            if (loginPay == null) writeInt(0) else {
                writeInt(1)
                // Stored as 1 or 0 and read back as true for any nonzero value.
                writeInt(if (loginPay) 1 else 0)
            }
            if (uiType == null) writeInt(0) else {
                writeInt(1)
                writeInt(uiType)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VipPriceBean> {
        override fun createFromParcel(parcel: Parcel): VipPriceBean {
            return VipPriceBean(
                parcel.readInt().let {
                    if (it == 0) null else parcel.readInt()
                },
                parcel.readInt().let {
                    if (it == 0) null else parcel.readInt()
                },
                parcel.readInt().let {
                    if (it == 0) null else parcel.run {
                        val size = readInt()
                        val list = ArrayList<MembershipPackage>(size)
                        repeat(size){
                            list.add(MembershipPackage.CREATOR.createFromParcel(this))
                        }
                        list
                    }
                },
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) null else parcel.readInt() != 0
                },
                parcel.readInt().let {
                    if (it == 0) null else parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<VipPriceBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipPriceBean> = Creator()
    }
}
