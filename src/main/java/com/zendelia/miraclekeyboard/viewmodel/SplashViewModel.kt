/*
 * Runs the splash-screen startup sequence in one coroutine: it binds the device, fetches the
 * splash info, loads a batch of server switches into GlobalConfigConstant, and then publishes the
 * splash result through splashData. The channel code is saved to SpUtils only while it is still
 * empty, so the bind result takes priority over the splash response's channelCode. The whole
 * config stage sits inside a try, so a failure there still delivers splashData, and shortCut is
 * left unset. If the launch block itself fails, the failure lambda posts null instead.
 */
package com.zendelia.miraclekeyboard.viewmodel

import androidx.collection.arrayMapOf
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.frame.basic.base.ktx.objToMap
import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.bean.SplashInfoBean
import com.zendelia.miraclekeyboard.constant.CacheKey
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.net.BaseViewModel
import com.zendelia.miraclekeyboard.net.NetworkService
import com.zendelia.miraclekeyboard.net.preProcessData
import kotlinx.coroutines.async

class SplashViewModel : BaseViewModel() {

    /**
     * Receives either the splash info, which may carry an ad seat, or null when the launch block
     * fails.
     */
    val splashData = MutableLiveData<SplashInfoBean?>()
    val shortCut = MutableLiveData<Boolean>()
    fun bindDevice(isFromBackground: Boolean, isFirstLaunch: Boolean = false) {
        launch(
            {
                // The same value goes to both bindDevice and getSplash: 1 on first launch, 2
                // otherwise.
                val bindScreenType = if (isFirstLaunch) 1 else 2
                // 绑定设备
                val bindResult = NetworkService.splashService.bindDevice(bindScreenType)
                if (bindResult.isSuccess) {
                    // Only the first non-empty channel code is kept. A successful bind with null
                    // data still writes an empty string, which lets the splash response fill it
                    // below.
                    if (SpUtils.getString(CacheKey.CHANNEL_CODE, "").isNullOrEmpty()) {
                        SpUtils.putString(CacheKey.CHANNEL_CODE, bindResult.data ?: "")
                    }
                }
                // 获取开屏页
                val screenResult =
                    preProcessData(NetworkService.splashService.getSplash(bindScreenType))
                // Fallback for when the bind failed or returned nothing. It writes an empty string
                // when screenResult is null.
                if (SpUtils.getString(CacheKey.CHANNEL_CODE, "").isNullOrEmpty()) {
                    SpUtils.putString(CacheKey.CHANNEL_CODE, screenResult?.channelCode ?: "")
                }
                GlobalConfigConstant.pageBirthdayShow = screenResult?.pageBirthdayShow ?: false
                GlobalConfigConstant.landingUrl =
                    screenResult?.screenLandingPageDto?.link ?: ""
                // Defaults to true when there is no splash result.
                GlobalConfigConstant.needFloatWindowAuth =
                    screenResult?.popupAuthorization ?: true
                try {
                    val codeList = arrayListOf(
                        "PAY_MEMBER_PROTOCOL_CHECK",
                        "LOGIN_PRIVACY_PROTOCOL_CHECK",
                        "CUSTOM_CHAT_PERSONA_ENTRANCE_SWITCH",
                        "AD_START_SCREEN_COUNT_DOWN",
                        "AD_START_SCREEN_SHOW",
                        "ACTIVITY_ICON",
                        "INPUT_METHOD_PICKER_SHOW",
                        "GUIDE_PAGE_GUIDE_SWITCH",
                        "PAY_CYCLE_PROTOCOL_CHECK"
                    )
                    val listCodeMap = arrayMapOf("codeList" to codeList)

                    val codeListResult =
                        preProcessData(NetworkService.splashService.getSystemCodeList(listCodeMap))
                    // With no result the map is empty, so each lookup turns into the string
                    // "null". That makes every "0"/"1" flag below false and sets the countdown to
                    // 10.
                    val codeListMap: Map<String, Any?> =
                        codeListResult?.objToMap() ?: hashMapOf()
                    LogUtils.e(codeListMap)

                    // Indices follow the order of codeList, so inserting or reordering codes
                    // shifts every lookup. For the protocol checks, "0" means true.
                    GlobalConfigConstant.payMemberProtocolCheck =
                        codeListMap[codeList[0]].toString() == "0"
                    GlobalConfigConstant.loginPrivacyProtocolCheck =
                        codeListMap[codeList[1]].toString() == "0"
                    GlobalConfigConstant.customChatPersona =
                        codeListMap[codeList[2]].toString() == "1"
                    // For example, "5" gives 5, while "null" or any non-numeric text gives 10.
                    GlobalConfigConstant.splashCountDown =
                        codeListMap[codeList[3]].toString().toIntOrNull() ?: 10
                    GlobalConfigConstant.homeIconFloat = codeListMap[codeList[5]].toString() == "1"
                    GlobalConfigConstant.autoShowInputMethodPicker = codeListMap[codeList[6]].toString() == "1"
                    GlobalConfigConstant.showKeyBoardGuide = codeListMap[codeList[7]].toString() == "1"
                    GlobalConfigConstant.payCycleProtocolCheck =
                        codeListMap[codeList[8]].toString() == "0"

                    // "0" here enables fetching the start-screen ad. It is only used on launches
                    // that are not the first.
                    val splashAdSwitch = codeListMap[codeList[4]].toString() == "0"

                    if (isFirstLaunch) {
                        // First launches never show an ad seat.
                        screenResult?.appCodeSeat = null
                    } else {
                        if (splashAdSwitch) {
                            val advert = NetworkService.adService.getAdCode(2)
                            if (advert.isSuccess && screenResult != null) {
                                screenResult.appCodeSeat = advert.data
                            }
                        }
                    }

                    // Only when the splash gave no landing link, the router of a pending pay order
                    // is used instead.
                    if (GlobalConfigConstant.landingUrl.isEmpty()) {
                        val payOrder = NetworkService.splashService.getWaitPayOrder()
                        if (payOrder.isSuccess) {
                            GlobalConfigConstant.landingUrl = payOrder.data?.router ?: ""
                        }
                    }

                    // Each async is awaited at once, so these calls run one after another. The
                    // first exception skips all the assignments below.
                    val auth = async {
                        NetworkService.splashService.getSystemCode("AUTHORIZATION_PAGE_FLOATING_WINDOW_SWITCH")
                    }.await()
                    val guideWxQQUse = async {
                        NetworkService.splashService.getSystemCode("GUIDE_PAGE_WX_SWITCH")
                    }.await()
                    val interceptPackage = async { NetworkService.payService.interceptorVipPackage() }.await()
                    val homeZeroTab = async { NetworkService.splashService.getSystemCode("APP_BASE_GUIDE_CHECK_MEMBER") }.await()
                    val switchSkuPay = async { NetworkService.splashService.getSystemCode("SWITCH_SKU_DIRECT_PAYMENT") }.await()
                    val zeroPayList = async { NetworkService.payService.clockVipPackage() }.await()

                    // Shown only when the flag is exactly false and packages exist. For example,
                    // false plus two packages gives true, while null gives false.
                    GlobalConfigConstant.homeZeroTabIsShow = if (homeZeroTab.data == false) {
                        zeroPayList.data?.membershipPackages.isNullOrEmpty().not()
                    } else false
                    GlobalConfigConstant.showSecStep = auth.data == true
                    GlobalConfigConstant.guideWxQQUse = guideWxQQUse.data == true
                    // True only for an explicit false. A null result also leaves it false.
                    GlobalConfigConstant.switchSkuPay = switchSkuPay.data == false
                    shortCut.value = interceptPackage.data != null
                } catch (_: Throwable) {
                    // Config failures still deliver the splash data below
                }

                // Still posted after a config failure. It may be null if preProcessData returned
                // nothing.
                splashData.value = screenResult
            }) {//请求失败
            // Failure branch: observers get null instead of splash info.
            splashData.value = null
        }
    }
}
