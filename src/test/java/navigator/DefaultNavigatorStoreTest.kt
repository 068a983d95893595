/*
 * Checks the navigator store built on one shared-preferences file. It covers which navigators a
 * country offers, how the chosen default and the proposal flag persist, and the intent a navigator
 * starts for a route through several points. Persistence is checked by building a new store on the
 * same preferences and reading back what an earlier store wrote.
 */
package navigator

import android.app.Application
import android.content.Context
import android.content.Intent
import com.zenberel.delivery.model.navigator.apps.GenericNavigatorApp
import com.zenberel.delivery.model.navigator.local.DirectionPoint
import navigation.BaseNavigatorApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.systems.DryRunAnalytics
import ru.mibetec.model.region.local.Region

/** The navigators offered per country, the courier's default one, and opening a route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultNavigatorStoreTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Every store in these tests is built on this file, so a fresh store sees what an earlier one
     * saved.
     */
    private val preferences = app.getSharedPreferences("navigator-test", Context.MODE_PRIVATE)

    /** The app starts analytics before any screen; here only the dry-run system is needed. */
    @Before
    fun startAnalytics() {
        // Sets the private static field systems by reflection, replacing its value with a list
        // holding one dry-run system.
        Analytics::class.java.getDeclaredField("systems").apply { isAccessible = true }.set(null, listOf(DryRunAnalytics()))
    }

    @Test
    fun defaultNavigatorIsKeptPerIdAndUnknownInAnotherCountry() {
        val russia = DefaultNavigatorStore(preferences, Country.RU)
        // The order matters: index 1 below picks the second navigator offered.
        assertEquals(listOf("generic", "yandex", "simple"), russia.navigators.map { it.id })
        assertNull(russia.defaultNavigator)

        russia.defaultNavigator = russia.navigators[1]
        // A fresh store reads the saved id back from preferences.
        assertEquals("yandex", DefaultNavigatorStore(preferences, Country.RU).defaultNavigator?.id)
        // Korea offers no Yandex Navigator, so the stored id finds nothing there.
        assertNull(DefaultNavigatorStore(preferences, Country.KR).defaultNavigator)

        // Assigning null clears the saved default, even for a later read.
        russia.defaultNavigator = null
        assertNull(russia.defaultNavigator)
    }

    @Test
    fun proposalIsSuppressedOnlyAfterTheCourierSaysSo() {
        val store = DefaultNavigatorStore(preferences, Country.TR)
        assertFalse(store.isDefaultNavigatorProposalSuppressed)
        store.isDefaultNavigatorProposalSuppressed = true
        assertTrue(DefaultNavigatorStore(preferences, Country.TR).isDefaultNavigatorProposalSuppressed)
    }

    @Test
    fun routeThroughSeveralPointsOpensDirectionsWithWaypoints() {
        // Takes the first BaseNavigatorApp among those offered in Turkey; the final assertion
        // checks that it is the generic one.
        val navigator = DefaultNavigatorStore(preferences, Country.TR).navigators.filterIsInstance<BaseNavigatorApp>().first()
        val region = Region(1, "Istanbul", 41.0, 29.0, 10800, "Europe/Istanbul")
        navigator.showRoute(app, listOf(DirectionPoint("A", 41.0, 29.0), DirectionPoint("B", 41.1, 29.1), DirectionPoint("C", 41.2, 29.2)), region)

        // Robolectric records activities started from the application, and nextStartedActivity
        // takes the next one from that record.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // With points A, B and C, A becomes the origin, C the destination and B the only waypoint,
        // in driving mode. Coordinates appear exactly as the doubles were given.
        assertEquals(
            "https://www.google.com/maps/dir/?api=1&origin=41.0,29.0&destination=41.2,29.2&waypoints=41.1,29.1&travelmode=driving",
            started.dataString
        )
        assertTrue(navigator is GenericNavigatorApp)
    }
}
