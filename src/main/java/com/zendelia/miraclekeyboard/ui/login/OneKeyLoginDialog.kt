/*
 * Drives a one-key phone-number login through the one-key login SDK, with a fallback to the
 * verify-code dialog. oneKeyLogin builds the auth page theme with getConfig, opens the page and
 * reacts to two callbacks: one for whether the page opened and one for the login token. A token is
 * exchanged with the backend in requestOneKeyLogin, and the user info is saved before the page
 * closes. The close icon, the privacy-tip dialog and the back-intercept dialog all share
 * backInterceptShow and the SDK singleton's privacy checkbox to decide whether to cancel, retry or
 * switch login method.
 */
package com.zendelia.miraclekeyboard.ui.login

import android.graphics.Color
import android.graphics.Typeface
import android.util.ArrayMap
import android.util.Log
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.frame.basic.base.ui.dialog.LoadingDialog
import com.frame.basic.base.ui.toast.normalToast
import com.frame.basic.base.utils.ErrorMessageUtil
import com.frame.basic.base.utils.SpUtils
import com.hjq.gson.factory.GsonFactory
import com.zendelia.funlife.qjjp.R
import com.zendelia.miraclekeyboard.bean.LoginDataBean
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.constant.WebPath
import com.zendelia.miraclekeyboard.http.BuryHelper
import com.zendelia.miraclekeyboard.net.NetworkService
import com.zendelia.miraclekeyboard.net.preProcessData
import com.zendelia.miraclekeyboard.utils.saveUserInfo
import com.zendelia.miraclekeyboard.utils.sendMessageWithData
import com.zendelia.miraclekeyboard.utils.WeChatUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils

class OneKeyLoginDialog {
    /**
     * Created when this object is constructed, so it belongs to whichever activity is on top at
     * that moment, not necessarily the one later passed to oneKeyLogin.
     */
    private val loading = LoadingDialog(ActivityUtils.getTopActivity())
    private val tag: String = LoginUtils.VERIFY_CODE_TAG
    /**
     * Starts false and is set true once either action of the back-intercept dialog runs; nothing
     * here resets it, so from then on every close click cancels and finishes the auth page.
     */
    private var backInterceptShow: Boolean = false

