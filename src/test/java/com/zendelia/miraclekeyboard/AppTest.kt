package com.zendelia.miraclekeyboard

import android.os.Looper
import java.time.Duration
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
        val server = StandInServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            if (server.baseUrl.isEmpty()) System.setProperty("api.baseurl", server.start())
        }
    }

    @Before
    fun resetServer() = server.reset()

    /** Runs the main looper, 50 ms of its clock at a time, until [done] holds; requests run on other threads meanwhile. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }
}
