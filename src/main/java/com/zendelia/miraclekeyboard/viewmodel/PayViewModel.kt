/*
 * View model for pay orders: it unwraps the order response and posts it to payData.
 */
package com.zendelia.miraclekeyboard.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zendelia.miraclekeyboard.bean.PayParamBean
import com.zendelia.miraclekeyboard.inputmethod.getPayParamsBlock
import com.zendelia.miraclekeyboard.net.BaseViewModel
import com.zendelia.miraclekeyboard.net.preProcessData

class PayViewModel : BaseViewModel() {
    // The parsed pay parameters and the raw JSON they came from.
    val payData = MutableLiveData<Pair<PayParamBean?, String?>>()

    /**
     * Orders through doPay/withoutlogin or doPay/v2, as the keyboard does (getPayParamsBlock). A
     * failed order only shows its message.
     */
    fun getPayParams(withoutLogin: Boolean, params: Map<String, Any>) {
        // payData changes only on success; a failed order leaves its earlier value in place.
        launch({ payData.value = getPayParamsBlock(withoutLogin, params).preProcessData() })
    }
}
