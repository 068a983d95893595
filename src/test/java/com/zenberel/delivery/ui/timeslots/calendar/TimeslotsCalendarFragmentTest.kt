package com.zenberel.delivery.ui.timeslots.calendar

import android.view.View
import android.widget.NumberPicker
import com.google.gson.JsonArray
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.notifications.view.NotificationsFragment
import com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterFragment
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListFragment
import com.zenberel.delivery.ui.timeslots.taginfo.TimeslotsTagInfoFragment
import java.time.OffsetDateTime
import my.delivery.R
import org.joda.time.DateTimeZone
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import screens.ClassServer
import screens.Screens

/**
 * The Slots tab shows the courier's calendar from the server, a tapped day opens its slots, whose
 * filters narrow them to a tag and whose tag legend tells what the day's tags mean.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DApplication::class)
class TimeslotsCalendarFragmentTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer()
        private val server get() = classServer.server
    }

    /** Drawn as a device draws (Robolectric's legacy NumberPicker keeps displayed values to itself and shows the index). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSlotsTabShowsTheSeedsDaysAndADayOpensItsSlotsFiltersAndTagLegend() {
        server.state().fixedNow = OffsetDateTime.parse("2026-12-16T07:00:00Z")
        DateTimeZone.setDefault(DateTimeZone.UTC) // the device's zone; the seed's region is in UTC+3
        Screens.signIn(server)
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        Screens.record(server, "timeslots", "id", "4001").add("tag_codes", JsonArray().apply { add("morning") })
        Screens.record(server, "timeslots", "id", "4002").add("tag_codes", JsonArray().apply { add("evening") })
        Screens.click(main, "Tab slots")

        // Each day's cell: its date, then the courier's shifts in the region's time (Moscow).
        assertTrue(Screens.pumpUntil { Screens.texts(main).any { it.contains(" 16\n11:00 - 23:00") } })
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).any { it.contains(" 17\n12:00 - 16:00") })

        Screens.click(main, Screens.texts(main).first { it.contains(" 16\n") })
        val day = Screens.fragments(main).filterIsInstance<TimeslotsListFragment>().single().requireView()
        // The day list counts the slots that the server offers for the day.
        assertTrue(Screens.texts(day).toString(), Screens.texts(day).any { it.contains("count 2 ") })

        // The filters offer the day's tags; with the evening's ticked, the day keeps none of its morning slots.
        day.requireViewById<View>(R.id.editFiltersButton).performClick()
        Screens.pump()
        val filters = Screens.fragments(main).filterIsInstance<TimeslotsFilterFragment>().single().requireView()
        assertTrue(Screens.texts(filters).toString(), Screens.texts(filters).containsAll(listOf("Any time", "Morning", "Evening", "Reset")))
        Screens.click(filters, "Evening")
        Screens.click(filters, "Show 1 Shifts 1 nominative")
        val filtered = Screens.fragments(main).filterIsInstance<TimeslotsListFragment>().single().requireView()
        assertTrue(Screens.texts(filtered).toString(), Screens.texts(filtered).any { it.contains("count 0 ") } && "Evening" in Screens.texts(filtered))

        // The time wheels read the hours that Done writes into the field (the device's zone, UTC, is not the region's).
        filtered.requireViewById<View>(R.id.editFiltersButton).performClick()
        Screens.pump()
        val again = Screens.fragments(main).filterIsInstance<TimeslotsFilterFragment>().single().requireView()
        Screens.click(again, "Any time")
        again.requireViewById<NumberPicker>(R.id.sinceTimePicker).value = 16
        again.requireViewById<NumberPicker>(R.id.untilTimePicker).value = 23
        assertTrue(Screens.texts(again).toString(), Screens.texts(again).containsAll(listOf("16:00", "23:00")))
        Screens.click(again, "Done")
        assertTrue(Screens.texts(again).toString(), "16:00 - 23:00" in Screens.texts(again))

        // The tag legend says what each of the day's tags means.
        again.requireViewById<View>(R.id.tagInfoButton).performClick()
        Screens.pump()
        val legend = Screens.fragments(main).filterIsInstance<TimeslotsTagInfoFragment>().single().requireView()
        // Each tag's name, then its meaning.
        assertTrue(Screens.texts(legend).toString(), java.util.Collections.indexOfSubList(Screens.texts(legend),
            listOf("Morning", "Slots before noon", "Evening", "Slots after 17:00")) >= 0)
    }

    /** The bell in the Slots tab's bar opens the courier's messages, as it does on the other tabs. */
    @Test
    fun theMessagesButtonOpensTheMessages() {
        server.state().fixedNow = OffsetDateTime.parse("2026-12-16T07:00:00Z")
        Screens.signIn(server)
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        Screens.click(main, "Tab slots")
        assertTrue(Screens.pumpUntil { Screens.fragments(main).any { it is TimeslotsCalendarFragment && it.isVisible } })

        Screens.fragments(main).filterIsInstance<TimeslotsCalendarFragment>().single()
            .requireView().requireViewById<View>(R.id.messagesButton).performClick()
        assertTrue(Screens.pumpUntil { Screens.fragments(main).any { it is NotificationsFragment } })
    }
}
