package com.zenberel.delivery.ui.contract.add_contract_point

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.location.LocationTrackingService
import com.zenberel.delivery.ui.camera.CameraActivity
import com.zenberel.delivery.ui.contract.details.RouteDetailsFragment
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.utils.SelectImageUtils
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import ru.mibetec.ui.address_selection.SelectAddressFragment
import screens.ClassServer
import screens.Screens

/**
 * On a route where the courier adds the points, "add address" in the route details leads through
 * the address search (opened on the courier's resolved location), the server's check and the photo to a point the server adds to the contract; an
 * address away from where the courier stands is refused before the photo. An arrival at the route's
 * start point reported from far away is refused, and the route details say why.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class AddContractPointFlowFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer { data ->
            data.getAsJsonArray("couriers")[0].asJsonObject.addProperty("is_route_exists", true)
            // Today's contract is one where the courier adds the route's points.
            val extras = JsonObject().apply { addProperty("timeslot_mode", "adding_points_by_courier") }
            // The courier is to come back to the start point (the Center hub) and report arriving there.
            extras.addProperty("is_return_to_start_point_supposed", true)
            extras.add("start_point_arrival_info", JsonParser.parseString(
                """{"address": "Center hub", "lat": 55.7575, "lon": 37.613, "has_courier_returned": false, "expected_arrival_datetime": "2026-12-16T12:00:00Z"}"""
            ))
            data.getAsJsonArray("contracts")[0].asJsonObject.add("_extras", extras)
        }
        private val server get() = classServer.server
    }

    @Before
    fun signIn() {
        // Today's contract is running.
        server.state().fixedNow = OffsetDateTime.parse("2026-12-16T10:00:00Z")
        Screens.signIn(server)
        shadowOf(Screens.app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        courierStandsAt(55.7575, 37.613)
    }

    /** The app tracks the courier (its tracking service runs) and the device reports where they stand. */
    private fun courierStandsAt(latitude: Double, longitude: Double) {
        val locations = Screens.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        Robolectric.buildService(LocationTrackingService::class.java, Intent("LOCATION_SERVICE_START_TRACKING")).create().startCommand(0, 1)
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 10f
            time = System.currentTimeMillis()
        })
        Screens.pump(2)
    }

    @Test
    fun theCourierPicksTheAddressTakesThePhotoAndThePointIsAdded() {
        val main = openAddPoint()
        // The address step opens on where the courier stands, resolved by the server.
        val select = Screens.fragments(main).filterIsInstance<SelectAddressFragment>().single().requireView()
        val query = select.findViewById<EditText>(R.id.select_address_query)!!
        assertTrue(query.text.toString(), Screens.pumpUntil { query.text.toString() == "Moscow, Tverskaya st, 1" })

        pickAddress(main, "Tverskaya st, 1")
        val step = addPointStep(main)
        Screens.click(step, "Contract add address confirm button")
        takePhoto(main)

        assertTrue(Screens.pumpUntil { Screens.texts(step).contains("Contract add address point added") })
        assertTrue(pointsOnServer().any { it.asJsonObject["address"].asString == "Tverskaya st, 1" })
    }

    @Test
    fun anAddressAwayFromTheCourierIsRefusedBeforeThePhoto() {
        val main = openAddPoint()

        pickAddress(main, "Arbat st, 10")

        val step = addPointStep(main)
        assertTrue(Screens.texts(step).toString(), "Contract add address address too far" in Screens.texts(step))
        assertTrue(pointsOnServer().none { it.asJsonObject["address"].asString.contains("Arbat") })
    }

    @Test
    fun anArrivalAtTheStartPointFromFarAwaySaysSo() {
        courierStandsAt(55.7522, 37.5927)
        val details = routeDetailsAtTheirEnd(Screens.start(MainActivity.createIntent(Screens.app)))

        Screens.click(details, "Center hub")
        Screens.click(details, "Arrive button")

        // The answer shows in the sheet that the start point opened over the dimmed route.
        val sheet = details.requireViewById<View>(R.id.panel)
        assertTrue(Screens.texts(sheet).toString(), "Checkin failed too far message" in Screens.texts(sheet))
        assertFalse(contract().has("arrived_to_start_point_datetime"))
    }

    /** The step's class is internal to the app. */
    private fun addPointStep(main: MainActivity): View =
        Screens.fragments(main).single { it.javaClass.simpleName == "AddContractPointFragment" }.requireView()

    /** The points the courier added to today's contract, as the server keeps them. */
    private fun pointsOnServer(): JsonArray = contract().getAsJsonArray("_points") ?: JsonArray()

    /** Today's contract as the server keeps it. */
    private fun contract(): JsonObject {
        val list = server.state().javaClass.getDeclaredMethod("list", String::class.java).apply { isAccessible = true }
        return (list.invoke(server.state(), "contracts") as JsonArray)[0].asJsonObject
    }

    /** The route tab's details offer the prompt at the end of the list. */
    private fun openAddPoint(): MainActivity {
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        Screens.click(routeDetailsAtTheirEnd(main), "Contract add address")
        return main
    }

    /** The route tab's details scrolled to the end of their list. */
    private fun routeDetailsAtTheirEnd(main: MainActivity): View {
        val details = Screens.fragments(main).filterIsInstance<RouteDetailsFragment>().single()
        val list = details.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Screens.pump(3)
        return details.requireView()
    }

    private fun pickAddress(main: MainActivity, text: String) {
        val select = Screens.fragments(main).filterIsInstance<SelectAddressFragment>().single().requireView()
        select.findViewById<EditText>(R.id.select_address_query)!!.setText(text)
        Thread.sleep(400)
        Screens.pump()
        Screens.click(select, text)
        select.findViewById<View>(R.id.select_address_confirm)!!.performClick()
        Screens.pump()
    }

    /** Plays the camera: the photo is left where the app reads it and the camera screen answers OK. */
    private fun takePhoto(main: MainActivity) {
        val camera = shadowOf(main).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, camera.intent.component!!.className)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        SelectImageUtils.getTempFile(main).outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        repeat(20) {
            Thread.sleep(100)
            Screens.pump(1)
        }
    }
}
