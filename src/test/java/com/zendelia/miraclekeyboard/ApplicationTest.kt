package com.zendelia.miraclekeyboard

import org.robolectric.RuntimeEnvironment
import com.frame.basic.base.BaseApplication
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApplicationTest {
    @Test
    fun manifestApplicationStarts() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is Application)
        assertSame(app, BaseApplication.application)
    }
}
