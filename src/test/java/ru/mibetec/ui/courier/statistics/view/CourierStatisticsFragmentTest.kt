/*
 * Runs the courier statistics screen inside MainActivity against the class's shared server. The
 * screen is reached through the profile tab and its statistics entry, by their labels. Each test
 * pins the server's clock before sign-in, so the days and week in the graph are fixed.
 * totalEarnings reads the value shown right after the total earnings title in the screen's text
 * order. The retry test first makes the server fail by breaking a completed order's time, then
 * repairs the time and retries.
 */
package ru.mibetec.ui.courier.statistics.view

import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.ClassServer
import screens.Screens

/**
 * The profile's statistics link shows today's earnings with the days before it in the graph; the week
 * holds yesterday's completed order (the seed's, 280 on 2026-12-15).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class CourierStatisticsFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Test
    fun statisticsShowTheDayAndTheWeekFromTheServer() {
        // Pinned before sign-in, so every request from this test sees the same moment.
        server.state().fixedNow = java.time.OffsetDateTime.parse("2026-12-16T12:00:00Z")
        Screens.signIn(server)
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        Screens.click(main, "Tab profile")

        Screens.click(main, "Profile sections statistics")
        // Today has no order yet; the graph's columns are yesterday (Selasa 15) and today (Rabu 16).
        assertEquals("RM0", totalEarnings(main))
        // containsAll ignores order, so this only checks that both columns' labels are present.
        assertTrue(Screens.texts(main).containsAll(listOf("Sel", "15", "Rab", "16")))

        Screens.click(main, "Period week")
        // The week total includes the seeded completed order.
        assertEquals("RM280", totalEarnings(main))
        assertTrue(Screens.texts(main).contains("Disember 14-20"))
    }

    @Test
    fun retryAfterAFailedLoadShowsTheStatistics() {
        server.state().fixedNow = java.time.OffsetDateTime.parse("2026-12-16T12:00:00Z")
        // The server fails the statistics while the completed order's time is unreadable.
        val order = Screens.record(server, "orders", "order_id", "1004")
        // The record is changed in place, so the server reads text it cannot parse as a time and
        // fails the statistics request.
        order.addProperty("_completed_datetime", "unreadable")
        Screens.signIn(server)
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        Screens.click(main, "Tab profile")
        Screens.click(main, "Profile sections statistics")
        // Retry appears only after the failed load; pumpUntil waits for it.
        assertTrue(Screens.pumpUntil { Screens.texts(main).contains("Retry") })

        // Restoring a readable time lets the retried request succeed.
        order.addProperty("_completed_datetime", "2026-12-15T10:00:00Z")
        Screens.click(main, "Retry")
        assertTrue(Screens.pumpUntil { Screens.texts(main).contains("Period total earnings title") })
        // Today's total stays zero because the restored completion time lies on the previous day.
        assertEquals("RM0", totalEarnings(main))
    }

    private fun totalEarnings(main: MainActivity): String {
        // The screen's texts in order; the amount is the entry right after the title.
        val texts = Screens.texts(main)
        // If the title is missing, indexOf gives -1, and this reads the first text instead.
        return texts[texts.indexOf("Period total earnings title") + 1]
    }
}
