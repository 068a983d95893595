/*
 * Runs GovernmentSubsidiesPresenter against a local stub server: a signed-in ApiBuilder feeds a
 * subsidies repository backed by an in-memory Room database. The presenter reports through
 * RecordingView and closes through an anonymous SubsidiesCoordinator that sets the closed flag.
 * Loading and saving finish asynchronously, so the test polls with waitFor, which idles the
 * Robolectric main looper between checks. The order of steps matters: the list must have arrived
 * before any checkbox is toggled, and the close must be seen before the repository's selection
 * flag is asserted.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import api.ApiBuilder
import com.zenberel.delivery.db.DDatabase
import coordination.SubsidiesCoordinator
import items.GovernmentSubsidyItem
import java.util.Locale
import my.delivery.R
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.model.session.SessionProvider
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import stubserver.StubServer
import subsidies.SubsidiesRepositoryFactory
import time.Clock

/** The self-employed registration asks for the courier's government subsidies; none chosen is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GovernmentSubsidiesPresenterTest {

    /**
     * Started when the instance is built; JUnit makes a new instance for each test, so each test
     * gets its own server, which tearDown stops.
     */
    private val server = StubServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Strings resolve in US English with no server translations. The expected error text is read
     * through this same instance, so it matches whatever the presenter was given.
     */
    private val strings = AndroidStrings(context, Locale.US, NoTranslations)
    /**
     * Collects each list and each message the presenter pushes, for the assertions below.
     */
    private val view = RecordingView()
    /**
     * Only the coordinator's close() sets this; waitFor polls it after the valid choice.
     */
    private var closed = false

    // As DDatabase.getInstance opens it (main-thread queries allowed), kept in memory.
    private val database = Room.inMemoryDatabaseBuilder(context, DDatabase::class.java).allowMainThreadQueries().build()

    /**
     * Stops the server and closes the in-memory database, even when the test fails.
     */
    @After
    fun tearDown() {
        server.stop()
        database.close()
    }

    @Test
    fun subsidiesLoadAndNothingChosenIsRefused() {
        // The session comes from the server's seeded state, so requests are made as that signed-in
        // courier.
        val apiBuilder = ApiBuilder(
            sessionProvider = SessionProvider().apply { session = server.state().signIn() },
            baseUrl = server.baseUrl()
        )
        // The repository shares the test's in-memory database and a fixed clock, so time-dependent
        // results repeat from run to run.
        val repository = SubsidiesRepositoryFactory().create(apiBuilder, database.wrapper, FixedClock, context)
        val presenter = GovernmentSubsidiesPresenter(
            object : SubsidiesCoordinator { override fun close() { closed = true } },
            shouldShowRegistrationSteps = true,
            shouldDisplaySubsidiesWarning = false,
            subsidiesProvider = repository,
            strings = strings
        )
        // Nothing else starts the load, so the test relies on attachView to begin fetching the
        // subsidies.
        presenter.attachView(view)

        // The seeded server offers two subsidies; the second is already active.
        val subsidies = waitFor { view.items.lastOrNull()?.filterIsInstance<GovernmentSubsidyItem>()?.takeIf { it.isNotEmpty() } }
        // The order counts: index 1 is the active subsidy that is unchecked next.
        assertEquals(listOf("Fuel compensation", "Phone plan"), subsidies.map { it.title })

        // Unchecking the active one leaves nothing chosen: the screen asks to choose.
        presenter.onSubsidyCheckedChanged(subsidies[1].subsidyId, false)
        // single() also requires that no load error was recorded before this point, because load
        // errors land in the same list.
        presenter.onNextStepClicked()
        assertTrue(view.errors.single().contains(strings.getString(R.string.government_subsidies_no_subsidies)))

        // Choosing the first subsidy makes the selection valid, so the next step goes on and ends
        // by closing through the coordinator.
        presenter.onSubsidyCheckedChanged(subsidies[0].subsidyId, true)
        presenter.onNextStepClicked()
        waitFor { closed.takeIf { it } }
        // Checked only after the close, when the save has finished.
        assertTrue(repository.isSubsidiesSelected)
    }

    /**
     * Returns the first non-null value. It tries PATIENCE_MS / 25 times with a 25 ms sleep after
     * each miss, and integer division drops any remainder. When every try fails, error() throws
     * IllegalStateException.
     */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(screens.Screens.PATIENCE_MS / 25) {
            // Runs the tasks posted to the main looper, so callbacks the presenter delivers there
            // reach the view before the check.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        error("timed out")
    }

    /**
     * Only the list callback and the three message callbacks record anything. The loading,
     * progress, warning and step-hiding calls are ignored.
     */
    private class RecordingView : GovernmentSubsidiesView {
        val items = mutableListOf<List<ViewTypedAdapter>>()
        val errors = mutableListOf<String>()
        override fun hideRegistrationSteps() = Unit
        override fun showSubsidiesLoading() = Unit
        /**
         * Each call adds the whole list as one entry, so items.last() is the latest screen state.
         */
        override fun showSubsidies(items: List<ViewTypedAdapter>) { this.items += items }
        /**
         * toString() records the throwable's class name and message, so a load failure is visible
         * in errors.
         */
        override fun showSubsidiesError(error: Throwable) { errors += error.toString() }
        override fun showMustSelectSubsidiesError(message: String) { errors += message }
        override fun showSubsidiesDangerWarning(message: String) = Unit
        override fun showNextStepError(message: String) { errors += message }
        override fun showNextStepProgress() = Unit
        override fun hideNextStepProgress() = Unit
    }

    /**
     * Returns the same instant on every call.
     */
    private object FixedClock : Clock {
        override fun now(): DateTime = DateTime.parse("2026-12-16T10:00:00Z")
    }

    /**
     * findTranslation answers null for every code, so no server text overrides the strings.
     */
    private object NoTranslations : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }
}
