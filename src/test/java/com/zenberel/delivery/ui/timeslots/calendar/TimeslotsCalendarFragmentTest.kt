package com.zenberel.delivery.ui.timeslots.calendar

import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListFragment
import java.time.OffsetDateTime
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.ClassServer
import screens.Screens

/** Jobs 49 and 50: the Slots tab shows the courier's calendar from the server, and a tapped day opens its slots. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class TimeslotsCalendarFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    @Test
    fun theSlotsTabShowsTheSeedsDaysAndADayOpensItsSlots() {
        server.state().fixedNow = OffsetDateTime.parse("2026-12-16T07:00:00Z")
        Screens.signIn(server)
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        Screens.click(main, "Tab slots")

        // Each day's cell: its date, then the courier's shifts in the region's time (Moscow).
        assertTrue(Screens.pumpUntil { Screens.texts(main).any { it.contains(" 16\n11:00 - 23:00") } })
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).any { it.contains(" 17\n12:00 - 16:00") })

        Screens.click(main, Screens.texts(main).first { it.contains(" 16\n") })
        val day = Screens.fragments(main).filterIsInstance<TimeslotsListFragment>().single().requireView()
        // The day list counts the slots that the server offers for the day.
        assertTrue(Screens.texts(day).toString(), Screens.texts(day).any { it.contains("count 2 ") })
    }
}
