/*
 * Shows the registration birth date in a text field where a tap opens a date picker instead of the
 * keyboard. onViewCreated fills the text from field.birtday and installs a touch listener. On
 * release, that listener hides the soft keyboard and calls showDatePicker, which wraps a titled
 * alert with an OK button in a DatePickerDialog. Pressing OK copies the dialog's calendar into
 * field.birtday and then calls updateDateText, so the model is written first and the text is
 * redrawn from it.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import app.ui.binding.RegistrationBirthdayFieldBinding as RegistrationBirthdayFieldFragmentBinding
import clock.ClockProvider

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.BirthDateField
import com.zenberel.delivery.ui.authorization.registration.markHintRequired

import dialogs.DatePickerDialog

import my.delivery.R

import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime

import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.utils.viewBinding

/**
 * Fields for birthday date selection
 */
class RegistrationBirthdayFieldFragment : RegistrationFieldFragment<BirthDateField>() {

    private val binding by viewBinding(RegistrationBirthdayFieldFragmentBinding::inflate)

    /**
     * Kept so the OK handler can read the chosen date and repeated taps can detect an open dialog;
     * it stays null until the first picker is shown.
     */
    private var dateDialog: DatePickerDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Leaves this view out of the parent's saved-state pass, so the text comes from the field
        // model through updateDateText rather than from restored view state.
        view.isSaveFromParentEnabled = false

        if (field.isRequired) {
            binding.birthDateEditText.markHintRequired()
        }

        updateDateText()

        // Returning true on ACTION_UP consumes the release so the picker replaces normal editing;
        // other actions return false and keep default handling.
        binding.birthDateEditText.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    hideKeyboard()
                    showDatePicker()
                    true
                }
                else -> false
            }
        }
        binding.birthDateEditText.tag = RegistrationParam.BIRTH_DATE.paramName
    }

    private fun showDatePicker() {
        if (dateDialog?.isShowing == true) {
            return
        }

        val nativeDateDialog = AlertDialogBuilder()
            .setTitle(R.string.profile_passport_birthday_hint)
            .setPositiveButton(R.string.ok, this::onDialogOkClicked)
            .build()

        // A stored date such as 1990-05-12 becomes midnight UTC of that day; with no stored date
        // the picker starts 25 years before the current clock time.
        val initialDate = field.birtday
            ?.toDateTime(LocalTime.MIDNIGHT, DateTimeZone.UTC)
            ?.toDate()
            ?: ClockProvider.now().minusYears(25).toDate()

        dateDialog = DatePickerDialog(
            requireContext(),
            nativeDateDialog,
            initialDate.time,
            true,
            false
        )

        dateDialog!!.show()
    }

    /**
     * Relies on dateDialog having been set by showDatePicker, which happens before its OK button
     * can be pressed.
     */
    private fun onDialogOkClicked(dialog: DialogInterface?, which: Int) {
        field.birtday =
            LocalDate.fromCalendarFields(dateDialog!!.selectedCalendar())

        updateDateText()
    }

    /**
     * Update date text field
     */
    private fun updateDateText() {
        // A null birtday leaves whatever text is already shown.
        field.birtday?.let {
            val date = it.toDateTime(LocalTime.MIDNIGHT, DateTimeZone.UTC)
            binding.birthDateEditText.setText(
                DateFormatter.get().format(DateFormatter.Format.DATE_LONG, date),
                TextView.BufferType.EDITABLE
            )
        }
    }

    /**
     * Hides keyboard for editor area
     */
    private fun hideKeyboard() {
        val inputService = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputService.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    companion object
}
