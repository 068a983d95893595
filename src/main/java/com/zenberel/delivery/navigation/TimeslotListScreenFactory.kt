/*
 * Answers the repeat-booking flow's request for a day screen by building the timeslots list for
 * the given Joda LocalDate.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.timeslots.list.TimeslotsListScreen
import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingScreenFactory
import org.joda.time.LocalDate

class TimeslotListScreenFactory : TimeslotRepeatBookingScreenFactory {
    override fun createDayScreen(date: LocalDate): TimeslotsListScreen {
        return TimeslotsListScreen(date)
    }
}
