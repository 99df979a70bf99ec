/*
 * Runs each network call of the keyboard in its own coroutine and hands the outcome to a callback
 * instead of returning it. Most methods give mainScopeLaunch a suspend block and an onSuccess that
 * forwards the value, and their onError shows the message with normalToast.
 * getInterceptorVipPackage, getVoiceEnable and getVoiceImeSort instead launch on a new MainScope
 * whose CoroutineExceptionHandler turns any failure into a fallback callback value. The
 * chat-answer methods call finish before either result or pay, so the caller's waiting state ends
 * on both paths. Every method returns Unit, so callers get no Job and cannot cancel a request.
 */
package com.zendelia.miraclekeyboard.inputmethod

import com.frame.basic.base.ui.toast.normalToast
import com.zendelia.miraclekeyboard.bean.AnswerEntity
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.bean.DeviceInfo
import com.zendelia.miraclekeyboard.bean.LatestVoiceBean
import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.bean.SayHiEntity
import com.zendelia.miraclekeyboard.bean.UserAdRightsEntity
import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.bean.VoiceCreate
import com.zendelia.miraclekeyboard.bean.VoiceTempBean
import com.zendelia.miraclekeyboard.net.BaseResponse
import com.zendelia.miraclekeyboard.net.NetworkService
import com.zendelia.miraclekeyboard.utils.mainScopeLaunch
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Has no fields, so the methods share no state and may be called in any order.
 */
object ImeRequest {

    fun getInterceptorVipPackage(result: (responseData: VipPriceBean?) -> Unit) {
        // Unlike the mainScopeLaunch methods, failure here shows no toast. The handler reports any
        // exception as a null result; the helper also gives null when the user may not get the
        // offer.
        MainScope().launch(CoroutineExceptionHandler { _, _ ->
            result(null)
        }) {
            fetchInterceptorVipPackage(result)
        }
    }

    /**
     * Only onSuccess calls result, and onError only shows a toast, so after a failure the callback
     * never runs and any loading state the caller shows must be cleared some other way.
     */
    fun getVipPackage(result: (responseData: VipPriceBean) -> Unit) {
        mainScopeLaunch(
            block = {
                getVipPackageFetch()
            },
            onSuccess = {
                result(it)
            },
            onError = { msg, code ->
                normalToast(msg)
            }
        )
    }

    fun getChatStyle(result: (responseData: List<ChatStyleEntity>?) -> Unit) {
        mainScopeLaunch(
            block = {
                com.zendelia.miraclekeyboard.inputmethod.getChatStyle()
            },
            onSuccess = {
                result(it)
            },
            onError = { msg, code ->
                normalToast(msg)
            }
        )
    }

    fun getLikeUseStyle(result: (responseData: List<ChatStyleEntity>?) -> Unit) {
        mainScopeLaunch(
            block = {
                fetchLikeUseStyle()
            },
            onSuccess = {
                result(it)
            },
            onError = { msg, code ->
                normalToast(msg)
            }
        )
    }

    fun getSayHiStyle(result: (responseData: List<SayHiEntity>?) -> Unit) {
        mainScopeLaunch(
            block = {
                getSayHiStyleBlock()
            },
            onSuccess = {
                result(it)
            },
            onError = { msg, code ->
                normalToast(msg)
            }
        )
    }

    /**
     * The first pair element is the VIP status and the second is the ad rights, and either may be
     * null.
     */
    fun getVipAndAdStatus(result: (responseData: Pair<UserVipStatusEntity?, UserAdRightsEntity?>) -> Unit) {
        mainScopeLaunch(
            {
                // The list order, VIP status first and ad rights second, matches the order of the
                // Pair given to result.
                vipAndAdStatusRequests(listOf<suspend CoroutineScope.() -> BaseResponse<*>>(
                    { getVipAndAdStatusVipStatus() },
                    { getVipAndAdStatusAdRights() }
                ))
            },
            onSuccess = {
                result(it)
            },
            onError = { msg, code ->
                normalToast(msg)
            }
        )
    }

    /**
     * Delivers the DeviceInfo with a nullable Boolean from the bound-order request, in that order.
     */
    fun getCountAndOrder(result: (responseData: Pair<DeviceInfo?, Boolean?>) -> Unit) {
        mainScopeLaunch(
            {
                countAndOrderRequests({ fetchDeviceInfo() }, { fetchPayBindOrder() })
            },
            onSuccess = {
                result(it)
            },
            onError = { msg, code ->
                normalToast(msg)
            }
        )
    }

    fun checkOrderBind(result: (Boolean) -> Unit) {
        mainScopeLaunch(
            block = {
                NetworkService.payService.checkBindOrder()
            },
            onSuccess = {
                result(it)
            },
            onError = { msg, code ->
                normalToast(msg)
            }
        )
    }

