package com.zenberel.delivery.ui.waiting_page.failed

import android.app.Application
import android.content.Context
import il.SdkInitializer
import lo.CourierApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.LogoutReason
import screens.TestCouriers
import stubserver.StubServer

/** Job 75: a failed registration page asks first, then logs the courier out and restarts the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationFailedPresenterTest {

    private val server = StubServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = server.stop()

    @Before
    fun startSdks() {
        // As the application starts: Firebase (Crashlytics is told the courier's id); no analytics systems in tests.
        SdkInitializer.initialize(context)
        Analytics::class.java.getDeclaredField("systems").apply { isAccessible = true }.set(null, emptyList<Any>())
    }

    @Test
    fun logoutIsConfirmedThenEndsTheSession() {
        val apiBuilder = TestCouriers.api(server)
        val courierProvider = TestCouriers.courierProvider(apiBuilder.build(CourierApi::class), context).also { it.update().blockingAwait() }
        val view = RecordingView(courierProvider)
        val presenter = RegistrationFailedPresenter(courierProvider)
        presenter.attachView(view)

        // The logout button only asks.
        presenter.confirmLogout()
        assertEquals(listOf("dialog"), view.calls)
        assertTrue(courierProvider.isLoggedIn())

        // Confirmed: the courier is gone before the app restarts.
        presenter.logout()
        assertEquals(listOf("dialog", "restart"), view.calls)
        assertFalse(courierProvider.isLoggedIn())
        assertEquals(LogoutReason.MANUAL_LOGOUT, view.reasonAtRestart)
    }

    private class RecordingView(private val courierProvider: CourierProvider) : RegistrationFailedView {
        val calls = mutableListOf<String>()
        var reasonAtRestart: LogoutReason? = null
        override fun showLogoutDialog() { calls += "dialog" }
        override fun restartApp() {
            calls += "restart"
            reasonAtRestart = courierProvider.getLogoutReason()
        }
    }
}
