/*
 * Login starts here. WeChat login is used when the WeChat app is installed, and one-key login is
 * used otherwise. With intercept on, the call first looks up the WeChat and verify-code dialogs by
 * tag and checks whether the top activity is the one-key login screen. If any of these is showing,
 * it returns without opening another login UI.
 */
package com.zendelia.miraclekeyboard.ui.login

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.utils.WeChatUtils

object LoginUtils {
    private const val WECHAT_LOGIN_TAG = "WeChatLoginDialog"
    const val VERIFY_CODE_TAG = "VerifyCodeLoginDialog"

    fun login(activity: FragmentActivity, from: Int, intercept: Boolean = true) {
        // Set before the intercept check, so it stays true even when the call returns early.
        GlobalConfigConstant.verifyCodeLoginOrPayShow = true
        // Passing false skips the check, so a second login UI can open on top of one already
        // showing.
        if (intercept) {
            //互斥处理
            val weChatLoginDialog = activity.supportFragmentManager.findFragmentByTag(
                WECHAT_LOGIN_TAG
            )
            val verifyCodeLoginDialog = activity.supportFragmentManager.findFragmentByTag(
                VERIFY_CODE_TAG
            )
            //获取当前最顶层的activity
            val topActivity = ActivityUtils.getTopActivity()
            if (weChatLoginDialog != null || verifyCodeLoginDialog != null
                || topActivity is ShanYanOneKeyActivity
            ) {
                return
            }
        }
        if (WeChatUtils.isWXAppInstalled) {
            // showNow adds the fragment at once, so an immediate later call finds it by tag.
            WeChatLoginDialog(from).showNow(activity.supportFragmentManager, WECHAT_LOGIN_TAG)
        } else {
            // Untagged here, so repeat calls are caught only by the top-activity check.
            OneKeyLoginDialog().oneKeyLogin(activity, from = from)
        }
    }
}
