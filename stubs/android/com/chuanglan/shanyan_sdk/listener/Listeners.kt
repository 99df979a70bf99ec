// Stand-in for the unserved ShanYan one-key login SDK (com.chuanglan.shanyan_sdk.listener): the callbacks the app registers.
package com.chuanglan.shanyan_sdk.listener

import android.content.Context
import android.view.View

fun interface GetPhoneInfoListener {
    fun getPhoneInfoStatus(code: Int, result: String)
}

fun interface OpenLoginAuthListener {
    fun getOpenLoginAuthStatus(code: Int, result: String)
}

fun interface OneKeyLoginListener {
    fun getOneKeyLoginStatus(code: Int, result: String)
}

/** type 3: the login button was pressed; code: 1 with the privacy box ticked, 0 without. */
fun interface ActionListener {
    fun onAction(type: Int, code: Int, message: String)
}

fun interface ShanYanCustomInterface {
    fun onClick(context: Context, view: View)
}
