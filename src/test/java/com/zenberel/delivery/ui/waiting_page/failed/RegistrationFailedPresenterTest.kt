package com.zenberel.delivery.ui.waiting_page.failed

import android.app.Application
import android.content.Context
import api.ApiBuilder
import com.zenberel.delivery.di.CourierDataFactory
import com.zenberel.delivery.di.CourierEntityFactory
import com.zenberel.delivery.di.CourierFullModelFactory
import courier.CourierDao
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
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandler
import ru.mibetec.base.model.session.SessionProvider
import requisites.CourierEntityDependency
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.LogoutReason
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
        val apiBuilder = ApiBuilder(
            sessionProvider = SessionProvider().apply { session = server.state().signIn() },
            gsonConfigurator = CourierDataFactory.create(CourierEntityFactory.create { NoRequisites },
                CourierFullModelFactory.create { NoRequisites }).get(),
            baseUrl = server.baseUrl()
        )
        val courierProvider = CourierProvider(
            apiBuilder.build(CourierApi::class), NoCourierDao, TestDeviceId, GlobalErrorHandler(), {},
            context.getSharedPreferences("registration_failed_test", Context.MODE_PRIVATE)
        ).also { it.update().blockingAwait() }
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

    private object NoCourierDao : CourierDao {
        override fun getCourier(): List<Courier> = emptyList()
        override fun insert(courier: Courier) = Unit
        override fun save(courier: Courier) = Unit
        override fun deleteById(id: Int) = Unit
    }

    private object TestDeviceId : DeviceIdProvider2 {
        override val deviceId: String = "test-device"
    }

    private val NoRequisites = CourierEntityDependency { emptyList() }
}
