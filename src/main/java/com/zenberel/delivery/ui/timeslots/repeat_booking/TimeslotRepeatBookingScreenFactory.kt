package com.zenberel.delivery.ui.timeslots.repeat_booking

import ru.mibetec.base.ui.base.Screen2
import org.joda.time.LocalDate

/**
 * The presenter passes the booking's start date when opening the day screen.
 */
interface TimeslotRepeatBookingScreenFactory {
    fun createDayScreen(date: LocalDate): Screen2
}
