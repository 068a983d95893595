/*
 * Builds the repeat-booking presenter, reading the booking from the given fragment's
 * timeSlotBooking and passing the provider, date formatter, strings, screen factory and router
 * through unchanged.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking

import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import navigation.Router
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.Strings
import presentation.PresenterFactory

class TimeslotRepeatBookingPresenterFactory:
    PresenterFactory<TimeslotRepeatBookingFragment>() {

    /**
     * timeSlotBooking is read at call time, so the fragment must already hold its booking.
     */
    fun createPresenter(
        fragment: TimeslotRepeatBookingFragment,
        timeslotsProvider: TimeslotsProviderContract,
        dateFormatter: DateFormatter2,
        strings: Strings,
        screenFactory: TimeslotRepeatBookingScreenFactory,
        router: Router
    ) = TimeslotRepeatBookingPresenter(
        booking = fragment.timeSlotBooking,
        timeslotsProvider = timeslotsProvider,
        dateFormatter = dateFormatter,
        strings = strings,
        screenFactory = screenFactory,
        router = router
    )
}
