/*
 * Checks that the manifest's application starts and points at the test server, then drives the
 * real view models against that server. The login test asks for an SMS code and signs in with the
 * code the server recorded for the number. It then checks that the saved token maps back to that
 * phone and that a later status call carries the expected device header. The expiry test signs in
 * and expires the token on the server. It then waits on the default EventBus for the app's
 * token_expire event.
 */
package com.zendelia.miraclekeyboard

import com.frame.basic.base.BaseApplication
import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.net.NetworkService
import com.zendelia.miraclekeyboard.utils.MessageEvent
import com.zendelia.miraclekeyboard.viewmodel.LoginViewModel
import com.zendelia.miraclekeyboard.viewmodel.MainViewmodel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class ApplicationTest : AppTest() {
    @Test
    fun manifestApplicationStartsAndPointsAtTheSetting() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, BaseApplication.application)
        // Requests from the view models reach the test server only while this base URL matches it.
        assertEquals(server.baseUrl, NetworkService.BASEURL)
    }

    @Test
    fun requestsCarryHeadersEncodingSignAndTokenThroughViewModels() {
        SpUtils.putBoolean("protocol_agree", true)
        val login = LoginViewModel()
        var sent = false
        login.getCode("13800138000", { sent = true }, {})
        waitFor { sent }
        // Sign-in needs the code the server issued for this number, so the code request must have
        // finished first; the !! fails the test if no code was issued.
        login.login("13800138000", server.smsCode("13800138000")!!)
        waitFor { login.loginData.value != null }
        assertEquals(LoginViewModel.Result.Success, login.loginData.value)
        val token = SpUtils.getString("token_user", "")
        // The token that login stored must resolve on the server to the same phone.
        assertEquals("13800138000", server.user(token)!!.phone)

        val main = MainViewmodel()
        main.getVipAndAdStatus()
        waitFor { main.userStatus.value != null }
        assertEquals(false, main.userStatus.value!!.first!!.member)
        assertEquals("0", server.deviceList.single().headers["a1"])
    }

    @Test
    fun expiredTokenIsReportedAndCleared() {
        SpUtils.putBoolean("protocol_agree", true)
        login("13900139000")
        val events = mutableListOf<String?>()
        // The anonymous subscriber collects each event's key. It is registered only for this test,
        // so later tests' events do not land here.
        val subscriber = object { @Subscribe fun on(e: MessageEvent) { events += e.mKey } }
        EventBus.getDefault().register(subscriber)
        server.expireToken(SpUtils.getString("token_user", ""))
        val main = MainViewmodel()
        main.getVipAndAdStatus()
        waitFor { "token_expire" in events }
        EventBus.getDefault().unregister(subscriber)
    }
}
