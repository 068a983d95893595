/*
 * Serves the timeslots list's navigation. It builds a details screen from TimeslotDetailsArgs and,
 * for a date, a filter screen.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArgs
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsScreen
import com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterScreen
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListScreenFactory
import org.joda.time.LocalDate

class TimeslotsListNavigationFactory : TimeslotsListScreenFactory {
    override fun createDetailsScreen(arg: TimeslotDetailsArgs): TimeslotDetailsScreen {
        return TimeslotDetailsScreen(arg)
    }

    /**
     * createListScreen returns a TimeslotsFilterScreen for the given date, not a list screen.
     */
    override fun createListScreen(date: LocalDate): TimeslotsFilterScreen {
        return TimeslotsFilterScreen(date)
    }
}
