/*
 * Models one calendar cell as one of three variants that share a day: no events with a message,
 * scheduled events, or an open day with an add-button title.
 */
package timeslots.calendar.items

import com.zenberel.delivery.ui.timeslots.calendar.views.EventView
import org.joda.time.LocalDate

sealed class CalendarDay {

    abstract val day: LocalDate

    data class DayWithoutEvents(
        override val day: LocalDate,
        val emptyMessage: String,
    ) : CalendarDay()

    data class DayWithScheduledEvents(
        override val day: LocalDate,
        val events: List<EventView.Event>,
    ) : CalendarDay()

    data class DayWithPossibleEvents(
        override val day: LocalDate,
        val addButtonTitle: String,
    ) : CalendarDay()
}
