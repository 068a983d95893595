package com.zenberel.delivery.ui.orders

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.orders.imgallery.InvisibleMileGalleryActivity
import java.time.OffsetDateTime
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.model.order.local.InvisibleMileHint
import screens.ClassServer
import screens.Screens

/**
 * Order details. The screen opened from a list loads the order from the server and shows its title and
 * addresses, and tells the server that the courier has seen the new active order; an order the server does not
 * know is reported as not found, and the screen closes. A point's invisible-mile instructions show under it and open
 * its photo hints, which leave no image loader running once closed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class OrderDetailsActivityTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    private val app get() = RuntimeEnvironment.getApplication() as DApplication

    @Before
    fun signIn() {
        server.state().fixedNow = OffsetDateTime.parse("2026-12-16T08:00:00Z")
        app.appComponent.getSessionProvider().session = server.state().signIn()
        app.getCourierProvider().update().blockingAwait()
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setBackgroundDataSetting(true)
    }

    @Test
    fun activeOrderFromTheListShowsItsAddressesAndIsMarkedSeen() {
        assertFalse(OrderSteps.order(server, "1003").get("is_viewed_by_courier").asBoolean)

        val activity = Robolectric.buildActivity(OrderDetailsActivity::class.java,
            OrderDetailsActivity.createListIntent(app, "1003")).setup().get()

        val title = activity.requireViewById<TextView>(R.id.orderTitleView)
        Screens.waitUntil { title.text.isNotEmpty() }
        assertTrue(title.text.toString(), title.text.contains("1003"))
        Screens.waitUntil { Screens.texts(activity.requireViewById(R.id.pager)).containsAll(listOf("Petrovka st, 3", "Myasnitskaya st, 7")) }
        // The device is online (the host's network has the internet): no offline notice, once the refresh is done
        // (its spinner stands in the refresh button's place meanwhile).
        Screens.waitUntil { !activity.requireViewById<View>(R.id.refreshProgress).isShown }
        assertFalse(Screens.texts(activity).toString(), app.getString(R.string.no_internet) in Screens.texts(activity))
        Screens.waitUntil { OrderSteps.order(server, "1003").get("is_viewed_by_courier").asBoolean }

        // The map lies under the top bar and the panel; the panel dragged down leaves it in view with its button.
        val map = activity.requireViewById<View>(R.id.mapContainer)
        assertEquals(listOf(0, activity.requireViewById<View>(R.id.rootView).height), listOf(map.top, map.bottom))
        activity.requireViewById<BottomPanel>(R.id.bottomPanel).collapse(true)
        Screens.pump()
        assertTrue(Screens.texts(activity).toString(), activity.requireViewById<View>(R.id.myLocationButton).isShown)
    }

    @Test
    fun aPointsInvisibleMileInstructionsShowAndOpenItsPhotoHints() {
        OrderSteps.point(server, "2006").apply {
            addProperty("invisible_mile_navigation_instructions", "Through the arch, second door")
            add("invisible_mile_hints", JsonParser.parseString("""[{"invisible_mile_hint_id": 1, "invisible_mile_hint_photo_url": "${server.baseUrl()}arch.png"},
                {"invisible_mile_hint_id": 2, "invisible_mile_hint_photo_url": "${server.baseUrl()}door.png"}]"""))
        }
        val details = OrderSteps.open("1003")
        val pager = details.requireViewById<View>(R.id.pager)
        Screens.waitUntil { "Through the arch, second door" in Screens.texts(pager) }

        Screens.click(pager, "Through the arch, second door")
        val gallery = OrderSteps.started(details, InvisibleMileGalleryActivity::class.java)
        assertTrue(Screens.texts(gallery).contains("Myasnitskaya st, 7"))
        assertEquals(2, gallery.requireViewById<ViewPager>(R.id.viewPager).adapter!!.count)
    }

    @Test
    fun closedPhotoHintsLeaveNoImageLoaderRunning() {
        // The image loaders that run (each has a statistics thread of its own).
        fun loaders() = Thread.getAllStackTraces().keys.count { it.name == "Picasso-Stats" }
        val before = loaders()
        val hints = arrayListOf(InvisibleMileHint(1, "${server.baseUrl()}arch.png"), InvisibleMileHint(2, "${server.baseUrl()}door.png"))
        val gallery = Screens.launch<InvisibleMileGalleryActivity>(Intent(app, InvisibleMileGalleryActivity::class.java)
            .putExtra("title", "Myasnitskaya st, 7").putExtra("invisible_mile_hints", hints))
        // The server has no such photos: the first one offers to try again.
        Screens.waitUntil { app.getString(R.string.invisible_mile_photo_error) in Screens.texts(gallery.get()) }
        gallery.pause().stop().destroy()

        Screens.waitUntil { loaders() == before }
    }

    @Test
    fun orderTheServerDoesNotKnowIsReportedNotFoundAndTheScreenCloses() {
        val activity = Robolectric.buildActivity(OrderDetailsActivity::class.java,
            OrderDetailsActivity.createListIntent(app, "9999")).setup().get()

        Screens.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(Screens.texts(dialog.window!!.decorView).contains(app.getString(R.string.order_details_warning_not_found)))
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
