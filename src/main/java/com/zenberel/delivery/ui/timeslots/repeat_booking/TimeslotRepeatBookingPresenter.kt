/*
 * Lets the user pick extra days on which to repeat an existing booking's time window, then books
 * them. On first attach, the provider's selection is reset and cleared. The presenter then pushes
 * the working hours, the start date, the offered similar days and the still-empty picks, which
 * leaves the book button disabled. toggleDay edits selectedDates and refreshes both the picks and
 * the button. The button click only opens a confirmation dialog, and onBookingConfirmed sends the
 * booking with just the picked similar timeslots, whose result arrives on the UI scheduler as a
 * success message plus an analytics event, or as one of two error texts.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking

import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import com.zenberel.delivery.model.timeslots.local.BookingError
import com.zenberel.delivery.model.timeslots.local.BookingException
import com.zenberel.delivery.model.timeslots.local.SimilarTimeslot
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import navigation.Router
import java.util.ArrayList
import my.delivery.R
import org.joda.time.LocalDate
import schedulers.Schedulers
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.EnumNames
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TimeSlotRepeatedEvent

class TimeslotRepeatBookingPresenter(
    private val booking: TimeSlotBooking,
    private val timeslotsProvider: TimeslotsProviderContract,
    private val dateFormatter: DateFormatter2,
    private val strings: Strings,
    private val screenFactory: TimeslotRepeatBookingScreenFactory,
    private val router: Router
) : BaseMoxyPresenter<TimeslotRepeatBookingView>() {

    /**
     * Picked days in toggle order; holds no duplicates, because toggleDay removes a day already
     * present instead of adding it again.
     */
    private var selectedDates = ArrayList<LocalDate>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        timeslotsProvider.resetSelection()
        timeslotsProvider.clearSelection()

        showWorkTime()
        viewState.showStartDate(booking.startDateTime.toLocalDate())
        showSimilarTimeslots()
        updateBookingButton()
    }

    /**
     * Shows start and finish, each formatted as TIME, inside repeat_booking_work_time, start
     * first.
     */
    private fun showWorkTime() {
        val startTime = dateFormatter.formatDateTime(
            DateFormatter.Format.TIME,
            booking.startDateTime
        )
        val endTime = dateFormatter.formatDateTime(
            DateFormatter.Format.TIME,
            booking.finishDateTime
        )

        viewState.showWorkingHours(
            strings.getFormattedString(R.string.repeat_booking_work_time, startTime, endTime)
        )
    }

    private fun showSimilarTimeslots() {
        val similarDays = booking.similarTimeSlots.map(SimilarTimeslot::date)
        viewState.showSimilarDays(similarDays)
        viewState.showSelectedDays(selectedDates)
    }

    /**
     * Only builds the confirmation text, booking nothing: picked days are formatted as
     * DATE_LONG_NO_YEAR and joined with ", " in pick order (picks A then B give "A, B"), then
     * passed after the start and end times.
     */
    fun onBookingButtonClicked() {
        val selectedDaysString = selectedDates.joinToString(separator = ", ") {
            dateFormatter.formatLocalDate(DateFormatter.Format.DATE_LONG_NO_YEAR, it)
        }
        val startTime = dateFormatter.formatDateTime(
            DateFormatter.Format.TIME,
            booking.startDateTime
        )
        val endTime = dateFormatter.formatDateTime(
            DateFormatter.Format.TIME,
            booking.finishDateTime
        )
        val message = strings.getFormattedString(
            R.string.repeat_booking_confirmation_dialog_message,
            startTime,
            endTime,
            selectedDaysString
        )
        viewState.showConfirmationDialog(
            strings.getString(R.string.repeat_booking_confirmation_dialog_title),
            message
        )
    }

    /**
     * Each picked date maps to the first similar timeslot with that date, keeping pick order; a
     * date absent from similarTimeSlots makes first throw NoSuchElementException.
     */
    fun onBookingConfirmed() {
        val timeslotsToBook = selectedDates.map { date ->
            booking.similarTimeSlots.first { it.date == date }
        }

        // Without a contract id, error() throws IllegalStateException before progress is shown or
        // any request is made.
        val contractId = booking.contractId
            ?: error("we should be there only with active contract")
        // doAfterTerminate below hides this again after either the success or the error branch.
        viewState.showProgress()

        // Only the picked days are booked.
        timeslotsProvider.bookTimeslot(contractId, booking.copy(similarTimeSlots = timeslotsToBook))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.ui())
            .doAfterTerminate { viewState.hideProgress() }
            .subscribe(
                {
                    // The event carries the original start date, the mode name after
                    // EnumNames.normalize and the number of timeslots sent, so three picks log a
                    // count of 3.
                    val date = booking.startDateTime.toLocalDate()
                    val modeName = EnumNames.normalize(booking.mode.name)
                    Analytics.logEvent(
                        TimeSlotRepeatedEvent(
                            date, modeName, timeslotsToBook.size
                        )
                    )
                    viewState.showBookingSuccess()
                },
                { e ->
                    val ex = e as BookingException
                    // Errors meaning the timeslot can no longer be booked
                    val noLongerAvailable = listOf(
                        BookingError.TIME_SLOT_NOT_FOUND,
                        BookingError.TIME_SLOT_OVERBOOKED,
                        BookingError.TIME_SLOT_ALREADY_STARTED,
                        BookingError.TIME_SLOT_START_SOON,
                        BookingError.TIME_SLOT_INTERSECT_WITH_CONTRACTS,
                        BookingError.TIME_SLOT_INTERSECT_WITH_ACTIVE_ORDERS,
                        BookingError.TIME_SLOT_INTERSECT_WITH_ACTIVE_BATCHES,
                        BookingError.TIME_SLOT_ALLOWED_SELF_EMPLOYED_NON_CASH_COURIERS_ONLY,
                        BookingError.TIME_SLOT_ALLOWED_TRAINED_AS_DEDICATED_COURIERS_ONLY,
                    )
                    // A single listed code in ex.errors selects the no-longer-available text; an
                    // empty list or only other codes gives the unknown-error text.
                    if (ex.errors.any { it in noLongerAvailable }) {
                        viewState.showError(
                            strings.getString(R.string.repeat_booking_error_no_longer_available)
                        )
                    } else {
                        viewState.showError(
                            strings.getString(R.string.repeat_booking_error_unknown)
                        )
                    }
                }
            )
            .disposeBeforeDetach()
    }

    /**
     * Navigates to the day screen that the screen factory builds for the booking's start date.
     */
    fun openRepeatScreen() {
        router.navigateTo(
            screenFactory.createDayScreen(booking.startDateTime.toLocalDate())
        )
    }

    /**
     * A picked day is removed and any other day is appended, so toggling one day twice restores
     * the list; the button state follows through updateBookingButton.
     */
    fun toggleDay(day: LocalDate) {
        if (day in selectedDates) {
            selectedDates.remove(day)
        } else {
            selectedDates.add((day))
        }

        viewState.showSelectedDays(selectedDates)
        updateBookingButton()
    }

    /**
     * Enabled only while at least one day is picked; runs on first attach and after every change
     * to selectedDates.
     */
    private fun updateBookingButton() {
        if (selectedDates.isNotEmpty()) {
            viewState.enableBookingButton()
        } else {
            viewState.disableBookingButton()
        }
    }
}