    fun getUserStates(result: (status: UserVipStatusEntity) -> Unit) {
        mainScopeLaunch(
            block = {
                getUserStatesBlock()
            },
            onSuccess = {
                result(it)
            },
            onError = { msg, code ->
                normalToast(msg)
            }
        )
    }

    /**
     * No onError is passed, so a failure neither shows a toast nor calls result, whatever
     * mainScopeLaunch does by default.
     */
    fun updateNewFlag(styleId: String?, styleType: Int?, result: () -> Unit) {
        mainScopeLaunch(
            block = {
                updateNewFlagRequest(styleId, styleType)
            },
            onSuccess = {
                result()
            }
        )
    }

    /**
     * Any error, whatever its message or code, is treated as a reason to pay: finish runs and then
     * pay, with no toast.
     */
    fun getApiAnswer(
        question: String?,
        styleId: String?,
        openingRemarkId: String?,
        finish: () -> Unit,
        result: (responseData: AnswerEntity?) -> Unit,
        pay: () -> Unit
    ) {
        mainScopeLaunch(
            block = {
                NetworkService.chatService.getAnswer(question, styleId, openingRemarkId)
            },
            onSuccess = {
                finish()
                result(it)
            },
            onError = { msg, code ->
                finish()
                pay()
            }
        )
    }

    /**
     * Works like getApiAnswer, but also sends styleType and sex to the endpoint for users who are
     * not logged in.
     */
    fun getApiAnswerWithoutLogin(
        question: String?,
        styleId: String?,
        openingRemarkId: String?,
        styleType: Int?,
        sex: String?,
        finish: () -> Unit,
        result: (responseData: AnswerEntity?) -> Unit,
        pay: () -> Unit
    ) {

        mainScopeLaunch(
            block = {
                NetworkService.chatService.getAnswerWithNotLogin(
                    question,
                    styleId,
                    openingRemarkId,
                    styleType,
                    sex
                )
            },
            onSuccess = {
                finish()
                result(it)
            },
            onError = { msg, code ->
                finish()
                pay()
            }
        )
    }

    /**
     * withoutLogin and params are passed on unchanged, and result receives a PayParamBean together
     * with a String.
     */
    fun getPayParams(
        withoutLogin: Boolean,
        params: Map<String, Any>,
        result: (responseData: Pair<PayParamBean, String>) -> Unit,
    ) {
        mainScopeLaunch(
            block = {
                getPayParamsBlock(withoutLogin, params)
            },
            onSuccess = {
                result(it)
            },
            onError = { msg, code ->
                normalToast(msg)
            }
        )
    }

    /**
     * The success callback is built by voiceListCallback around result, and no onError is given,
     * so failures do not reach result through this call.
     */
    fun getVoiceList(result: (List<VoiceTempBean>) -> Unit) {
        mainScopeLaunch(
            block = {
                fetchVoiceList()
            },
            onSuccess = voiceListCallback(result)
        )
    }

    /**
     * A failure ends in result(null) with no toast, so a null VoiceCreate means the request failed
     * and the caller must handle it.
     */
    fun createVoice(id: Int?, content: String?, result: (VoiceCreate?) -> Unit) {
        mainScopeLaunch(
            block = {
                NetworkService.chatService.createVoice(id, content)
            },
            onSuccess = {
                result.invoke(it)
            },
            onError = { msg, code ->
                result.invoke(null)
            }
        )
    }

    /**
     * The success handler and the error handler both wrap the same result, so the caller receives
     * a list on either path.
     */
    fun getLatestVoice(result: (List<LatestVoiceBean>) -> Unit) {
        mainScopeLaunch(
            block = {
                fetchLatestVoice()
            },
            onSuccess = LatestVoiceResultHandler(result),
            onError = LatestVoiceErrorHandler(result)
        )
    }

    fun getVoiceEnable(result: (Boolean) -> Unit) {
        // Each call makes a new MainScope that nothing cancels, so the request keeps running until
        // it completes.
        MainScope().launch(CoroutineExceptionHandler { _, _ ->
            result(false)
        }) {
            // Disabled, the same answer a failed request gives, unless the switch is on and voices
            // exist.
            fetchVoiceEnable(result)
        }
    }

    /**
     * result gets resort first and newTop second, and a failure reports (false, false).
     */
    fun getVoiceImeSort(result: (resort: Boolean, newTop: Boolean) -> Unit) {
        MainScope().launch(CoroutineExceptionHandler { _, _ ->
            result(false, false)
        }) {
            // A switch that is not exactly false gives (false, false), which matches the failure
            // path, so callers cannot tell the two apart.
            resolveVoiceImeSort(this, result)
        }
    }
}
