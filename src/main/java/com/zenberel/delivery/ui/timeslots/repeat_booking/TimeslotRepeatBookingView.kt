/*
 * Commands the presenter sends to the repeat-booking screen; under Moxy's AddToEndSingle default
 * the latest call of each is replayed on reattach, while the dialog, success and error commands
 * are OneExecution and shown only once.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import org.joda.time.LocalDate

@AddToEndSingle
interface TimeslotRepeatBookingView : MvpView {
    fun showStartDate(date: LocalDate)
    fun showWorkingHours(text: String)
    fun showSimilarDays(dates: List<LocalDate>)
    fun showSelectedDays(dates: List<LocalDate>)
    @OneExecution
    fun showConfirmationDialog(title: String, message: String)
    @OneExecution
    fun showBookingSuccess()
    @OneExecution
    fun showError(message: String)
    fun enableBookingButton()
    fun disableBookingButton()
    fun showProgress()
    fun hideProgress()
}
