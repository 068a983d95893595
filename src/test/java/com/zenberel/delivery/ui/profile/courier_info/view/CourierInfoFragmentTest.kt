package com.zenberel.delivery.ui.profile.courier_info.view

import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.Screens
import settings.AppSettings
import stubserver.StubServer

/**
 * Job 56: the main screen's profile tab shows the courier from the server: name, rating, today's earnings and the
 * quick links that the courier's data and the configs open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class CourierInfoFragmentTest {

    companion object {
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0)
            AppSettings.baseUrl = server.baseUrl()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            AppSettings.baseUrl = null
            server.stop()
        }
    }

    @Test
    fun profileTabShowsTheCourierFromTheServer() {
        Screens.signIn(server)
        Screens.loadConfigs()
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))

        Screens.click(main, "Tab profile")

        val texts = Screens.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf(
            "Ivan", "4.8", "Profile statistics earnings title", "RM0",
            "Profile sections appearance", "Profile sections id", "Profile sections wallet", "Profile sections statistics",
        )))
        assertFalse(texts.toString(), "Generic unknown error" in texts)
    }
}
