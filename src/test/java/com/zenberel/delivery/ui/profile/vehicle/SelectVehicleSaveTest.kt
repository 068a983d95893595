package com.zenberel.delivery.ui.profile.vehicle

import android.app.Application
import android.content.Context
import app.locale.resources.TextSource
import il.SdkInitializer
import java.lang.reflect.Proxy
import lo.CourierApi
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.database.DatabaseProvider
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.vehicle.VehicleProviderFactory
import screens.TestCouriers
import stubserver.StubServer
import time.Clock

/**
 * Job 64: the last step of the vehicle screens (SelectVehicleNumberFragment) saves the vehicle; two vehicles
 * are added to the courier's profile, and one without a registration plate is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectVehicleSaveTest {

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
    fun vehiclesAreAddedAndOneWithoutAPlateIsRefused() {
        val apiBuilder = TestCouriers.api(server)
        val courierProvider = TestCouriers.courierProvider(apiBuilder.build(CourierApi::class), context).also { it.update().blockingAwait() }
        val before = courierProvider.courier!!.vehicles.size
        val vehicles = VehicleProviderFactory().createVehicleProvider(apiBuilder, courierProvider, emptyDatabase(), unused<TextSource>(), FixedClock)

        vehicles.saveVehicle(null, "Lada Largus", "2", "700", "A123BC", "77", "white", null, null).blockingAwait()
        vehicles.saveVehicle(null, "Ford Transit", "10", "1500", "B456CD", "78", "grey", null, null).blockingAwait()
        val refused = runCatching {
            vehicles.saveVehicle(null, "No plate", null, null, " ", null, null, null, null).blockingAwait()
        }.exceptionOrNull()

        assertTrue(refused is ApiException)
        courierProvider.refreshCourier().blockingAwait()
        assertEquals(before + 2, courierProvider.courier!!.vehicles.size)
    }

    /** No cached rows: every DAO answers empty. */
    private fun emptyDatabase(): DatabaseProvider = Proxy.newProxyInstance(
        DatabaseProvider::class.java.classLoader, arrayOf(DatabaseProvider::class.java)
    ) { _, method, args ->
        if (method.name == "getDao") {
            val dao = args[0] as Class<*>
            Proxy.newProxyInstance(dao.classLoader, arrayOf(dao)) { _, m, _ ->
                if (List::class.java.isAssignableFrom(m.returnType)) emptyList<Any>() else null
            }
        } else {
            null
        }
    } as DatabaseProvider

    /** A dependency the tested path never calls. */
    private inline fun <reified T> unused(): T = T::class.java.cast(
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> error("unused: ${method.name}") }
    )

    private object FixedClock : Clock {
        override fun now(): DateTime = DateTime.parse("2026-12-16T10:00:00Z")
    }
}
