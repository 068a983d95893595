/*
 * Contract for building the Cicerone screens the booking presenter can navigate to: one for an
 * onboarding and one for a calendar date.
 */
package com.zenberel.delivery.ui.timeslots.booking

import com.github.terrakok.cicerone.Screen
import onboarding.Onboarding
import org.joda.time.LocalDate

interface TimeslotBookingScreenFactory {
    fun createScreenForOnboarding(onboarding: Onboarding): Screen
    fun createScreenForDate(date: LocalDate): Screen
}
