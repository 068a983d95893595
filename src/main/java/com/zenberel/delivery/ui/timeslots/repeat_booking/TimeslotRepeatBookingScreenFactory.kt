/*
 * Contract for building the navigation screen that shows a given day.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking

import com.github.terrakok.cicerone.Screen
import org.joda.time.LocalDate

interface TimeslotRepeatBookingScreenFactory {
    fun createDayScreen(date: LocalDate): Screen
}