    private fun getConfig(context: FragmentActivity, from: Int): ShanYanUIConfig {
        val mReturnBt = ContextCompat.getDrawable(context, R.drawable.login_demo_return_bg)
        //登录按钮的背景按钮
        val mLoginBt = ContextCompat.getDrawable(context, R.drawable.gradient_primary_btn)
        //授权页 背景图
        val mAuthBackgroundImg = ContextCompat.getDrawable(context, R.drawable.shape_white_top_24dp)

        //自定义 多选框
        val mCheckedImg = ContextCompat.getDrawable(context, R.drawable.ic_radio_select)
        val mUncheckedImg = ContextCompat.getDrawable(context, R.drawable.ic_radio_unselect)

        // 自定义其他手机号登录按钮
        val mOtherTv = TextView(context)
        mOtherTv.text = "其他手机号登录"
        mOtherTv.setTextColor(context.getColor(R.color.color_808080))
        mOtherTv.textSize = 15f
        mOtherTv.gravity = Gravity.CENTER
        mOtherTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        mOtherTv.setBackgroundResource(R.drawable.shape_f6_12dp)

        // Sized 304x50 dp, the same width and height given to the SDK login button further down,
        // so the two buttons line up.
        val tvParam = RelativeLayout.LayoutParams(
            AutoSizeUtils.dp2px(context, 304f),
            AutoSizeUtils.dp2px(context, 50f)
        )
        tvParam.setMargins(0, AutoSizeUtils.dp2px(context, 200f), 0, 0)
        tvParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        mOtherTv.layoutParams = tvParam


        val title = TextView(context)
        title.text = "手机号登录"
        title.setTextColor(Color.BLACK)
        title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        title.textSize = 21f
        val titleParam = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        titleParam.setMargins(
            AutoSizeUtils.dp2px(context, 28f),
            AutoSizeUtils.dp2px(context, 28f),
            0,
            0
        )
        title.layoutParams = titleParam

        val closeIv = ImageView(context)
        val closeParam = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        val size = AutoSizeUtils.dp2px(context, 20f)
        closeParam.width = size
        closeParam.height = size
        // Top and right margins reuse the 20dp icon size, so the icon sits 20dp from the top and
        // end edges.
        closeParam.setMargins(0, size, size, 0)
        closeParam.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
        closeIv.layoutParams = closeParam
        closeIv.setImageResource(R.drawable.login_demo_return_bg)


        // The dialog grows by the navigation bar's height when that bar is visible; for example,
        // if px2dp gives 48, the height becomes 363 + 48 = 411dp.
        val isHasNavBar = BarUtils.isNavBarVisible(context)
        var dialogHeightDp = 363

        if (isHasNavBar) {
            val navBarHeight = BarUtils.getNavBarHeight()
            val navBarHeightDp = SizeUtils.px2dp(navBarHeight.toFloat())
            dialogHeightDp += navBarHeightDp
        }

        // The auth page is shown as a 360dp-wide dialog using the computed height, with the SDK's
        // own navigation bar hidden and the title and close icon views added in its place.
        return ShanYanUIConfig.Builder()
            .setActivityTranslateAnim(
                "login_demo_bottom_in_anim",
                "login_demo_bottom_out_anim"
            )
            .setDialogTheme(
                true,
                360,
                dialogHeightDp,
                0,
                0,
                true
            )
            .setAuthBGImgPath(mAuthBackgroundImg) //设置授权页背景图片
            .setVirtualKeyTransparent(false)
            .setStatusBarHidden(true)

            .setNavText("手机号登录")
            .setNavTextColor(Color.parseColor("#333333")) //标题栏文字颜色
            .setNavTextSize(20)
            .setNavTextBold(true)
            .setNavReturnImgPath(mReturnBt) //返回按钮图标
            .setNavReturnBtnOffsetRightX(25) //相对于屏幕右边的位置偏移
            .setNavReturnBtnWidth(15)
            .setNavReturnBtnHeight(15)
            .setAuthNavHidden(true)

            .addCustomView(title, false, false, null)
            .addCustomView(closeIv, false, false) { _, _ ->
                onKeyCloseClick(from)
            }


            .setLogoHidden(true)

            .setNumFieldOffsetY(84) //号码栏据Nav下边缘的y偏移量
            .setNumberBold(true) //设置手机号字体是否加粗
            .setNumberColor(Color.BLACK) //设置手机号码字体颜色
            .setNumberSize(20)


            .setSloganHidden(true)

            .setLogBtnOffsetY(130)
            .setLogBtnWidth(304)
            .setLogBtnHeight(50)
            .setLogBtnTextBold(true)
            .setLogBtnText("本机号码一键登录")
            .setLogBtnTextSize(18)
            .setLogBtnImgPath(mLoginBt)

            .addCustomView(mOtherTv, true, false) { _, _ ->
                showCodeLogin(context, from = from)
                // Runs showCodeLogin with isAuthFailed false, so an already-open verify-code
                // dialog is dismissed, and otherwise a new one is shown.
                BuryHelper.clickParams("oneClickLoginPage", from, 0, 1)
            }

            .setUncheckedImgPath(mUncheckedImg)
            .setCheckedImgPath(mCheckedImg)
            .setCheckBoxWH(15, 15)
            .setPrivacyOffsetX(20)
            .setcheckBoxOffsetXY(0, 10)
            .setPrivacyOffsetBottomY(10) //设置协议栏据底部的偏移量
            .setPrivacyOffsetGravityLeft(true)
            .setPrivacyTextSize(12)
            .setOperatorPrivacyAtLast(true)
            .setPrivacySmhHidden(false)
            .setAppPrivacyColor(Color.parseColor("#808080"), Color.BLACK) //设置隐私条款字体颜色
            .setAppPrivacyOne("用户协议", WebPath.USER_PROTOCOL)
            .setAppPrivacyTwo("隐私协议", WebPath.PRIVACY_POLICY)
            .setPrivacyText("我已阅读并同意", "", "和", "", "")

            //是否启用物理返回键
            .setBackPressedAvailable(false)
            .setPrivacyState(GlobalConfigConstant.loginPrivacyProtocolCheck)
            .setCheckBoxTipDisable(true)

            .build()
    }

    /**
     * The close icon acts in one of three ways: after the back-intercept dialog has been used, it
     * cancels; when isWXAppInstalled is true, it closes the page and reopens login through
     * LoginUtils; otherwise it shows the back-intercept dialog.
     */
    private fun onKeyCloseClick(from: Int) {
        BuryHelper.clickParams("oneClickLoginPage", from, 0, 2)
        if (backInterceptShow) {
            sendMessageWithData("login_cancel")
            OneKeyLoginManager.getInstance().finishAuthActivity()
        } else if (WeChatUtils.isWXAppInstalled) {
            OneKeyLoginManager.getInstance().finishAuthActivity()
            val activity = ActivityUtils.getTopActivity()
            if (activity is FragmentActivity) {
                LoginUtils.login(activity, from, false)
            }
        } else {
            LoginBackInterceptDialog(ActivityUtils.getTopActivity(), {
                backInterceptShow = true
            }, {
                // If the privacy box is already ticked, the SDK login is triggered directly;
                // otherwise the privacy-tips dialog asks for consent first.
                if (OneKeyLoginManager.getInstance().privacyCheckBox.isChecked) {
                    OneKeyLoginManager.getInstance().performLoginClick()
                } else {
                    interceptLogin()
                }
                backInterceptShow = true
            }, from, 0).show()
        }
    }

