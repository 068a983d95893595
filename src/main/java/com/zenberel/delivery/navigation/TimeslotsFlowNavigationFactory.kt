/*
 * Creates the screens of the timeslots flow. The calendar is the root, and the flow also provides
 * day schedule, slot details and onboarding screens, each built from the argument it is given.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.onboarding.OnboardingFragmentFactory
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarScreen
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArgs
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsScreen
import com.zenberel.delivery.ui.timeslots.flow.TimeslotsFlowScreenFactory
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListScreen
import onboarding.Onboarding
import org.joda.time.LocalDate

class TimeslotsFlowNavigationFactory : TimeslotsFlowScreenFactory {
    override fun createOnboardingScreen(onboarding: Onboarding) =
        OnboardingFragmentFactory(onboarding)

    override fun createTimeslotDetailsScreen(arg: TimeslotDetailsArgs): TimeslotDetailsScreen =
        TimeslotDetailsScreen(arg)

    /**
     * A day's schedule is the timeslots list for that date, the same screen that the calendar's
     * day-details route opens.
     */
    override fun createDayScheduleScreen(date: LocalDate): TimeslotsListScreen =
        TimeslotsListScreen(date)

    /**
     * The root calendar screen takes no arguments.
     */
    override fun createRootScreen(): TimeslotsCalendarScreen =
        TimeslotsCalendarScreen()
}
