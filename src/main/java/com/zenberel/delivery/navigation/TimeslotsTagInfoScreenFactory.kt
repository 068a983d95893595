/*
 * Builds the tag info screen for the given day whenever the timeslots filter asks its
 * TimeslotsFilterScreenFactory for a screen.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterScreenFactory
import com.zenberel.delivery.ui.timeslots.taginfo.TimeslotsTagInfoScreen
import org.joda.time.LocalDate

class TimeslotsTagInfoScreenFactory : TimeslotsFilterScreenFactory {
    override fun createScreen(day: LocalDate): TimeslotsTagInfoScreen = TimeslotsTagInfoScreen(day)
}
