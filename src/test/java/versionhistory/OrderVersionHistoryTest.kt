/*
 * Builds one Order from the first order in the stub server's data file and checks, through
 * OrderVersionHistory, which recorded version is reported as newest and when none is reported.
 */
package versionhistory

import android.app.Application
import java.io.File
import org.joda.time.DateTime
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mibetec.model.order.local.Order

/** The active orders list marks an order whose recorded versions show that it changed while active. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderVersionHistoryTest {

    private val order = Order(
        JSONObject(File("stubs/stubserver/stub-data.json").readText()).getJSONArray("orders").getJSONObject(0),
        DateTime.now()
    )

    /**
     * Each version's minute equals its number, so version 3 is also the later one (10:03 against
     * 10:01).
     */
    private fun version(orderId: String, v: Int) = OrderVersionEntity(orderId, v, DateTime(2024, 1, 1, 10, v), order)

    @Test
    fun anOrderRecordedInTwoVersionsHasAnUpdateAndTheNewestIsGiven() {
        // Version 9 belongs to another id, so the expected 3 shows that versions of another order
        // are not taken.
        val history = OrderVersionHistory(listOf(version(order.id, 1), version(order.id, 3), version("other", 9)))
        assertEquals(3, history.getLatestVersion(order)!!.orderVersion)
        assertEquals(history.getLatestVersion(order), history.forOrder(order))
    }

    @Test
    fun oneRecordedVersionOrNoneIsNoUpdate() {
        // Two entries with the same version number still give null.
        assertNull(OrderVersionHistory(listOf(version(order.id, 1), version(order.id, 1))).getLatestVersion(order))
        assertNull(OrderVersionHistory(listOf(version("other", 1), version("other", 2))).getLatestVersion(order))
    }
}
