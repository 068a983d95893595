/*
 * Shows a calendar for repeating a time slot booking on further days, and reflects the presenter's
 * state through the TimeslotRepeatBookingView callbacks. The presenter pushes the start day, the
 * similar available days and the selected days into private fields, and the calendar's
 * dayStateProvider reads those fields each time refreshDays() runs. Day taps, the book button and
 * dialog choices are only forwarded to the presenter.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking

import clock.ClockProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.TimeslotRepeatBookingFragmentBinding
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import com.zenberel.delivery.ui.timeslots.repeat_booking.calendar.DayState
import moxy.ktx.moxyPresenter
import my.delivery.R
import org.joda.time.LocalDate
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withArgument
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class TimeslotRepeatBookingFragment : BaseMoxyFragment<TimeslotRepeatBookingPresenter>(),
    TimeslotRepeatBookingView {

    val timeSlotBooking: TimeSlotBooking by lazy {
        // Reads the booking stored by newInstance under the same key; the cast throws on first
        // access if the argument is missing.
        requireArguments().getSerializable("time_slot_booking") as TimeSlotBooking
    }

    /**
     * Holds today until showStartDate replaces it with the presenter's start day.
     */
    private var baseDate = ClockProvider.today()
    private var availableDates: List<LocalDate> = emptyList()
    private var selectedDates: List<LocalDate> = emptyList()

    override val screen: Screen
        get() = OtherScreen

    companion object Factory {
        fun newInstance(booking: TimeSlotBooking): TimeslotRepeatBookingFragment {
            return withArgument(TimeslotRepeatBookingFragment(), "time_slot_booking", booking)
        }
    }

    private val binding by viewBinding(TimeslotRepeatBookingFragmentBinding::inflate)

    override val presenter: TimeslotRepeatBookingPresenter by moxyPresenter {
        presenterProvider.get()
    }

    override fun showWorkingHours(title: String) {
        binding.titleView.text = title
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.activityBar.setTitle(R.string.repeat_booking_title)

        binding.calendarView.apply {
            // The checks run in order, so the base day wins over selection, and a day that is both
            // selected and available shows as SELECTED. Each `in` is a linear scan of its list,
            // repeated for every day the calendar asks about.
            dayStateProvider = { day ->
                when {
                    day == baseDate -> DayState.BASE_DAY
                    day in selectedDates -> DayState.SELECTED
                    day in availableDates -> DayState.AVAILABLE
                    else -> DayState.UNAVAILABLE
                }
            }
            // The tap is only forwarded; day colours change only when showSelectedDays,
            // showSimilarDays or showStartDate update the fields read above.
            onDayClickedListener = { day -> presenter.toggleDay(day) }
        }

        binding.bookButton.setOnClickListener { presenter.onBookingButtonClicked() }
    }

    override fun showSelectedDays(selectedDates: List<LocalDate>) {
        // The day state provider reads these fields, so they are assigned before refreshDays() redraws
        // the calendar.
        this.selectedDates = selectedDates
        binding.calendarView.refreshDays()
    }

    override fun showSimilarDays(availableDates: List<LocalDate>) {
        this.availableDates = availableDates
        binding.calendarView.refreshDays()
    }

    override fun showConfirmationDialog(title: String, message: String) {
        val acceptAction = AlertOption(
            getString(R.string.generic_ok),
            AlertOption.OptionStyle.PrimaryButtonStyle,
            { presenter.onBookingConfirmed() }
        )

        // The cancel option has no callback, so choosing it calls nothing on the presenter.
        val cancelAction = AlertOption(
            getString(R.string.generic_cancel),
            AlertOption.OptionStyle.SecondaryButtonStyle
        )

        showAlertDialogWithCallbacksAndDefaults(
            title = title,
            message = message,
            positiveOption = acceptAction,
            negativeOption = cancelAction
        )
    }

    override fun disableBookingButton() {
        binding.bookButton.isEnabled = false
    }

    override fun enableBookingButton() {
        binding.bookButton.isEnabled = true
    }

    override fun showStartDate(baseDate: LocalDate) {
        this.baseDate = baseDate
        // Unlike the two list setters, this does not call refreshDays(); the calendar gets the day
        // through baseDay instead.
        binding.calendarView.baseDay = baseDate
    }

    override fun showProgress() {
        // Touches on the content are blocked while progress shows, so days and the button cannot
        // be changed in that time.
        binding.contentLayout.blockTouches = true
        binding.bookingProgress.visibility = View.VISIBLE
        // INVISIBLE keeps the button's space in the layout, so the screen does not shift while the
        // progress indicator is shown.
        binding.bookButton.visibility = View.INVISIBLE
    }

    override fun hideProgress() {
        binding.contentLayout.blockTouches = false
        binding.bookingProgress.visibility = View.GONE
        binding.bookButton.visibility = View.VISIBLE
    }

    override fun showBookingSuccess() {
        // Navigation waits for the dialog to close, because openRepeatScreen is called from
        // onDismissed rather than when the dialog opens.
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.SuccessIcon,
            title = getString(R.string.repeat_booking_success_dialog_title),
            message = getString(R.string.repeat_booking_success_dialog_message),
            onDismissed = {
                presenter.openRepeatScreen()
            }
        )
    }

    override fun showError(message: String) {
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.ErrorIcon,
            message = message
        )
    }
}
