/*
 * Builds one week row of the timeslot calendar: the secondary constructor computes seven
 * CalendarDay cells from start through buildDays. For each day it merges booked slots that have an
 * active, uncompleted contract with contracts that are completed, or cancelled but paid or partly
 * done. These become events sorted by start time, with times converted to the region's time zone.
 * A day with no events becomes an add-slot prompt when slots remain and the day is not past;
 * otherwise it shows a no-slots or past-day message.
 */
package timeslots.calendar.items

import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendar
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotDay
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails
import com.zenberel.delivery.ui.timeslots.calendar.views.EventView
import java.math.BigDecimal
import my.delivery.R
import org.joda.time.LocalDate
import timeslot.payment.format.format
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.isPositive
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.shared.contracts.ContractStatus

data class WeekItem(
    val weekStart: LocalDate,
    val days: List<CalendarDay>,
) : ViewTypedAdapter() {

    /**
     * start is used exactly as given, so the caller decides which weekday opens the row; today
     * only separates past days from current and future ones.
     */
    constructor(
        start: LocalDate,
        today: LocalDate,
        calendar: TimeSlotCalendar,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: Strings,
        regionProviderContract: RegionProviderContract,
    ) : this(
        weekStart = start,
        days = buildDays(
            start,
            today,
            calendar,
            currencyFormatUtils,
            strings,
            regionProviderContract
        )
    )

    override fun getViewType(): Int =
        R.id.week_view_item

    companion object {

        private fun buildDays(
            start: LocalDate,
            today: LocalDate,
            calendar: TimeSlotCalendar,
            currencyFormatUtils: CurrencyFormatUtils,
            strings: Strings,
            regionProviderContract: RegionProviderContract,
        ): List<CalendarDay> {
            return buildList {
                // Runs the loop with regionProviderContract as receiver, and that is where the
                // timeZone() calls below are resolved.
                with(regionProviderContract) {
                    // 0..6 is inclusive, giving exactly seven days; for example, a Monday start
                    // yields Monday through the following Sunday.
                    for (dayNumber in 0..6) {
                        val day = start.plusDays(dayNumber)
                        // Dates missing from the calendar map fall back to a TimeSlotDay built
                        // from the date alone, so they go through the same classification as real
                        // days.
                        val dayData = calendar.days[day]
                            ?: TimeSlotDay(
                                date = day,
                            )

                        // A booked slot with no matching contract is dropped, because any() on an
                        // empty list is false. A slot that has both an ACTIVE and a COMPLETED
                        // contract is also dropped here, and its completed contract is shown
                        // through completedEvents instead.
                        val availableEvents = dayData.bookedTimeSlots
                            .filter { bts ->
                                val correspondingContract =
                                    dayData.contracts.filter { it.timeSlotId == bts.timeSlotId }
                                // Keep slots whose contract is active and not yet completed
                                correspondingContract.none { it.status == ContractStatus.COMPLETED } && correspondingContract.any { it.status == ContractStatus.ACTIVE }
                            }
                            .map { bts ->
                                EventView.Event(
                                    eventDate = day,
                                    start = bts.since.toDateTime(timeZone()).toLocalTime(),
                                    end = bts.until.toDateTime(timeZone()).toLocalTime(),
                                    money = TimeslotDetails.Payment.from(bts)
                                        .format(currencyFormatUtils, strings) ?: "",
                                )
                            }

                        // && binds tighter than ||, so this reads: COMPLETED, or CANCELED with a
                        // positive payment or at least one completed order. A cancelled contract
                        // with zero payment and zero completed orders is not shown.
                        val completedEvents = dayData.contracts
                            .filter { contract ->
                                contract.status == ContractStatus.COMPLETED
                                        || contract.status == ContractStatus.CANCELED && (contract.payment.isPositive()
                                        || contract.completedOrdersCount > 0)
                            }
                            .map { contract ->
                                EventView.Event(
                                    eventDate = day,
                                    start = contract.since.toDateTime(timeZone()).toLocalTime(),
                                    end = contract.until.toDateTime(timeZone()).toLocalTime(),
                                    money = contract.payment.takeIf(BigDecimal::isPositive)?.let {
                                        // Only a positive payment is formatted, and it is shown as
                                        // a final amount. A zero payment, such as a cancelled
                                        // contract kept only for its completed orders, gets an
                                        // empty string.
                                        TimeslotDetails.Payment.FinalAmount(it)
                                            .format(currencyFormatUtils, strings)
                                    } ?: "",
                                )
                            }

                        // Priority: any events give DayWithScheduledEvents sorted by start time.
                        // Otherwise, a day that is today or later with availableTimeSlotsCount
                        // above zero gives the add prompt. Any other day that is today or later
                        // gets the no-available message, and past days get the past message.
                        add(
                            availableEvents.plus(completedEvents)
                                .sortedBy { it.start }
                                .takeIf { it.isNotEmpty() }
                                ?.let { CalendarDay.DayWithScheduledEvents(day, it) }
                                ?: if (dayData.availableTimeSlotsCount > 0 && !day.isBefore(today)) {
                                    // Today is not before today, so the current day can still
                                    // offer to add a slot.
                                    CalendarDay.DayWithPossibleEvents(
                                        day,
                                        strings.getString(R.string.timeslots_calendar_add_timeslot)
                                    )
                                } else if (!day.isBefore(today)) {
                                    CalendarDay.DayWithoutEvents(
                                        day,
                                        strings.getString(R.string.timeslots_calendar_no_available_timeslots)
                                    )
                                } else {
                                    // Only past days without events reach here, whatever their
                                    // available slot count.
                                    CalendarDay.DayWithoutEvents(
                                        day,
                                        strings.getString(R.string.timeslots_calendar_no_past_timeslots)
                                    )
                                }
                        )
                    }
                }
            }
        }
    }
}
