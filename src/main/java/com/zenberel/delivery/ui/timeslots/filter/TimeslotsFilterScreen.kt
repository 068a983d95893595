package com.zenberel.delivery.ui.timeslots.filter

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import org.joda.time.LocalDate

/**
 * The filter of the day's timeslot list; a new fragment on every call.
 */
class TimeslotsFilterScreen(private val date: LocalDate) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): TimeslotsFilterFragment =
        TimeslotsFilterFragment.createInstance(date)
}
