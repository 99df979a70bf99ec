/*
 * Holds home-screen state as LiveData fields that network calls fill in through BaseViewModel's
 * launchRequest and launch helpers. Most request methods write a value into one field on success
 * and null on error, so observers must accept null. Callbacks such as showLoading and finish let
 * the caller drive the UI around a request. getVipAndAdStatus runs two requests side by side and
 * publishes both results at once as a pair.
 */
package com.zendelia.miraclekeyboard.viewmodel

import androidx.lifecycle.MutableLiveData
import com.frame.basic.base.ui.toast.normalToast
import com.zendelia.miraclekeyboard.bean.ActivityPackageEntity
import com.zendelia.miraclekeyboard.bean.CheckDayEntity
import com.zendelia.miraclekeyboard.bean.HotStyleItem
import com.zendelia.miraclekeyboard.bean.UpdateDataBean
import com.zendelia.miraclekeyboard.bean.UserVipStatusEntity
import com.zendelia.miraclekeyboard.bean.UserWithoutLoginEntity
import com.zendelia.miraclekeyboard.bean.VipPriceBean
import com.zendelia.miraclekeyboard.bean.WaitPayData
import com.zendelia.miraclekeyboard.constant.GlobalConfigConstant
import com.zendelia.miraclekeyboard.net.BaseViewModel
import com.zendelia.miraclekeyboard.net.NetworkService
import com.zendelia.miraclekeyboard.net.preProcessData
import com.zendelia.miraclekeyboard.utils.isLogin
import com.zendelia.miraclekeyboard.utils.sex
import kotlinx.coroutines.async

class MainViewmodel : BaseViewModel() {
    val hotStyle = MutableLiveData<List<HotStyleItem>>()
    val updateData = MutableLiveData<UpdateDataBean?>()
    val waitPayOrder = MutableLiveData<WaitPayData?>()
    val userStatus = MutableLiveData<Pair<UserVipStatusEntity?, CheckDayEntity?>>()
    val homeActivity = MutableLiveData<ActivityPackageEntity?>()
    val userStatusNoLogin = MutableLiveData<UserWithoutLoginEntity?>()

    // 记录用户在首页是否显示过弹窗了
    var primaryIsShow = false


    // 检查更新
    fun checkUpdate(showLoading: () -> Unit, finish: () -> Unit) {
        // showLoading is called inside the request lambda, so it runs when the request starts.
        // finish is called on both the success and error paths, so the caller can close its
        // loading UI either way.
        launchRequest(
            request = {
                showLoading()
                NetworkService.homeService.checkUpdate()
            },
            success = {
                updateData.value = it
                finish()
            },
            error = {
                updateData.value = null
                finish()
            },
        )
    }

    // 查询 等待支付的订单
    fun checkWaitPayOrder() {
        launchRequest({ NetworkService.splashService.getWaitPayOrder() }, {
            waitPayOrder.value = it
        }, {
            waitPayOrder.value = null
        })
    }

    // 获取热门风格
    fun getHotStyle() {
        launchRequest({ NetworkService.homeService.getHotStyle(sex) }, {
            hotStyle.value = it
        }, {
            hotStyle.value = null
        })
    }

    // 获取内购包信息
    fun getActivityPackage(type: Int, showLoading: () -> Unit, finish: () -> Unit) {
        // && binds tighter than ||, so a request is made only for type 1 while the primary scene
        // is not yet shown, or for type 2 while the second scene is not yet shown. Any other case
        // makes no call, and neither callback runs. For example, type 2 with secondSceneShowed
        // true does nothing.
        if (type == 1 && !GlobalConfigConstant.primarySceneShowed || type == 2 && !GlobalConfigConstant.secondSceneShowed) {
            launchRequest({
                showLoading()
                NetworkService.payService.activityPackage(type, 1, 2)
            }, {
                homeActivity.value = it
                finish()
            }, {
                // On error, homeActivity keeps its previous value.
                finish()
            })
        }
    }

    // 获取会员信息和广告信息
    fun getVipAndAdStatus() {
        launch({
            // Both async calls start before either await, so the two requests overlap.
            val vipStatusDeferred = async { NetworkService.userService.getUserVipStatus() }
            val adStatusDeferred = async { NetworkService.homeService.checkedDay() }
            // preProcessData turns each raw response into its entity, which may be null.
            val vipStatus: UserVipStatusEntity? = vipStatusDeferred.await().preProcessData()
            val adStatus: CheckDayEntity? = adStatusDeferred.await().preProcessData()
            userStatus.value = Pair(vipStatus, adStatus)
        }, finish = {
            userStatus.value = Pair(null, null)
        })
    }

    // 获取免登录的会员信息
    fun getVipWithOutLogin() {
        launchRequest({
            NetworkService.userService.getUserVipStatusWithoutLogin()
        }, {
            userStatusNoLogin.value = it
        }, {
        })
    }

    // 添加风格
    fun addStyle(id: Int?) {
        launch({
            NetworkService.homeService.addSystemStyle(id.toString()).preProcessData()
            // The toast and the hot-style refresh run only after the add call has returned.
            normalToast("添加成功")
            getHotStyle()
        })
    }


    // 获取亲密度
    fun getIntimacy(result: (msg: String) -> Unit) {
        if (isLogin()) {
            launchRequest({
                NetworkService.homeService.getIntimacy()
            }, {
                // The caller always gets a text. When the user is not logged in, the call fails,
                // or the response is null, it gets the fixed fallback.
                result(it?.getIntimacyText() ?: "有好感")
            }, {
                result("有好感")
            })
        } else {
            result("有好感")
        }
    }

    // 拦截内购包
    fun getInterceptPackage(result: (priceInfo: VipPriceBean?) -> Unit) {
        launchRequest({
            NetworkService.payService.interceptorVipPackage()
        }, {
            result(it)
        }, {
            // A failure reaches the caller as null, the same as a null success body.
            result(null)
        })
    }
}
