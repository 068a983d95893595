/*
 * Drives the taxi auto-assign presenter with no screen: a recording view keeps what it is told to
 * show, and the courier provider is the application's own, refreshed after a session from the
 * class's server is stored. Results arrive through the main looper, so the test idles it by hand
 * while polling. Pressing the button with the toggle untouched must report success and leave the
 * flag off; after switching the toggle on, a second success must follow with the flag on and no
 * error.
 */
package com.zenberel.delivery.ui.taxi.autoassign

import android.os.Looper
import com.zenberel.delivery.DApplication
import java.util.Locale
import navigation.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.model.courier.CourierProvider
import screens.ClassServer

/** The taxi auto-assign toggle is sent to the server only when it differs from the courier's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class TaxiAutoAssignPresenterTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    private val app = RuntimeEnvironment.getApplication() as DApplication
    private val view = RecordingView()

    @Test
    fun switchingOnIsSentAndAnUnchangedToggleJustCloses() {
        val courierProvider = courierProvider()
        // The presenter is built only once the courier is loaded, so the toggle it sets on attach
        // follows the courier's flag, false here.
        waitFor { courierProvider.getCourier() }
        val presenter = TaxiAutoAssignPresenter(courierProvider, Router(), AndroidStrings(app, Locale.US, NoTranslations))
        presenter.attachView(view)
        assertEquals(listOf(false), view.toggles)

        // Unchanged: closes at once, nothing is sent.
        presenter.onButtonPressed()
        assertEquals("Success", waitFor { view.successes.firstOrNull() })
        assertFalse(courierProvider.courier!!.isAutoAssignInTaxiModeEnabled)

        presenter.onToggleChanged(true)
        presenter.onButtonPressed()
        // Index 1 waits for the second success; the first came from the unchanged press.
        waitFor { view.successes.getOrNull(1) }
        assertTrue(courierProvider.courier!!.isAutoAssignInTaxiModeEnabled)
        assertTrue(view.errors.isEmpty())
    }

    /**
     * Idles the main looper before each check so posted results are delivered, returns the first
     * non-null value, and throws once PATIENCE_MS runs out; a patience of 1000 ms would give 40
     * tries 25 ms apart.
     */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(screens.Screens.PATIENCE_MS / 25) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        error("timed out")
    }

    /** The application's courier provider, for a signed-in courier. */
    private fun courierProvider(): CourierProvider {
        app.appComponent.getSessionProvider().session = server.state().signIn()
        return app.getCourierProvider().also { it.update().blockingAwait() }
    }

    /**
     * Only toggles, success messages and errors are recorded; popup texts and button state are
     * dropped.
     */
    private class RecordingView : TaxiAutoAssignView {
        val toggles = mutableListOf<Boolean>()
        val successes = mutableListOf<String>()
        val errors = mutableListOf<String>()
        override fun showSuccess(message: String) { successes += message }
        override fun showPopupTexts(title: String, desc: CharSequence, label: String, button: String) = Unit
        override fun showError(message: String) { errors += message }
        override fun setButtonEnabled(enabled: Boolean) = Unit
        override fun setToggleChecked(checked: Boolean) { toggles += checked }
    }

    private object NoTranslations : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }
}
