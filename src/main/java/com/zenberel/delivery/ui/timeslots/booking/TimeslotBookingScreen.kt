/*
 * Cicerone navigation target that carries a booking and, when opened, builds the fragment through
 * newInstance, without using the supplied FragmentFactory.
 */
package com.zenberel.delivery.ui.timeslots.booking

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class TimeslotBookingScreen(private val booking: TimeSlotBooking) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): TimeslotBookingFragment {
        return TimeslotBookingFragment.newInstance(booking)
    }
}
