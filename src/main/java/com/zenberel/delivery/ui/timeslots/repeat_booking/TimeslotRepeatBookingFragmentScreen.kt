/*
 * Wraps a timeslot booking as a navigation screen; createFragment builds the repeat-booking
 * fragment from that booking through its newInstance.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking

import androidx.fragment.app.FragmentFactory
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import com.github.terrakok.cicerone.androidx.FragmentScreen

class TimeslotRepeatBookingFragmentScreen(
    private val booking: TimeSlotBooking
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) =
        TimeslotRepeatBookingFragment.newInstance(booking)
}
