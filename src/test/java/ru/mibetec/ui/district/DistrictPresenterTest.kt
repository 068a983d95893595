/*
 * Tests DistrictPresenter without a screen. A RecordingView keeps what the presenter shows, and
 * the coordinator counts onBack calls. DistrictProvider talks over HTTP to a StubServer that each
 * test starts on a free port. The API client carries a session signed in on that server, and the
 * same client later reads back which district the server marks selected. The presenter's work
 * completes asynchronously, so waitFor idles the main looper and polls until a condition holds.
 * NameStrings returns resource entry names, so assertions compare message keys rather than
 * translated text.
 */
package ru.mibetec.ui.district

import android.app.Application
import android.os.Looper
import api.ApiBuilder
import district.DistrictId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import districtapi.DistrictApi
import ru.mibetec.base.model.session.SessionProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.model.district.DistrictProvider
import stubserver.StubServer

/**
 * The preferred district screen lists the region's districts from the stand-in server and
 * saves the chosen one, then hands back to the authorization flow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DistrictPresenterTest {

    /**
     * Port 0 lets the server pick a free port; baseUrl reports the one it got.
     */
    private val server = StubServer.start(0)
    /**
     * Counts onBack calls, which the tests treat as the hand-back after a saved choice.
     */
    private var backCalls = 0
    private val view = RecordingView()
    /**
     * Built with the server's signed-in session, so district requests are authorized.
     */
    private val api = ApiBuilder(
        sessionProvider = SessionProvider().apply { session = server.state().signIn() },
        baseUrl = server.baseUrl()
    ).build(DistrictApi::class)
    /**
     * With NameStrings, every string the presenter shows equals its resource name.
     */
    private val presenter = DistrictPresenter(
        coordinator = object : DistrictCoordinator {
            override fun onBack() {
                backCalls++
            }
        },
        provider = DistrictProvider(api),
        strings = NameStrings
    )

    @After
    fun tearDown() = server.stop()

    @Test
    fun chosenDistrictIsSavedOnTheServer() {
        // Attaching the view alone is enough for the list to arrive.
        presenter.attachView(view)
        // The list may hold other item types, so only DistrictItem entries count.
        waitFor { view.items.any { it is DistrictItem } }
        assertEquals(listOf("Center", "North"), view.items.filterIsInstance<DistrictItem>().map { it.name })
        // Nothing is chosen yet, so confirm is disabled.
        assertFalse(view.confirmAllowed)

        // Confirm without a choice sends nothing.
        presenter.onConfirmPressed()
        // Without a choice there is no save and no hand-back.
        assertEquals(0, backCalls)

        // Id 12 is the district that the list names North.
        presenter.onDistrictSelected(DistrictId.of(12))
        assertTrue(view.confirmAllowed)
        assertTrue(view.items.filterIsInstance<DistrictItem>().single { it.selected }.name == "North")

        presenter.onConfirmPressed()
        // Waits for the save to finish; exactly one hand-back must follow.
        waitFor { backCalls > 0 }
        assertEquals(1, backCalls)
        // Reads the districts back from the server; exactly one must be selected, and it must be
        // 12.
        assertEquals(12L, api.fetch().blockingGet().districts.single { it.isSelected }.id)
    }

    @Test
    fun districtUnknownToTheServerShowsTheError() {
        presenter.attachView(view)
        waitFor { view.items.any { it is DistrictItem } }

        // Id 99 is not among the listed districts.
        presenter.onDistrictSelected(DistrictId.of(99))
        presenter.onConfirmPressed()
        waitFor { view.errors.isNotEmpty() }

        // The error arrives as its resource name, district_error.
        assertEquals(listOf("district_error"), view.errors)
        // A failed save does not hand back.
        assertEquals(0, backCalls)

        // After the failed save the courier can choose again.
        presenter.onDistrictSelected(DistrictId.of(12))
        // The same presenter accepts a new choice and confirm after the error.
        presenter.onConfirmPressed()
        waitFor { backCalls > 0 }
        assertEquals(12L, api.fetch().blockingGet().districts.single { it.isSelected }.id)
    }

    /**
     * Polls for up to Screens.PATIENCE_MS. Each round runs pending main-looper tasks, then sleeps
     * 10 ms so work on other threads can progress.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + screens.Screens.PATIENCE_MS
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Re-checks the condition, so a timeout fails with a message instead of passing silently.
        assertTrue("condition not reached", condition())
    }

    private class RecordingView : DistrictView {
        /**
         * The latest list shown; each showDistricts replaces it.
         */
        var items: List<ViewTypedAdapter> = emptyList()
        /**
         * The last value given to setConfirmEnabled; false until the first call.
         */
        var confirmAllowed = false
        /**
         * Every error shown, in order.
         */
        val errors = mutableListOf<String>()

        /**
         * Texts and control visibility are not checked, so these do nothing.
         */
        override fun showTexts(title: String, confirmButtonText: String, skipButtonText: String) = Unit
        override fun showDistricts(items: List<ViewTypedAdapter>) {
            this.items = items
        }
        override fun showControls(visible: Boolean) = Unit
        override fun setConfirmEnabled(enabled: Boolean) {
            confirmAllowed = enabled
        }
        override fun showError(message: String) {
            errors += message
        }
    }

    /** Gives each string as its resource name. */
    private object NameStrings : Strings {
        /**
         * Resolved on each use from Robolectric's application.
         */
        private val app get() = org.robolectric.RuntimeEnvironment.getApplication()
        /**
         * No translations are offered, so lookups always give null.
         */
        override fun getTranslation(translationName: String): String? = null
        /**
         * Gives the id's entry name, such as district_error.
         */
        override fun getString(id: Int): String = app.resources.getResourceEntryName(id)
        /**
         * Format arguments, counts and named values are ignored; each plural variant answers with
         * the first resource's name.
         */
        override fun getFormattedString(id: Int, vararg args: Any?): String = getString(id)
        override fun formatPairs(id: Int, vararg args: Pair<String, CharSequence>): String = getString(id)
        override fun getStringOrDefault(key: String, fallback: Int): String = getString(fallback)
        override fun formatQuantity(count: Int, res1: Int, res24: Int, res50: Int): String = getString(res1)
        override fun getPluralString(count: Int, res1: Int, res24: Int, res50: Int): String = getString(res1)
        override fun formatNamed(id: Int, namedArguments: Map<String, CharSequence>): String = getString(id)
    }
}
