/*
 * Base class whose requests run in viewModelScope and end when the view model is cleared. launch
 * suits blocks that unwrap with preProcessData and should toast on failure; launchRequest routes a
 * BaseResponse to success or error without a toast.
 */
package com.zendelia.miraclekeyboard.net

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.frame.basic.base.ui.toast.normalToast
import com.frame.basic.base.utils.ErrorMessageUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    /**
     * Runs block in viewModelScope. If it throws (a failed preProcessData included), the error
     * message is toasted and finish runs; finish does not run on success.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit, finish: () -> Unit = {}) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so clearing the view model ends the block with no
                // toast and no finish.
                throw e
            } catch (e: Throwable) {
                e.printStackTrace()
                // A toast appears only when ErrorMessageUtil gives a non-empty msg; finish runs
                // either way.
                ErrorMessageUtil.get(e)["msg"]?.takeIf { it.isNotEmpty() }?.let { normalToast(it) }
                finish()
            }
        }
    }

    /**
     * success gets data when the response code is 200; a failed code or a thrown request runs
     * error instead, without a toast.
     */
    fun <T> launchRequest(
        request: suspend CoroutineScope.() -> BaseResponse<T>,
        success: (T?) -> Unit = {},
        error: () -> Unit = {}
    ) {
        viewModelScope.launch {
            val response = try {
                request()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                e.printStackTrace()
                // A thrown request becomes null here, so it takes the same error path as a
                // response that is not a success.
                null
            }
            // On success the data may still be null, and success receives it as it is.
            if (response?.isSuccess == true) success(response.data) else error()
        }
    }
}
