package com.zenberel.delivery.ui.contract.add_contract_point

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import java.io.File
import java.io.StringReader
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import screens.Screens
import settings.AppSettings
import stubserver.StubServer

/**
 * Job 48: ...
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class AddContractPointFlowFragmentTest {

    companion object {
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            val data = JsonParser.parseString(File("stubs/stubserver/stub-data.json").readText()).asJsonObject
            data.getAsJsonArray("couriers")[0].asJsonObject.addProperty("is_route_exists", true)
            // Today's contract is one where the courier adds the route's points.
            val extras = JsonObject().apply { addProperty("timeslot_mode", "adding_points_by_courier") }
            data.getAsJsonArray("contracts")[0].asJsonObject.add("_extras", extras)
            server = StubServer.start(0, StringReader(data.toString()))
            AppSettings.baseUrl = server.baseUrl()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            AppSettings.baseUrl = null
            server.stop()
        }
    }

    @Before
    fun signIn() {
        Screens.signIn(server)
        shadowOf(Screens.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val locations = Screens.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.7575
            longitude = 37.6
            accuracy = 10f
            time = System.currentTimeMillis()
        })
    }

    @Test
    fun explore() {
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        println(Screens.fragments(main).map { it.javaClass.simpleName + ":" + it.isVisible })
        println(Screens.texts(main))
        val details = Screens.fragments(main).filterIsInstance<com.zenberel.delivery.ui.contract.details.RouteDetailsFragment>().single()
        fun rv(v: android.view.View): androidx.recyclerview.widget.RecyclerView? = v as? androidx.recyclerview.widget.RecyclerView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rv(g.getChildAt(it)) } }
        val list = rv(details.requireView())!!
        println("items " + list.adapter!!.itemCount)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Screens.pump(3)
        println(Screens.texts(details.requireView()))
        val flow = Screens.fragments(main).filterIsInstance<com.zenberel.delivery.ui.contract.flow.RouteFlowFragment>().single()
        println("flow state " + flow.lifecycle.currentState)
        Screens.click(main, "Contract add address")
        Thread.sleep(500); Screens.pump()
        println(Screens.fragments(main).map { it.javaClass.simpleName + ":" + it.isVisible })
        println(ShadowDialog.getShownDialogs().map { Screens.texts(it.window!!.decorView) })
    }
}
