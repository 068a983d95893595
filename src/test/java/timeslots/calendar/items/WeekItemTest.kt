/*
 * Builds one WeekItem by hand from a calendar with three filled days and checks the seven cells it
 * derives. Times are pinned by UtcRegions, so a slot sent as 08:00Z reads as 08:00, and
 * NameStrings turns each string into its resource name, so cell titles are compared against names
 * such as timeslots_calendar_add_timeslot rather than translated text.
 */
package timeslots.calendar.items

import android.app.Application
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendar
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotDay
import contracts.ContractId
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal
import java.util.Locale
import my.delivery.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.region.local.Region
import ru.mibetec.model.shared.contracts.ContractConfirmationState
import ru.mibetec.model.shared.contracts.ContractStatus
import ru.mibetec.model.shared.contracts.ContractSummary
import ru.mibetec.model.shared.timeslots.TimeSlotId
import timeslot.TimeslotSlot

/**
 * One week of the timeslots calendar. Each of the seven cells shows the day's shifts
 * (an active booking, a completed contract), the "add" title when slots are free, or the empty
 * message for a future or a past day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeekItemTest {

    /**
     * The week's first day, cell 0; the calendar's range runs from it for seven days.
     */
    private val monday = LocalDate(2026, 12, 14)
    /**
     * Today is the third cell (index 2): cells before it are judged as past days, cells after it
     * as future ones.
     */
    private val today = LocalDate(2026, 12, 16)

    @Test
    fun weekCellsFollowTheCalendarDays() {
        // Slot 4000 is the one the active contract 7001 books, so it is the shift expected in
        // today's cell.
        val bookedSlot = slot(4000, "2026-12-16T08:00:00Z", "2026-12-16T20:00:00Z")
        // Slot 4001 is covered only by the cancelled contract 7002 with zero payment, so today's
        // cell is expected to leave it out and show a single event.
        val cancelledSlot = slot(4001, "2026-12-16T21:00:00Z", "2026-12-16T22:00:00Z")
        // Only Monday, today and tomorrow have entries; Tuesday, Friday and the weekend are absent
        // and must still get cells.
        val calendar = TimeSlotCalendar(
            since = monday,
            until = monday.plusDays(6),
            days = mapOf(
                monday to TimeSlotDay(
                    date = monday,
                    contracts = listOf(contract(7000, 3999, "2026-12-14T09:00:00Z", "2026-12-14T12:00:00Z", ContractStatus.COMPLETED, "1500")),
                ),
                today to TimeSlotDay(
                    date = today,
                    bookedTimeSlots = listOf(bookedSlot, cancelledSlot),
                    contracts = listOf(
                        contract(7001, 4000, "2026-12-16T08:00:00Z", "2026-12-16T20:00:00Z", ContractStatus.ACTIVE, "0"),
                        // Cancelled without pay or orders: neither a booking nor a past shift.
                        contract(7002, 4001, "2026-12-16T21:00:00Z", "2026-12-16T22:00:00Z", ContractStatus.CANCELED, "0"),
                    ),
                ),
                today.plusDays(1) to TimeSlotDay(date = today.plusDays(1), availableTimeSlotsCount = 2),
            ),
        )

        // Locale.US formats the 1500 payment with a comma, which the money assertion below looks
        // for.
        val week = WeekItem(monday, today, calendar, CurrencyFormatUtils(Locale.US), NameStrings, UtcRegions)

        assertEquals(monday, week.weekStart)
        assertEquals((0..6).map { monday.plusDays(it) }, week.days.map { it.day })

        val completed = week.days[0] as CalendarDay.DayWithScheduledEvents
        assertEquals(LocalTime(9, 0), completed.events.single().start)
        assertTrue(completed.events.single().money.contains("1,500"))

        val booked = week.days[2] as CalendarDay.DayWithScheduledEvents
        assertEquals(listOf(LocalTime(8, 0)), booked.events.map { it.start })
        assertEquals(LocalTime(20, 0), booked.events.single().end)

        // Tuesday is before today and has no entry, so it gets the past-day message.
        assertEquals(
            CalendarDay.DayWithoutEvents(monday.plusDays(1), "timeslots_calendar_no_past_timeslots"),
            week.days[1],
        )
        // Thursday has two free slots and no bookings, so it offers the add title.
        assertEquals(
            CalendarDay.DayWithPossibleEvents(today.plusDays(1), "timeslots_calendar_add_timeslot"),
            week.days[3],
        )
        // Friday is after today with no entry, so it gets the no-available message.
        assertEquals(
            CalendarDay.DayWithoutEvents(today.plusDays(2), "timeslots_calendar_no_available_timeslots"),
            week.days[4],
        )
        // The view type is the week layout's id.
        assertEquals(R.id.week_view_item, week.getViewType())
    }

    private fun slot(id: Long, since: String, until: String) = TimeslotSlot(
        timeSlotId = TimeSlotId(id),
        since = DateTime(since),
        until = DateTime(until),
        tagCodes = emptyList(),
        transportType = null,
        approximateAmount = BigDecimal.ZERO,
        approximateCurrency = null,
        fixAmount = BigDecimal("2500"),
        perMinuteAmount = BigDecimal.ZERO,
    )

    /**
     * Every contract has no orders and needs no confirmation, so only status, payment and times
     * set the cell.
     */
    private fun contract(id: Long, slotId: Long, since: String, until: String, status: ContractStatus, payment: String) =
        ContractSummary(
            id = ContractId(id),
            timeSlotId = TimeSlotId(slotId),
            since = DateTime(since),
            until = DateTime(until),
            status = status,
            payment = BigDecimal(payment),
            completedOrdersCount = 0,
            start = null,
            finish = null,
            confirmationState = ContractConfirmationState.NOT_REQUIRED,
        )

    /** Shows every calendar time in UTC. */
    private object UtcRegions : RegionProviderContract {
        override fun getTimeZone(): DateTimeZone = DateTimeZone.UTC
        override fun release() = Unit
        // Streams that never emit, so nothing reaches the week through region updates.
        override fun observeRegions(): Observable<List<Region>> = Observable.never()
        override fun getRegions(): List<Region> = emptyList()
        override fun fetchRegions(): Single<List<Region>> = Single.never()
        override fun fetchRegionsIfNeeded(): Single<List<Region>> = Single.never()
        override fun getRegionById(id: Int): Region? = null
        // Throws, so the test fails if the week asks for the current region instead of the time
        // zone.
        override fun getCurrentRegion(): Region = error("no region in this test")
        override fun changeRegion(newRegion: Region): Completable = Completable.never()
    }

    /** Gives each string as its resource name. */
    private object NameStrings : Strings {
        private val app get() = RuntimeEnvironment.getApplication()
        override fun getTranslation(translationName: String): String? = null
        /**
         * Returns the entry name only, without package or type prefix.
         */
        override fun getString(id: Int): String = app.resources.getResourceEntryName(id)
        /**
         * Arguments are dropped, so formatted and plural strings also come out as the bare name;
         * plural forms use res1 whatever the count.
         */
        override fun getFormattedString(id: Int, vararg args: Any?): String = getString(id)
        override fun formatPairs(id: Int, vararg args: Pair<String, CharSequence>): String = getString(id)
        override fun getStringOrDefault(key: String, fallback: Int): String = getString(fallback)
        override fun formatQuantity(count: Int, res1: Int, res24: Int, res50: Int): String = getString(res1)
        override fun getPluralString(count: Int, res1: Int, res24: Int, res50: Int): String = getString(res1)
        override fun formatNamed(id: Int, namedArguments: Map<String, CharSequence>): String = getString(id)
    }
}
