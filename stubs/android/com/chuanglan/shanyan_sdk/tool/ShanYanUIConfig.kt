// Stand-in for the unserved ShanYan one-key login SDK (com.chuanglan.shanyan_sdk.tool): the auth page's look, as far as the stand-in page shows it.
package com.chuanglan.shanyan_sdk.tool

import android.graphics.drawable.Drawable
import android.view.View
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface

class ShanYanUIConfig internal constructor(internal val settings: Builder) {

    class Builder {
        internal var enterAnim = ""
        internal var exitAnim = ""
        internal var dialog: IntArray? = null // width dp, height dp, bottom (1) or centre (0)
        internal var background: Drawable? = null
        internal val customViews = mutableListOf<Triple<View, Boolean, ShanYanCustomInterface?>>()
        internal var logBtnOffsetY = 0
        internal var logBtnWidth = 300
        internal var logBtnHeight = 48
        internal var logBtnText = ""
        internal var logBtnTextSize = 16
        internal var logBtnImg: Drawable? = null
        internal var privacy = arrayOf("", "", "", "", "")
        internal var privacyOne = ""
        internal var privacyTwo = ""
        internal var privacyTextSize = 12
        internal var backPressedAvailable = true
        internal var privacyState = false

        fun setActivityTranslateAnim(enter: String, exit: String) = apply { enterAnim = enter; exitAnim = exit }

        /**
         * offsetX and offsetY are dropped in this stub, so a dialog page sits flush at the
         * window's centre or bottom, while the SDK shifts it by those offsets.
         */
        fun setDialogTheme(isDialog: Boolean, width: Int, height: Int, offsetX: Int, offsetY: Int, isBottom: Boolean) =
            apply { dialog = if (isDialog) intArrayOf(width, height, if (isBottom) 1 else 0) else null }

        fun setAuthBGImgPath(drawable: Drawable?) = apply { background = drawable }

        /** isFinish: the page closes after the view's click. */
        fun addCustomView(view: View, isFinish: Boolean, navBar: Boolean, listener: ShanYanCustomInterface?) =
            apply { customViews += Triple(view, isFinish, listener) }

        fun setLogBtnOffsetY(dp: Int) = apply { logBtnOffsetY = dp }
        fun setLogBtnWidth(dp: Int) = apply { logBtnWidth = dp }
        fun setLogBtnHeight(dp: Int) = apply { logBtnHeight = dp }
        fun setLogBtnText(text: String) = apply { logBtnText = text }
        fun setLogBtnTextSize(sp: Int) = apply { logBtnTextSize = sp }
        fun setLogBtnImgPath(drawable: Drawable?) = apply { logBtnImg = drawable }
        fun setPrivacyTextSize(sp: Int) = apply { privacyTextSize = sp }
        /**
         * The url is dropped here, in this setter and in setAppPrivacyTwo: the name shows in the
         * privacy text but opens nothing, whereas the SDK links it to the page at url.
         */
        fun setAppPrivacyOne(name: String, url: String) = apply { privacyOne = name }
        fun setAppPrivacyTwo(name: String, url: String) = apply { privacyTwo = name }
        fun setPrivacyText(a: String, b: String, c: String, d: String, e: String) = apply { privacy = arrayOf(a, b, c, d, e) }
        fun setBackPressedAvailable(available: Boolean) = apply { backPressedAvailable = available }
        fun setPrivacyState(checked: Boolean) = apply { privacyState = checked }

        // Taken and not shown: the stand-in page has no navigation bar, logo, number field or slogan.
        fun setVirtualKeyTransparent(value: Boolean) = this
        fun setStatusBarHidden(value: Boolean) = this
        fun setNavText(value: String) = this
        fun setNavTextColor(value: Int) = this
        fun setNavTextSize(value: Int) = this
        fun setNavTextBold(value: Boolean) = this
        fun setNavReturnImgPath(value: Drawable?) = this
        fun setNavReturnBtnOffsetRightX(value: Int) = this
        fun setNavReturnBtnWidth(value: Int) = this
        fun setNavReturnBtnHeight(value: Int) = this
        fun setAuthNavHidden(value: Boolean) = this
        fun setLogoHidden(value: Boolean) = this
        fun setNumFieldOffsetY(value: Int) = this
        fun setNumberBold(value: Boolean) = this
        fun setNumberColor(value: Int) = this
        fun setNumberSize(value: Int) = this
        fun setSloganHidden(value: Boolean) = this
        fun setLogBtnTextBold(value: Boolean) = this
        fun setUncheckedImgPath(value: Drawable?) = this
        fun setCheckedImgPath(value: Drawable?) = this
        fun setCheckBoxWH(width: Int, height: Int) = this
        fun setPrivacyOffsetX(value: Int) = this
        fun setcheckBoxOffsetXY(x: Int, y: Int) = this
        fun setPrivacyOffsetBottomY(value: Int) = this
        fun setPrivacyOffsetGravityLeft(value: Boolean) = this
        fun setOperatorPrivacyAtLast(value: Boolean) = this
        fun setPrivacySmhHidden(value: Boolean) = this
        fun setAppPrivacyColor(base: Int, link: Int) = this
        fun setCheckBoxTipDisable(value: Boolean) = this

        fun build() = ShanYanUIConfig(this)
    }
}
