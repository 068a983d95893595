/*
 * Declares the navigation targets the calendar presenter receives, each built as a Cicerone Screen
 * that a router can open.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import com.github.terrakok.cicerone.Screen
import org.joda.time.LocalDate

interface ScreenFactory {
    fun openDayDetails(date: LocalDate): Screen
    fun openContracts(): Screen
    fun openOrders(): Screen
    fun openMain(): Screen
    fun openTimeslotsHelp(): Screen
    fun openWebPage(url: String, title: String, errorMessage: String): Screen
}
