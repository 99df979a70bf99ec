/*
 * Backs the my-styles screen: it loads the list, marks styles as read, deletes styles and reorders
 * them. Loading and marking use launchRequest and fail without a toast, while delete and sort use
 * launch and toast the error.
 */
package com.zendelia.miraclekeyboard.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zendelia.miraclekeyboard.bean.ChatStyleEntity
import com.zendelia.miraclekeyboard.inputmethod.getChatStyle
import com.zendelia.miraclekeyboard.inputmethod.updateNewFlagRequest
import com.zendelia.miraclekeyboard.net.BaseViewModel
import com.zendelia.miraclekeyboard.net.NetworkService
import com.zendelia.miraclekeyboard.net.preProcessData

class MyStyleViewModel : BaseViewModel() {
    val style = MutableLiveData<List<ChatStyleEntity>?>()

    // The same list the keyboard shows (ImeRequest.getChatStyle); a failure posts null.
    fun getMyStyle() {
        // A null data on success and a failed request both post null, so observers cannot tell
        // them apart.
        launchRequest({ getChatStyle() }, { style.value = it }, { style.value = null })
    }

    // Marks a new style as read.
    fun read(styleId: String?, styleType: Int?) {
        // The outcome is ignored because neither success nor error is passed.
        launchRequest({ updateNewFlagRequest(styleId, styleType) })
    }

    // A failure shows its message and runs onFail.
    fun deleteStyle(styleId: String, onSuccess: () -> Unit, onFail: () -> Unit) {
        // onSuccess runs only after a 200 response.
        launch({
            NetworkService.homeService.deleteUserStyle(styleId).preProcessData()
            onSuccess()
        }, onFail)
    }

    // sort is the style's new one-based position; onFinish runs after either outcome.
    fun saveStyle(styleId: String, sort: Int, onFinish: () -> Unit) {
        // For example, moving a style to the top sends sort 1.
        launch({
            NetworkService.homeService.saveStyleSort(mapOf("userMessageStyleId" to styleId, "sort" to sort))
                .preProcessData()
            onFinish()
        }, onFinish)
    }
}
