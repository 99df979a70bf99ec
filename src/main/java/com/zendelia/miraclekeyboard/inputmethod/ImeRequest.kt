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
import com.zendelia.miraclekeyboard.net.NetworkService
import com.zendelia.miraclekeyboard.utils.mainScopeLaunch
import com.zendelia.miraclekeyboard.utils.multipleRequests
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Every method starts its own MainScope, so callbacks run on the main thread and nothing here
 * cancels a request once it has started.
 */
object ImeRequest {

    fun getInterceptorVipPackage(result: (responseData: VipPriceBean?) -> Unit) {
        // Unlike the mainScopeLaunch methods, failure here shows no toast. The handler reports any
        // exception as a null result, and a null data field also reaches the caller as null.
        MainScope().launch(CoroutineExceptionHandler { _, _ ->
            result(null)
        }) {
            result(NetworkService.payService.getInterceptorVipPackage().data)
        }
    }

    fun getVipPackage(result: (responseData: VipPriceBean) -> Unit) {
        mainScopeLaunch(
            block = {
                NetworkService.payService.getVipPackage()
            },
            onSuccess = {
                result(it)
            },
            onError = { msg, code ->
                normalToast(msg)
            }
        )
    }

    fun getChatStyle(result: (responseData: MutableList<ChatStyleEntity>) -> Unit) {
        mainScopeLaunch(
            block = {
                NetworkService.chatService.getChatStyle()
            },
            onSuccess = {
                result(it)
            },
            onError = { msg, code ->
                normalToast(msg)
            }
        )
    }

    fun getLikeUseStyle(result: (responseData: MutableList<ChatStyleEntity>) -> Unit) {
        mainScopeLaunch(
            block = {
                NetworkService.chatService.getLikeUseStyle()
            },
            onSuccess = {
                result(it)
            },
            onError = { msg, code ->
                normalToast(msg)
            }
        )
    }

    fun getSayHiStyle(result: (responseData: MutableList<SayHiEntity>) -> Unit) {
        mainScopeLaunch(
            block = {
                NetworkService.chatService.getSayHiStyle()
            },
            onSuccess = {
                result(it)
            },
            onError = { msg, code ->
                normalToast(msg)
            }
        )
    }

    fun getVipAndAdStatus(result: (responseData: Pair<UserVipStatusEntity, UserAdRightsEntity?>) -> Unit) {
        multipleRequests(
            listOf(
                { NetworkService.payService.getUserStates() },
                { NetworkService.payService.getUserAdRights() }
            ),
            onSuccess = { responses ->
                result(Pair(responses[0] as UserVipStatusEntity, responses[1] as UserAdRightsEntity?))
            },
            onError = { msg, code ->
                normalToast(msg)
            }
        )
    }

    fun getCountAndOrder(result: (responseData: Pair<DeviceInfo, Boolean>) -> Unit) {
        multipleRequests(
            listOf(
                { NetworkService.chatService.getDeviceInfo() },
                { NetworkService.payService.checkBindOrder() }
            ),
            onSuccess = { responses ->
                result(Pair(responses[0] as DeviceInfo, responses[1] as Boolean))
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
                NetworkService.payService.getUserStates()
            },
            onSuccess = {
                result(it)
            },
            onError = { msg, code ->
                normalToast(msg)
            }
        )
    }

    fun updateNewFlag(styleId: String?, styleType: Int?, result: () -> Unit) {
        mainScopeLaunch(
            block = {
                NetworkService.chatService.updateNewFlag(styleId, styleType)
            },
            onSuccess = {
                result()
            }
        )
    }

    fun getAPiAnswer(
        question: String?,
        styleId: String?,
        openingRemarkId: String?,
        finish: () -> Unit,
        result: (responseData: AnswerEntity) -> Unit,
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

    fun getAPiAnswerWithoutLogin(
        question: String?,
        styleId: String?,
        openingRemarkId: String?,
        styleType: Int?,
        sex: String?,
        finish: () -> Unit,
        result: (responseData: AnswerEntity) -> Unit,
        pay: () -> Unit
    ) {

        mainScopeLaunch(
            block = {
                NetworkService.chatService.getAnswerWithoutLogin(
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

    fun getPayParams(
        withoutLogin: Boolean,
        params: Map<String, Any>,
        result: (responseData: Pair<PayParamBean, String>) -> Unit,
    ) {
        mainScopeLaunch(
            block = {
                if (withoutLogin) {
                    NetworkService.payService.getPayParamsWithoutLogin(params)
                } else {
                    NetworkService.payService.getPayParams(params)
                }
            },
            onSuccess = {
                result(it)
            },
            onError = { msg, code ->
                normalToast(msg)
            }
        )
    }

    fun getVoiceList(result: (MutableList<VoiceTempBean>?) -> Unit) {
        mainScopeLaunch(
            block = {
                NetworkService.chatService.getVoiceList()
            },
            onSuccess = {
                result(it)
            }
        )
    }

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

    fun getLatestVoice(result: (MutableList<LatestVoiceBean>?) -> Unit) {
        mainScopeLaunch(
            block = {
                NetworkService.chatService.getLatestVoice()
            },
            onSuccess = {
                result(it)
            },
            onError = { msg, code ->
                result(null)
            }
        )
    }

    fun getVoiceEnable(result: (Boolean) -> Unit) {
        MainScope().launch(CoroutineExceptionHandler { _, _ ->
            result(false)
        }) {
            // A null data field counts as disabled, the same answer a failed request gives.
            result(NetworkService.chatService.getVoiceEnable().data == true)
        }
    }

    fun getVoiceImeSort(result: (resort: Boolean, newTop: Boolean) -> Unit) {
        MainScope().launch(CoroutineExceptionHandler { _, _ ->
            result(false, false)
        }) {
            val data = NetworkService.chatService.getVoiceImeSort().data
            // A null body gives (false, false), which matches the failure path, so callers cannot
            // tell the two apart.
            result(data?.resort == true, data?.newTop == true)
        }
    }
}
