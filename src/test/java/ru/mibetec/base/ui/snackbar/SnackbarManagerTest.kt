/*
 * Checks SnackbarPlus queueing and timeouts on a plain AppCompatActivity. Timers on the
 * computation scheduler are redirected to a TestScheduler, so a timeout fires only when a test
 * advances it. settle separately lets the main looper run the hide animations. show builds a
 * NEUTRAL snackbar that records its dismiss events into the list it is given.
 */
package ru.mibetec.base.ui.snackbar

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SnackbarManagerTest {

    private val timers = TestScheduler()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // Must run before any snackbar is made so that its timers land on the TestScheduler. The
        // handler returns the same scheduler for every computation() call, and tearDown's reset
        // restores the default.
        RxJavaPlugins.setComputationSchedulerHandler { timers }
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /** Runs the main thread on, past the end of the hide animations. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun show(title: String, events: MutableList<SnackbarPlus.DismissEvent>): SnackbarPlus =
        SnackbarPlus.make(activity, SnackbarPlus.Style.NEUTRAL, title)
            .onDismissed { events.add(it) }
            .show()

    @Test
    fun atMostThreeStayAndTheOldestGoesFirst() {
        val oldestEvents = mutableListOf<SnackbarPlus.DismissEvent>()
        val oldest = show("first", oldestEvents)
        // Three more snackbars make four in all, one more than may stay shown, so only the oldest
        // is pushed out.
        val others = (2..4).map { show("message $it", mutableListOf()) }
        settle()

        assertFalse(oldest.isShowing)
        assertEquals(listOf(SnackbarPlus.DismissEvent.CONSECUTIVE), oldestEvents)
        assertTrue(others.all { it.isShowing })
    }

    @Test
    fun theSameTextReplacesTheShownSnackbar() {
        val firstEvents = mutableListOf<SnackbarPlus.DismissEvent>()
        val first = show("same", firstEvents)
        // Carries the same text as the one already shown, so it replaces that snackbar instead of
        // queueing beside it.
        val second = show("same", mutableListOf())
        settle()

        assertFalse(first.isShowing)
        assertEquals(listOf(SnackbarPlus.DismissEvent.CONSECUTIVE), firstEvents)
        assertTrue(second.isShowing)
    }

    @Test
    fun aShortTextHidesAfterThreeSeconds() {
        val events = mutableListOf<SnackbarPlus.DismissEvent>()
        val snackbar = show("short", events)

        // The timeout falls between the two steps: 2.9 s is still short of 3 s, and a further 0.2
        // s passes it. The first check therefore sees the snackbar shown, and the second sees it
        // hidden with TIMEOUT.
        timers.advanceTimeBy(2900, TimeUnit.MILLISECONDS)
        settle()
        assertTrue(snackbar.isShowing)

        timers.advanceTimeBy(200, TimeUnit.MILLISECONDS)
        settle()
        assertFalse(snackbar.isShowing)
        assertEquals(listOf(SnackbarPlus.DismissEvent.TIMEOUT), events)
    }
}
