package com.zenberel.delivery.ui.timeslots.filter

import com.github.terrakok.cicerone.Screen
import org.joda.time.LocalDate

/**
 * Screens the filter opens: the tag legend of the given day.
 */
interface TimeslotsFilterScreenFactory {
    fun createScreen(day: LocalDate): Screen
}
