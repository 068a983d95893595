package com.zenberel.delivery.ui.main.view

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.gson.JsonParser
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.location.LocationTrackingService
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionFragment
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapFragment
import com.zenberel.delivery.ui.taking.flow.TakingFlowFragment
import com.zenberel.delivery.ui.taking.home.TakingHomeFragment
import com.zenberel.delivery.ui.timeslots.flow.TimeslotsFlowFragment
import com.zenberel.delivery.ui.timeslots.TimeslotsPath
import io.reactivex.plugins.RxJavaPlugins
import java.time.OffsetDateTime
import java.util.concurrent.CopyOnWriteArrayList
import my.delivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import screens.ClassServer
import screens.Screens
import screens.descendants

/**
 * The main screen shows the courier's tabs, a tapped tab opens its flow (the available orders' page, first
 * opened on a shown Main, offers the booking and the map's switch once online, nothing failing off the main thread),
 * and the working switch
 * takes the courier online on the server; without background location the switch sends nothing, and far outside the
 * courier's zone the server refuses it with the out-of-zone message. With the server's order filters on, the
 * orders' filter button opens the courier's filters from the server, and a filter turned on and saved is stored
 * there, the first save showing the onboarding. The available orders on a map. The tab bar, drawn
 * over the tabs, leaves the tab's screen visible.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class MainFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer { data ->
            data.getAsJsonObject("config").addProperty("is_order_filters_logic_enabled", true)
            data.getAsJsonArray("client_config").add(JsonParser.parseString("""{"key": "is_available_orders_map_enabled", "value": "true"}"""))
        }
        private val server get() = classServer.server
    }

    @Before
    fun signIn() {
        Screens.signIn(server)
        val locations = Screens.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @After
    fun goOffline() {
        RxJavaPlugins.setErrorHandler(null)
        // Each test starts with the seeded courier offline.
        if (workingOnServer()) Screens.app.getCourierProvider().changeWorkingStateRequest(false, null, null).blockingGet()
    }

    @Test
    fun tabsOpenTheirFlowsAndTheSwitchTakesTheCourierOnline() {
        // What a subscription does not handle (a view touched off the main thread) reaches Rx's handler: a device ends the app.
        val errors = CopyOnWriteArrayList<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        Screens.loadConfigs()
        shadowOf(Screens.app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        )
        // Opened on the slots (as their link opens it), Main is shown when the orders' page first opens.
        val main = Screens.start<MainActivity>(MainActivity.buildIntent(Screens.app, MainPath.Timeslots(TimeslotsPath.Root)))
        assertTrue(shownTab(main) is TimeslotsFlowFragment)

        Screens.click(main, "Tab orders")
        assertTrue(shownTab(main) is TakingFlowFragment)
        // Offline, the page offers neither the booking nor the switch to the map.
        assertFalse(Screens.texts(main).toString(), "Single tap booking build route btn" in Screens.texts(main))
        assertFalse(main.requireViewById<View>(R.id.stateButton).isShown)

        Screens.click(main, "Tab status")
        Thread.sleep(500)
        Screens.pump()
        assertTrue(workingOnServer())
        // Online, it offers both (the map being on).
        assertTrue(Screens.texts(main).toString(), "Single tap booking build route btn" in Screens.texts(main))
        assertTrue(main.requireViewById<View>(R.id.stateButton).isShown)
        assertEquals(emptyList<Throwable>(), errors.toList())
    }

    @Test
    fun theOrdersFilterButtonOpensTheCouriersFilters() {
        Screens.loadConfigs()
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        val button = main.requireViewById<View>(R.id.filtersButton)
        assertTrue(button.isShown)

        button.performClick()
        Screens.pump()

        val filters = Screens.fragments(main).filterIsInstance<OrderFiltersSelectionFragment>().single()
        Screens.pumpUntil { "Orders on foot" in Screens.texts(filters.requireView()) }
        assertTrue(Screens.texts(filters.requireView()).toString(), Screens.texts(filters.requireView()).containsAll(listOf("Orders on foot", "Buyout up to")))

        // The courier turns a filter on and saves: the server stores it, and the first save shows the onboarding.
        Screens.click(filters.requireView(), "Orders on foot")
        Screens.click(filters.requireView(), main.getString(R.string.courier_order_filters_save_button))
        // The sheet slides away under the onboarding.
        Screens.pump()
        Screens.pumpUntil { main.getString(R.string.courier_order_filters_guide_title) in Screens.texts(filters.requireView()) }
        assertTrue(Screens.record(server, "order_filters", "id", "1").get("is_applied").asBoolean)
        assertTrue(Screens.texts(filters.requireView()).toString(), Screens.texts(filters.requireView()).containsAll(listOf(
            main.getString(R.string.courier_order_filters_guide_title), main.getString(R.string.courier_order_filters_action_button))))
    }

    /** A buyout amount with a decimal part is kept as it is typed, on the screen and on the server. */
    @Test
    fun aBuyoutAmountIsTakenAsItIsTyped() {
        Screens.loadConfigs()
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        main.requireViewById<View>(R.id.filtersButton).performClick()
        Screens.pump()
        val filters = Screens.fragments(main).filterIsInstance<OrderFiltersSelectionFragment>().single().requireView()
        Screens.pumpUntil { "Buyout up to" in Screens.texts(filters) }

        // The seed's applied buyout filter: a tap turns it off, a second opens its editor; the courier deletes the
        // amount there and types another.
        Screens.click(filters, "Buyout up to")
        Screens.click(filters, "Buyout up to")
        val field = filters.requireViewById<View>(R.id.buyoutAmountContainer).requireViewById<EditText>(R.id.buyoutEditText)
        field.onCreateInputConnection(EditorInfo())!!.deleteSurroundingText(field.length(), 0)
        Screens.type(field, "18.75")
        assertTrue(Screens.texts(filters).toString(), "18.75" in Screens.texts(filters))

        Screens.click(filters, main.getString(R.string.done))
        assertTrue(Screens.texts(filters).toString(), "RM18.75" in Screens.texts(filters))
        Screens.click(filters, main.getString(R.string.courier_order_filters_save_button))
        assertTrue(Screens.pumpUntil { Screens.record(server, "order_filters", "id", "2").get("value").asString == "18.75" })
    }

    /**
     * A working courier turns the available orders to the map, which fills the page, its buttons apart, taps an
     * order's marker (the refresh-map button closes its card, a new tap opens it again) and takes the order that the card
     * shows (on a phone of common height: the default window's map is lower than its top controls, the refresh-map
     * button and the card's two buttons together), drawn as a device draws (a marker takes a tap where its image lies).
     */
    @Test
    @Config(qualifiers = "h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAvailableOrdersOpenOnAMapThatFillsThePage() {
        server.state().fixedNow = OffsetDateTime.parse("2026-12-16T10:00:00Z")
        Screens.record(server, "couriers", "id", "501").addProperty("working", true)
        Screens.app.getCourierProvider().update().blockingAwait()
        Screens.loadConfigs()
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        val toggle = main.requireViewById<View>(R.id.stateButton)
        assertTrue(Screens.pumpUntil { toggle.isShown })

        toggle.performClick()
        Screens.pump()

        val map = Screens.fragments(main).filterIsInstance<AvailableOrdersMapFragment>().single().requireView()
        assertTrue(Screens.texts(main).toString(), map.isShown)
        val page = Screens.fragments(main).filterIsInstance<TakingHomeFragment>().single().requireView().requireViewById<View>(R.id.pager)
        assertTrue("${map.height} of ${page.height}", map.height > page.height / 2)

        // Order 1002's marker stands at its first point (over 1001's, close by at this zoom): the card shows its row.
        val osm = descendants(map).filterIsInstance<MapView>().single()
        fun markers() = osm.overlays.filterIsInstance<Marker>().map { it.position.latitude }.sorted()
        val overview = markers()
        fun tapMarker() {
            val marker = osm.overlays.filterIsInstance<Marker>().single { it.position.latitude == 55.76 }
            // The courier moves the map to it (the device's last place may lie far away).
            osm.controller.setCenter(marker.position)
            Screens.pump()
            // The screen draws its frame (a marker learns where its image lies as it draws).
            osm.draw(Canvas(Bitmap.createBitmap(osm.width, osm.height, Bitmap.Config.ARGB_8888)))
            val at = osm.projection.toPixels(marker.position, null)
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                osm.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, at.x.toFloat(), at.y - 8f, 0))
            }
            Screens.pump()
        }
        tapMarker()
        val card = main.requireViewById<View>(R.id.orderView)
        assertTrue(Screens.texts(main).toString(), card.isShown)
        assertTrue(Screens.texts(card).toString(), Screens.texts(card).containsAll(listOf("1002", "Documents", "Open order", "Accept")))

        // The refresh-map button brings the overview back and closes the card; the marker opens it again.
        main.requireViewById<View>(R.id.closeButton).performClick()
        Screens.pump()
        assertFalse(Screens.texts(main).toString(), Screens.texts(main).any { it == "Open order" || it == "Accept" })
        tapMarker()
        // The map takes a tap as a single one once the time of a double tap has passed.
        assertTrue(Screens.pumpUntil { card.isShown })
        assertTrue(Screens.texts(card).toString(), Screens.texts(card).containsAll(listOf("1002", "Open order", "Accept")))

        Screens.click(card, "Accept")
        assertTrue(Screens.pumpUntil { Screens.record(server, "orders", "order_id", "1002").get("status").asString == "active" })
        // Once taken, the map returns to its overview: the card closes and the other orders' markers are back.
        assertTrue(Screens.pumpUntil { markers() == overview - 55.76 })
        assertFalse(Screens.texts(main).toString(), Screens.texts(main).any { it == "Open order" || it == "Accept" })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTabBarLeavesTheTabsScreenVisible() {
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        val bar = main.requireViewById<View>(R.id.composeView)
        val drawn = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }

        assertEquals(0, Color.alpha(drawn.getPixel(bar.width / 2, bar.height / 2)))
        assertNotEquals(0, Color.alpha(drawn.getPixel(bar.width / 2, bar.height - 4)))
    }

    @Test
    fun withoutBackgroundLocationTheSwitchSendsNothing() {
        shadowOf(Screens.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        val dialogs = ShadowDialog.getShownDialogs().size

        Screens.click(main, "Tab status")

        assertFalse(workingOnServer())
        // Instead, the courier is asked for the location permission.
        assertTrue(ShadowDialog.getShownDialogs().size > dialogs)
        val asked = Screens.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(asked.toString(), "Permissions background location rationale title" in asked)
    }

    @Test
    fun goingOnlineFarOutsideTheZoneShowsTheOutOfZoneMessage() {
        shadowOf(Screens.app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        )
        // The device's last fix: Saint Petersburg, far outside the courier's Moscow zone.
        shadowOf(Screens.app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 59.9343
            longitude = 30.3351
            accuracy = 5f
            time = System.currentTimeMillis()
        })
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        // Android runs the tracking service that the app starts; Robolectric leaves that to the test.
        val tracking = generateSequence { shadowOf(Screens.app).nextStartedService }
            .first { it.component?.className == LocationTrackingService::class.java.name }
        Robolectric.buildService(LocationTrackingService::class.java, tracking).create().startCommand(0, 1)

        Screens.click(main, "Tab status")

        val message = Screens.app.getString(R.string.contract_is_working_error_out_of_zone)
        assertTrue(Screens.pumpUntil { ShadowDialog.getShownDialogs().any { it.isShowing && message in Screens.texts(it.window!!.decorView) } })
        assertFalse(workingOnServer())
    }

    /** The courier as the server has it now. */
    private fun workingOnServer(): Boolean {
        val courier = Screens.app.getCourierProvider()
        courier.update().blockingAwait()
        return courier.getCourier()!!.isWorking
    }

    private fun shownTab(activity: MainActivity): Fragment {
        val main = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        return main.childFragmentManager.fragments.single { it.isVisible }
    }
}
