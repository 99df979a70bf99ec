/*
 * JUnit base class run under Robolectric. Its companion starts one shared server, points the app
 * at it through the api.baseurl system property and sends every other host to a local address
 * where connections fail. Before each test, the server and the default EventBus are reset. login
 * and waitFor drive the app's own LoginViewModel while pumping the main looper.
 */
package com.zendelia.miraclekeyboard

import android.os.Looper
import com.frame.basic.base.utils.SpUtils
import com.zendelia.miraclekeyboard.viewmodel.LoginViewModel
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * Base of the app's tests: the stand-in server runs on 127.0.0.1 and the app reaches it through its
 * api.baseurl setting, read when Robolectric creates the Application that the manifest names.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        /**
         * It lives in the companion, so every subclass in the JVM shares one server.
         */
        val server = StandInServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // start() runs only while baseUrl is empty, so later test classes reuse the server
            // that is already running.
            if (server.baseUrl.isEmpty()) System.setProperty("api.baseurl", server.start())
            // Installed again for each class; connections that use the default selector then
            // follow LocalOnly.
            ProxySelector.setDefault(LocalOnly)
        }

        /**
         * Keeps URL connections on this machine: the served Alipay SDK's PayTask calls its own hosts
         * (its gateway and log upload); they get a closed local port and fail as with no network.
         */
        private object LocalOnly : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == "127.0.0.1" || uri.host == "localhost") listOf(Proxy.NO_PROXY)
                else listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 9)))

            /**
             * Left empty, so a refused connection shows up only as the connecting code's own
             * IOException.
             */
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        }
    }

    /** Each test starts with the server's first state and a new default event bus (screens of earlier tests stay subscribed to the old one). */
    @Before
    fun resetServerAndBus() {
        server.reset()
        // EventBus.getDefault builds a new instance when defaultInstance is null, so clearing the
        // field by reflection gives the next test a fresh bus.
        EventBus::class.java.getDeclaredField("defaultInstance").run { isAccessible = true; set(null, null) }
    }

    /** Logs [phone] in by SMS through the app's LoginViewModel, as the login dialog does; gives the token. */
    fun login(phone: String): String {
        val vm = LoginViewModel()
        vm.getCode(phone, {}, {})
        waitFor { server.smsCode(phone) != null }
        vm.login(phone, server.smsCode(phone)!!)
        // loginData also turns non-null on Failure, so a failed login returns whatever token_user
        // holds, which is empty if nothing was saved.
        waitFor { vm.loginData.value != null }
        return SpUtils.getString("token_user", "")
    }

    /** Runs the main looper, 50 ms of its clock at a time, until [done] holds; requests run on other threads meanwhile. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            // Each pass idles 50 ms of looper time, and the 5 ms sleep gives request threads real
            // time to run. The timeout counts wall-clock time, so the default of 10 000 ms allows
            // about 10 s of real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }
}
