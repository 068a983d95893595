/*
 * Robolectric creates DApplication before each test, against a server that the ClassServer rule
 * holds for the whole class, so onCreate has already run when a test body starts. Tests either
 * inspect the injected fields or drive MainActivity or a plain Activity through controllers. To
 * sign in, a test puts the server state's session into the app's SessionProvider and refreshes the
 * courier. The background data setting of the ConnectivityManager shadow decides whether the
 * warning dialog appears. The foreground tests step the main looper to time the stop delay, while
 * waitUntil polls for status changes.
 */
package com.zenberel.delivery

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.view.MainFragment
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import java.lang.reflect.Modifier
import java.time.Duration
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mibetec.base.model.background.BackgroundStatus
import screens.ClassServer
import screens.Screens
import screens.descendants

/**
 * The application starts against the stand-in server, builds its graph and injects itself; foreground and
 * background switches, and the warning that background data is off over the screen that comes to the front.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class DApplicationTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        /**
         * This is read through the rule on each use rather than stored in a field.
         */
        private val server get() = classServer.server
    }

    @Test
    fun onCreateRunsToItsEndAndInjectsEveryField() {
        // Robolectric has run attachBaseContext and onCreate before the test; an exception there fails it.
        val app = RuntimeEnvironment.getApplication() as DApplication

        // Non-static, non-private fields are counted as the injected ones, so adding or removing
        // such a field means changing the 38 below.
        val injected = DApplication::class.java.declaredFields
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isPrivate(it.modifiers) }
        assertEquals(38, injected.size)
        for (field in injected) {
            // Reflection needs this to read fields that are protected or package-visible.
            field.isAccessible = true
            // The field name is the assertion message, so a failure names the field that was left
            // null.
            assertNotNull(field.name, field.get(app))
        }
        assertSame(app.workConfiguration, app.workManagerConfiguration)
        assertSame(app, DApplication.getInstance())
    }

    @Test
    fun launcherSendsACourierNotLoggedInToTheLoggedOutScreen() {
        val app = RuntimeEnvironment.getApplication() as DApplication
        // The manifest's launcher entry must resolve, and it must name MainActivity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        // create alone is enough here, because the redirect of a courier who is not signed in is
        // started during onCreate.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).create().get()

        assertEquals(UnauthorizedActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun launcherShowsTheMainScreenToASignedInCourier() {
        val app = RuntimeEnvironment.getApplication() as DApplication
        // The session comes from the server's sign-in, and the blocking courier update makes the
        // courier known before Main starts.
        app.appComponent.getSessionProvider().session = server.state().signIn()
        app.getCourierProvider().update().blockingAwait()
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setBackgroundDataSetting(true)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        // nextStartedActivity may be null when Main starts nothing, hence the safe calls.
        assertNotEquals(UnauthorizedActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.supportFragmentManager.fragments.any { it is MainFragment })
    }

    @Test
    fun withBackgroundDataOffTheScreenInFrontWarnsOfIt() {
        val app = RuntimeEnvironment.getApplication() as DApplication
        app.appComponent.getSessionProvider().session = server.state().signIn()
        app.getCourierProvider().update().blockingAwait()
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setBackgroundDataSetting(false)

        // setup runs the full lifecycle, so Main comes to the front and the warning can be shown
        // over it.
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()

        // This picks the last showing dialog whose texts include the warning message, ignoring any
        // other dialogs.
        fun warning() = ShadowDialog.getShownDialogs().lastOrNull {
            it.isShowing && app.getString(R.string.no_background_data) in Screens.texts(it.window!!.decorView)
        }?.window?.decorView
        Screens.waitUntil { warning() != null }
        // Title, message, then the two buttons, each drawn in a place of its own, top to bottom.
        val warning = warning()!!
        // The two button labels are compared as literal strings, not as resources.
        val shown = listOf(app.getString(R.string.warning), app.getString(R.string.no_background_data), "Settings", "Cancel")
        assertEquals(shown, Screens.texts(warning))
        // Each text must match exactly one TextView, since single throws otherwise, and that view
        // must be visible on screen to yield a Rect.
        val tops = shown.map { text ->
            Rect().also { assertTrue(text, descendants(warning).single { (it as? TextView)?.text?.toString() == text }.getGlobalVisibleRect(it)) }.top
        }
        // Every pair of neighbours must strictly increase. For tops of 10, 40, 80 and 80, the last
        // pair fails, because the two buttons would share a row.
        assertTrue("$tops", tops.zipWithNext().all { (above, below) -> above < below })
    }

    @Test
    fun anActivityStartMovesTheAppToTheForegroundAndItsStopBackAfterTwoSeconds() {
        val app = RuntimeEnvironment.getApplication() as DApplication
        // Background data on: no warning dialog (there is no screen of the app to show it on).
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setBackgroundDataSetting(true)
        // Before any activity has started, the app is not in the foreground.
        assertFalse(app.isChecked)

        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        waitUntil { app.isChecked }

        controller.pause().stop()
        // At 1999 ms the app still counts as in the foreground; the extra 1 ms below reaches the
        // two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999))
        assertTrue(app.isChecked)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        waitUntil { !app.isChecked }
    }

    @Test
    fun aScreenOpenedOverAnotherKeepsTheAppInTheForeground() {
        val app = RuntimeEnvironment.getApplication() as DApplication
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setBackgroundDataSetting(true)
        val first = Robolectric.buildActivity(Activity::class.java).setup()

        // As Android does: the new screen starts before the one under it stops.
        first.pause()
        // The second screen is set up between the first screen's pause and its stop, so at least
        // one screen stays started throughout.
        Robolectric.buildActivity(Activity::class.java).setup()
        first.stop()
        // 3000 ms is more than the two-second delay, so a pending switch to the background would
        // already have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))

        assertEquals(BackgroundStatus.FOREGROUND, app.backgroundStatusProvider.statusObservable.blockingFirst())
    }

    /** The status changes are handled on the io scheduler. */
    private fun waitUntil(condition: () -> Boolean) {
        // The loop tries PATIENCE_MS / 25 times and sleeps 25 ms between tries, so it waits about
        // PATIENCE_MS in all; integer division drops any remainder below 25 ms.
        repeat(screens.Screens.PATIENCE_MS / 25) {
            if (condition()) return
            Thread.sleep(25)
        }
        // This is reached only if the condition stayed false on every try.
        throw AssertionError("timed out")
    }
}