    /**
     * Shows the loading dialog, then sets the theme before requesting the auth page. The first
     * callback reports whether the page opened, and the second reports the user's login attempt.
     * The action listener is registered after openLoginAuth.
     */
    fun oneKeyLogin(
        activity: FragmentActivity,
        success: (() -> Unit)? = null,
        failed: (() -> Unit)? = null,
        from: Int = 0
    ) {
        loading.show()
        OneKeyLoginManager.getInstance()
            .setAuthThemeConfig(getConfig(activity, from), null)
        OneKeyLoginManager.getInstance().openLoginAuth(false,
            { _code, _result ->
                if (1000 == _code) {
                    //这里是拉起授权页成功
                    Log.e("VVV", "拉起授权页成功： _code==$_code   _result==$_result")
                    success?.invoke()
                    BuryHelper.show("oneClickLoginPage")
                    // Once the auth page is up, any verify-code dialog left under the shared tag
                    // is dismissed so only one login UI stays visible.
                    activity.supportFragmentManager.findFragmentByTag(tag)
                        ?.apply {
                            if (this is DialogFragment) {
                                this.dismiss()
                            }
                        }
                } else {
                    Log.e("VVV", "拉起授权页失败： _code==$_code   _result==$_result")
                    // When no failed callback is given, the fallback calls showCodeLogin with
                    // isAuthFailed true, which keeps an existing verify-code dialog open and
                    // creates one only if none exists.
                    if (failed == null) {
                        showCodeLogin(activity, true, from)
                    } else {
                        failed()
                    }
                }
                // Reached on both the success and failure paths, so the loading dialog never
                // outlives the open attempt.
                loading.dismiss()
            }) { _code, _result ->
            if (1011 != _code) {
                BuryHelper.clickParams("oneClickLoginPage", from, 0, 0)
            }
            //code==1011为关闭授权页
            if (1011 == _code) {
                //code== 1011关闭授权页
                Log.e("VVV", "用户点击授权页返回： _code==$_code   _result==$_result")
                sendMessageWithData("login_cancel")
            } else if (1000 == _code) {
                //用户点击授权页登录获取登录token
                Log.e("VVV", "用户点击登录获取token成功： _code==$_code")
                // The SDK result JSON is parsed for its token; if parsing yields null, no request
                // is sent and the page stays open.
                val loginDataBean =
                    GsonFactory.getSingletonGson().fromJson(_result, LoginDataBean::class.java)
                loginDataBean?.apply {
                    requestOneKeyLogin(token, activity)
                }
            } else {
                Log.e("VVV", "用户点击登录获取token失败： _code==$_code   _result==$_result")

                normalToast("登录失败")
                // Hides the SDK's own loading so the user can press the login button again.
                OneKeyLoginManager.getInstance().setLoadingVisibility(false)
            }
        }
        OneKeyLoginManager.getInstance().setActionListener { type, code, msg ->

            //运营商协议点击 且未勾选复选框code == 0
            if (type == 3 && code == 0) {
                BuryHelper.clickParams("oneClickLoginPage", from, 0, 0)
                interceptLogin()
            }
        }
    }

    /**
     * The first action cancels login and closes the auth page. The second ticks the privacy box
     * and presses login, so the attempt comes back through the token callback in oneKeyLogin.
     */
    private fun interceptLogin() {
        LoginTipsDialog(ActivityUtils.getTopActivity(), true, {
            sendMessageWithData("login_cancel")
            OneKeyLoginManager.getInstance().finishAuthActivity()
        }, {
            OneKeyLoginManager.getInstance().privacyCheckBox.isChecked = true
            OneKeyLoginManager.getInstance().performLoginClick()
        }).show()
    }

    //验证码登录
    private fun showCodeLogin(
        activity: FragmentActivity,
        isAuthFailed: Boolean = false,
        from: Int
    ) {
        // A dialog found under the tag is dismissed unless the auth page failed to open, in which
        // case it is left showing. When none is found, a new VerifyCodeLoginDialog is shown,
        // passing isAuthFailed along.
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag)
        if (dialog is DialogFragment) {
            if (!isAuthFailed) {
                dialog.dismiss()
            }
        } else {
            VerifyCodeLoginDialog.show(activity.supportFragmentManager, isAuthFailed, from)
        }
    }

    //一键登录
    private fun requestOneKeyLogin(token: String?, activity: FragmentActivity) {
        // On any exception, the message under "msg" from ErrorMessageUtil is shown, or an empty
        // toast if there is none. The SDK loading is hidden, and the auth page stays open for
        // another try.
        activity.lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
            normalToast(ErrorMessageUtil.get(e)["msg"] ?: "")
            OneKeyLoginManager.getInstance().setLoadingVisibility(false)
        }) {
            // The request body carries the SDK token plus stored sex and birthday, which default
            // to "1" and "" when nothing is saved.
            val map = ArrayMap<String, String>().apply {
                put("token", token)
                put("sex", SpUtils.getString("sex", "1"))
                put("birthday", SpUtils.getString("birthday", ""))
            }
            val loginDataBean: LoginDataBean =
                NetworkService.homeService.oneKeyLogin(map).preProcessData()
            saveUserInfo(loginDataBean)
            OneKeyLoginManager.getInstance().finishAuthActivity()
        }
    }
}
