/*
 * Tests restoring a session left by the per-country app. The OlderApp content provider is
 * registered under the session authority for Country.MY and answers every query with one row
 * holding a user id and a base URL. RestoreSessionProvider gets a fixed device id, a country
 * provider suggesting MY, and a SessionStore that parses couriers with CourierGson. It reads that
 * row and loads the user from the server the row names. The tests cover a successful restore, the
 * restore page after a failure and after a retry, and the case with no provider registered.
 */
package com.zenberel.delivery.model.restore_session

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import api.GsonConfigurator
import api.SessionStore
import com.google.gson.GsonBuilder
import com.zenberel.delivery.ui.restore_session.RestoreSessionFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.SharedPreferencesCountryProvider
import ru.mibetec.base.model.device_id.DeviceIdProviderContract
import ru.mibetec.base.model.session.SessionContentProvider
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.CourierEntity
import ru.mibetec.model.courier.remote.CourierAdapters
import screens.ClassServer
import screens.GlobalBuildApplication
import screens.Screens
import screens.startProgram

/**
 * The last session of the older (per-country) app is read through its session provider and
 * the user of that session is loaded from the server the session names. The global build's first start offers the
 * restore; when it fails, the error with Retry and Continue shows, and again after a retry that fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestoreSessionProviderTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a new provider. The country comes from a SharedPreferences file for this
     * test, with suggestedCountry set to MY, the same country whose authority OlderApp is
     * registered under.
     */
    private fun provider() = RestoreSessionProvider(
        object : DeviceIdProviderContract {
            override val deviceId = "test-device"
        },
        SharedPreferencesCountryProvider(context.getSharedPreferences("country_test", Context.MODE_PRIVATE))
            .apply { suggestedCountry = Country.MY },
        SessionStore(gsonConfigurator = CourierGson),
        context
    )

    @Test
    fun legacySessionOfTheOlderAppIsRestored() {
        // row is a companion field that query reads, so it is set before the provider is
        // registered and queried.
        OlderApp.row = arrayOf("u-77", server.baseUrl())
        // Registers OlderApp under the authority of the MY session URI, so resolving that URI
        // reaches it.
        Robolectric.buildContentProvider(OlderApp::class.java)
            .create(ProviderInfo().apply { authority = SessionContentProvider.sessionUri(Country.MY).authority })

        // The !! requires a non-null profile here.
        val profile = provider().loadLegacyUser().blockingGet()!!

        assertEquals(Country.MY, profile.country)
        assertEquals("u-77", profile.userId)
        // The row holds only a user id and a URL, so this courier id must come from the server's
        // courier data.
        assertEquals(501, profile.courierProfile.id)
        assertTrue(profile.session.isNotEmpty())
    }

    @Test
    @Config(application = GlobalBuildApplication::class)
    fun aFailedRestoreShowsTheErrorWithRetryAndContinueAgainAfterARetry() {
        // The older app's session names a server that does not answer.
        OlderApp.row = arrayOf("u-77", "http://127.0.0.1:1/")
        Robolectric.buildContentProvider(OlderApp::class.java)
            .create(ProviderInfo().apply { authority = SessionContentProvider.sessionUri(Country.MY).authority })
        // The exact texts of the failed restore page. List equality also fixes their order and
        // that nothing else is shown.
        val failed = listOf("Restore session error", "Restore session retry", "Restore session continue")

        // startProgram starts the app. single() fails unless exactly one RestoreSessionFragment is
        // among its fragments.
        val page = Screens.fragments(startProgram()).filterIsInstance<RestoreSessionFragment>().single().requireView()
        // pumpUntil's result is not checked; the assertEquals after it reports the actual texts if
        // the wait ran out.
        Screens.pumpUntil { Screens.texts(page) == failed }
        assertEquals(failed, Screens.texts(page))
        // Retry runs the restore again against the same unreachable URL, so the same failure texts
        // must come back.
        Screens.click(page, "Restore session retry")
        Screens.pumpUntil { Screens.texts(page) == failed }
        assertEquals(failed, Screens.texts(page))
    }

    @Test
    fun withoutTheOlderAppThereIsNothingToRestore() {
        // No provider is registered for the authority in this test, so loading gives null.
        assertNull(provider().loadLegacyUser().blockingGet())
    }

    /** The older app of the country: it answers with its last session. */
    class OlderApp : ContentProvider() {
        companion object {
            /**
             * Set by a test before the provider is created; query returns it as the only row.
             */
            var row: Array<String> = emptyArray()
        }

        override fun onCreate() = true
        /**
         * query ignores the uri, projection, selection and sort order. It always returns a cursor
         * with the user id and base URL columns, in the same order as row's values.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(SessionContentProvider.COLUMN_USER_ID, SessionContentProvider.COLUMN_BASE_URL)).apply { addRow(row) }
        /**
         * Only query is used, so the write paths just return null or 0.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /** Parses the courier the way the app's object graph does, without requisite labels. */
    private object CourierGson : GsonConfigurator {
        override fun configure(builder: GsonBuilder) {
            // FullModel's lambda gets the courier JSON, which is re-parsed with org.json. Its
            // courier object is built into a Courier with an empty list in place of requisite
            // labels.
            builder.registerTypeAdapter(Courier::class.java, CourierAdapters.FullModel { json ->
                Courier(CourierEntity.fromServerJson(JSONObject(json.toString()).getJSONObject("courier"), emptyList()))
            })
        }
    }
}
