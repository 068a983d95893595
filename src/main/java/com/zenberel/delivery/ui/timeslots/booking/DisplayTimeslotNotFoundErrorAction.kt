/*
 * A no-argument callback that, when invoked, asks the fragment's presenter to close the screen.
 */
package com.zenberel.delivery.ui.timeslots.booking

/**
 * Callback for the timeslot-not-found error.
 */
private class DisplayTimeslotNotFoundErrorAction(private val fragment: TimeslotBookingFragment) : () -> Unit {
    override fun invoke() = fragment.presenter.closeScreen()
}
