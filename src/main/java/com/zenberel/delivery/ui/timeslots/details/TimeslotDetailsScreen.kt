package com.zenberel.delivery.ui.timeslots.details

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Details of a timeslot or contract; a new fragment on every call.
 */
class TimeslotDetailsScreen(private val arg: TimeslotDetailsArgs) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): TimeslotDetailsFragment =
        TimeslotDetailsFragment.create(arg)
}
