/*
 * Abstracts creating the navigation screens reached from the timeslot list: a list for a date, or
 * one timeslot's details.
 */
package com.zenberel.delivery.ui.timeslots.list

import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArgs
import com.github.terrakok.cicerone.Screen
import org.joda.time.LocalDate

interface TimeslotsListScreenFactory {
    fun createListScreen(date: LocalDate): Screen
    fun createDetailsScreen(arg: TimeslotDetailsArgs): Screen
}
