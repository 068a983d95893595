/*
 * A Cicerone screen that opens the timeslot calendar, returning a new fragment each time and
 * ignoring the given FragmentFactory.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class TimeslotsCalendarScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): TimeslotsCalendarFragment {
        return TimeslotsCalendarFragment()
    }
}
