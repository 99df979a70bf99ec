/*
 * SMS code login and wxLogin, built on BaseViewModel.launch. Each response is unwrapped with
 * preProcessData, so a code other than 200 throws, is toasted and runs the failure callback. Both
 * login paths go through requestLogin, which posts Success or Failure to loginData after the token
 * is stored.
 */
package com.zendelia.miraclekeyboard.viewmodel

import androidx.lifecycle.MutableLiveData
import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.bean.LoginDataBean
import com.zendelia.miraclekeyboard.net.BaseResponse
import com.zendelia.miraclekeyboard.net.BaseViewModel
import com.zendelia.miraclekeyboard.net.NetworkService
import com.zendelia.miraclekeyboard.net.preProcessData
import com.zendelia.miraclekeyboard.utils.saveUserInfo
import com.zendelia.miraclekeyboard.utils.sex

class LoginViewModel : BaseViewModel() {
    enum class Result { Success, Failure }

    /**
     * Stays null until the first login attempt finishes and then holds the latest outcome, so
     * observers must check which one it is.
     */
    val loginData = MutableLiveData<Result>()

    // onFinish runs after either outcome; a failure also shows its message.
    fun getCode(phone: String, onSuccess: () -> Unit, onFinish: () -> Unit) {
        // On success, onSuccess and then onFinish run in that order; on failure, launch toasts the
        // error and calls onFinish as its finish.
        launch({
            NetworkService.homeService.getCode(phone).preProcessData()
            onSuccess()
            onFinish()
        }, onFinish)
    }

    /**
     * Sends mobileNo, the SMS code, sex and the stored birthday, which is empty when none has been
     * saved.
     */
    fun login(phone: String, code: String) = requestLogin {
        NetworkService.homeService.postLogin(
            mapOf(
                "mobileNo" to phone, "code" to code, "sex" to sex,
                "birthday" to SpUtils.getString("birthday", "")
            )
        )
    }

    /**
     * Same flow as login, but the body carries only the code, with no phone number.
     */
    fun wxLogin(code: String) = requestLogin {
        NetworkService.homeService.wxLogin(
            mapOf("code" to code, "sex" to sex, "birthday" to SpUtils.getString("birthday", ""))
        )
    }

    /**
     * Like the one-key login: the token is saved (saveUserInfo, which also posts login_succeed)
     * before Success is posted. A failure shows its message and posts Failure.
     */
    private fun requestLogin(request: suspend () -> BaseResponse<LoginDataBean>) {
        launch({
            // The token is saved first, so observers that read the stored user info on Success
            // already find it.
            saveUserInfo(request().preProcessData())
            loginData.value = Result.Success
        }) { loginData.value = Result.Failure }
    }
}
