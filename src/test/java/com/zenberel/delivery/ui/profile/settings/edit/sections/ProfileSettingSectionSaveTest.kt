/*
 * Builds ProfileSettingsProvider by hand against a stub server. Only the API, locale and courier
 * pieces that the save path touches are real; the rest are reflective proxies. Saves are awaited
 * with blockingAwait, and the courier is then read back from the server, so the assertions see
 * what the server stored. A save of a passport number must fail with an ApiException whose primary
 * code is INVALID_PARAMETERS. SDK setup runs before each test, so code reached during the save
 * finds Firebase initialised and no analytics systems.
 */
package com.zenberel.delivery.ui.profile.settings.edit.sections

import android.app.Application
import android.content.Context
import app.di.UploadRequisiteFileApi
import app.locale.resources.TextSource
import com.zenberel.delivery.model.profile_settings.ProfileSettingsApi
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import sdk.SdkInitializer
import java.lang.reflect.Proxy
import localeapi.LocalesApi
import courierapi.CourierApi
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.server_locale.ServerLocaleProvider
import ru.mibetec.model.server_locale.local.ServerLocalesListNetworkResource
import screens.TestCouriers
import stubserver.StubServer
import time.Clock

/**
 * Saving an edited profile section sends the collected block values in one request (as
 * ProfileSettingSectionEditFragment.onSavePressed does); the courier shows them; a field the courier may not change
 * is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileSettingSectionSaveTest {

    /**
     * One server for each test instance; tearDown stops it.
     */
    private val server = StubServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = server.stop()

    /**
     * Runs before each test, ahead of any provider that could report to Crashlytics or analytics.
     */
    @Before
    fun startSdks() {
        // As the application starts: Firebase (Crashlytics is told the courier's id); no analytics systems in tests.
        SdkInitializer.initialize(context)
        // set(null, …) writes a static field. Replacing it by reflection with an empty list means
        // analytics events reach no system.
        Analytics::class.java.getDeclaredField("systems").apply { isAccessible = true }.set(null, emptyList<Any>())
    }

    @Test
    fun editedFieldsAreSavedAndALockedOneIsRefused() {
        val apiBuilder = TestCouriers.api(server)
        // The same courier provider is passed to the settings provider, so the refresh below reads
        // through the instance the settings use.
        val courierProvider = TestCouriers.courierProvider(apiBuilder.build(CourierApi::class), context)
        val locales = apiBuilder.create(LocalesApi::class)
        // Every unused() proxy throws "unused: <method>" on any call. If the save path starts
        // calling one of them, the test fails and names the method.
        val settings = ProfileSettingsProvider(
            apiBuilder.create(ProfileSettingsApi::class), Country.RU, unused(),
            ServerLocaleProvider(unused(), unused(), locales, ServerLocalesListNetworkResource(locales, emptyDatabase(), unused<TextSource>(), FixedClock)),
            apiBuilder.create(UploadRequisiteFileApi::class), courierProvider
        )

        // The map accepts null values; middle_name is sent as null.
        settings.updateSettings(mapOf("name" to "Ivan", "surname" to "Petrov", "middle_name" to null)).blockingAwait()
        // Reads the courier back from the server before the names are asserted.
        courierProvider.refreshCourier().blockingAwait()
        assertEquals("Ivan", courierProvider.courier!!.firstName)
        assertEquals("Petrov", courierProvider.courier!!.lastName)

        // exceptionOrNull is null when the save is accepted; the cast below then throws, so an
        // accepted save also fails the test.
        val refused = runCatching { settings.updateSettings(mapOf("passport_number" to "1234 567890")).blockingAwait() }.exceptionOrNull()
        assertEquals(ApiErrorCode.INVALID_PARAMETERS, (refused as ApiException).error.primaryCode)
    }

    /** No cached rows: every DAO answers empty. */
    private fun emptyDatabase(): DaoProvider = object : DaoProvider {
        // Any DAO method whose return type is a List answers an empty list; every other method
        // answers null.
        override fun <T> getDao(daoClass: Class<T>): T = daoClass.cast(
            Proxy.newProxyInstance(daoClass.classLoader, arrayOf(daoClass)) { _, method, _ ->
                if (List::class.java.isAssignableFrom(method.returnType)) emptyList<Any>() else null
            }
        )
        // Runs the block directly, with no real transaction.
        override fun runInTransaction(block: () -> Unit) = block()
    }

    /** A dependency the tested path never calls. */
    private inline fun <reified T> unused(): T = T::class.java.cast(
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> error("unused: ${method.name}") }
    )

    /**
     * The locales resource gets the same instant on every call, so any time-based check there
     * behaves the same on each run.
     */
    private object FixedClock : Clock {
        override fun now(): DateTime = DateTime.parse("2026-12-16T10:00:00Z")
    }
}
