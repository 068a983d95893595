/*
 * Defines how the timeslots flow obtains each Cicerone Screen it navigates to: root, day schedule,
 * timeslot or contract details, and onboarding. Implementations choose the concrete screens.
 */
package com.zenberel.delivery.ui.timeslots.flow

import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArgs
import com.github.terrakok.cicerone.Screen
import onboarding.Onboarding
import org.joda.time.LocalDate

interface TimeslotsFlowScreenFactory {
    fun createOnboardingScreen(onboarding: Onboarding): Screen
    fun createTimeslotDetailsScreen(arg: TimeslotDetailsArgs): Screen
    fun createDayScheduleScreen(date: LocalDate): Screen
    fun createRootScreen(): Screen
}
