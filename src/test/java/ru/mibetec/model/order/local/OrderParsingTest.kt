/*
 * Parses the first order from the server's data file into Order and checks its id, its type, and
 * its points in order.
 */
package ru.mibetec.model.order.local

import java.io.File
import org.joda.time.DateTime
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import android.app.Application
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderParsingTest {

    /** The first order of the stand-in server's data, as GET "order" sends it. */
    private fun stubOrder(): JSONObject =
        JSONObject(File("stubs/stubserver/stub-data.json").readText()).getJSONArray("orders").getJSONObject(0)

    @Test
    fun serverOrderJsonBecomesAnOrderWithItsPoints() {
        // The second argument is the time handed to Order, here the current time.
        val order = Order(stubOrder(), DateTime.now())
        assertEquals("1001", order.id)
        assertEquals(Order.Type.AVAILABLE, order.type)
        // Points keep the order they have in the file, so the first entry is the start point.
        assertEquals(listOf("2001", "2002"), order.addresses.map { it.id })
        val start = order.addresses[0]
        // Coordinates are doubles, so they are compared within 1e-9.
        assertEquals(55.7575, start.lat, 1e-9)
        assertEquals(37.613, start.lon, 1e-9)
        assertFalse(start.isFinished)
    }

    @Test
    fun orderWithoutPointsIsRejected() {
        // Replaces the points of the parsed order with an empty array. Order must reject that with
        // IllegalArgumentException.
        val json = stubOrder().put("points", org.json.JSONArray())
        val error = runCatching { Order(json, DateTime.now()) }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException)
    }
}
