/*
 * Lets timeslot booking open either an onboarding screen or the timeslot list for one date.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.onboarding.OnboardingFragmentFactory
import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingScreenFactory
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListScreen
import onboarding.Onboarding
import org.joda.time.LocalDate

class TimeSlotsScreenFactory : TimeslotBookingScreenFactory {
    override fun createScreenForOnboarding(onboarding: Onboarding): OnboardingFragmentFactory {
        return OnboardingFragmentFactory(onboarding)
    }

    /**
     * The list screen takes a Joda LocalDate, which is a calendar date with no time of day or time
     * zone.
     */
    override fun createScreenForDate(date: LocalDate): TimeslotsListScreen {
        return TimeslotsListScreen(date)
    }
}
