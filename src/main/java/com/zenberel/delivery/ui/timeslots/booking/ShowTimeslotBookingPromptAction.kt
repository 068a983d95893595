package com.zenberel.delivery.ui.timeslots.booking

/**
 * Callback for the timeslot booking prompt.
 */
private class ShowTimeslotBookingPromptAction(private val fragment: TimeslotBookingFragment) : () -> Unit {
    override fun invoke() {
        // Books the timeslot through the presenter.
        fragment.presenter.bookTimeslot()
    }
}
