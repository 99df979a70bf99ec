/*
 * Float window view model whose getters start ImeRequest calls and let the callbacks write five
 * LiveData fields. It does not extend BaseViewModel, so the error handling of launch there does
 * not apply; results arrive only through the LiveData and the callbacks passed in.
 */
package com.zendelia.miraclekeyboard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zendelia.miraclekeyboard.bean.AnswerEntity
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.bean.UserAdRightsEntity
import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.inputmethod.ImeRequest

/**
 * Application-scoped state of the float window. Each request is the keyboard's own (ImeRequest),
 * so failures behave as there: a toast, and the LiveData keeps its value.
 */
class FloatWindowViewModel : ViewModel() {
    /**
     * Set to whatever the callback delivers, so a delivered null would replace an earlier list.
     */
    val myChatStyle = MutableLiveData<List<ChatStyleEntity>?>()
    /**
     * VIP status and ad rights arrive together in one Pair, and either side may be null.
     */
    val userStatus = MutableLiveData<Pair<UserVipStatusEntity?, UserAdRightsEntity?>>()
    val answer = MutableLiveData<AnswerEntity?>()
    val floatWindowVipPackage = MutableLiveData<VipPriceBean?>()
    /**
     * Parsed pay parameters paired with the String that ImeRequest supplies alongside them.
     */
    val payData = MutableLiveData<Pair<PayParamBean?, String?>>()

    /**
     * Each getter assigns value directly, so observers see only the latest result, not every
     * result.
     */
    fun getChatStyle() = ImeRequest.getChatStyle { myChatStyle.value = it }

    fun getVipPackage() = ImeRequest.getVipPackage { floatWindowVipPackage.value = it }

    fun getVipAndAdStatus() = ImeRequest.getVipAndAdStatus { userStatus.value = it }

    // The float window is used logged in only, so the order is a logged-in one.
    fun getPayParams(params: Map<String, Any>) = ImeRequest.getPayParams(false, params) { payData.value = it }

    // Any failed answer runs pay, as in the keyboard.
    fun getApiAnswer(question: String, styleId: String, finish: () -> Unit, pay: () -> Unit) =
        ImeRequest.getApiAnswer(question, styleId, null, finish, { answer.value = it }, pay)
}
