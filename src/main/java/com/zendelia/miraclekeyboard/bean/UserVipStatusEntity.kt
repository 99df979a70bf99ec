/*
 * Turns one user's nullable membership fields into display state. Two exclusive cases drive the
 * three text helpers: normalUser (not a member, status "0") and vipCanNotUse (not a member, any
 * other status). The helpers return empty text for members or when the member flag is null.
 */
package com.zendelia.miraclekeyboard.bean

data class UserVipStatusEntity(
    val member: Boolean?,
    val experienceVipCount: Int?,
    val experienceBalanceCount: Int?,
    val userVipStatus: String?,
    val vipExpireTime: String?,
    val membershipName: String?,
    val chatTotalCount: Int?,
    val chatUseCount: Int?,
    val intimateProgress: Int?,
    val account: String? = "",
    val birthday: String? = "",
    val headImg: String? = "",
    val mobileNo: String? = "",
    val sex: Int? = 0,
    val userId: Long? = 0L,
    val userName: String? = ""
){
    fun progress() : String{
        return intimateProgress.toString()+"%"
    }

    fun vipCanNotUse() : Boolean{
        // A null userVipStatus is not "0", so a non-member with no status lands here.
        return member == false && userVipStatus != "0"
    }

    fun normalUser() : Boolean{
        return member == false && userVipStatus == "0"
    }

    fun superVip() : Boolean{
        return userVipStatus == "2"
    }

    fun isVip() : Boolean{
        return member == true
    }

    /**
     * A null balance returns false, so it is not counted as used up.
     */
    fun overExperienceCount() : Boolean{
        return if(experienceBalanceCount != null){
            experienceBalanceCount == 0
        }else false
    }

    /**
     * Remaining count is total minus used, with nulls taken as 0. For example, 3 and 1 give 2/3.
     * The 3 in the text is fixed.
     */
    fun vipTopText() : String{
        return if(normalUser()){
            "剩余${(chatTotalCount?:0) - (chatUseCount?: 0)}/3次体验回复"
        }else if(vipCanNotUse()){
            "你的${membershipName?:""}已到期"
        }
        else ""
    }

    fun vipBottomText() : String{
        return if(normalUser()){
            "开通会员解锁无限使用权益"
        }else if(vipCanNotUse()){
            "已到期"
        }
        else ""
    }

    fun buttonText() : String{
        return if(normalUser()){
            "立即开通"
        }else if(vipCanNotUse()){
            "续费会员"
        }
        else ""
    }
}
