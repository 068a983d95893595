package com.zenberel.delivery.ui.timeslots.list

import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArgs
import j5.n_2
import org.joda.time.LocalDate

/**
 * List screens are built per date; details screens only from TimeslotDetailsArgs.
 */
interface TimeslotsListScreenFactory {
    fun createListScreen(date: LocalDate): n_2
    fun createDetailsScreen(arg: TimeslotDetailsArgs): n_2
}
