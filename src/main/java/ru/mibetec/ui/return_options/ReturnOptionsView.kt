/*
 * Declares the screen contract a Moxy presenter drives for choosing return options: section
 * visibility, submit controls, input locking, messages, and text fields such as fees, addresses,
 * dates and times. Moxy records each call in a view state and replays it when a view reattaches.
 * Paired show/hide methods share a tag, so only the latest of each pair survives, while toasts and
 * dialogs are delivered once and never replayed.
 */
package ru.mibetec.ui.return_options

import errors.FailDeliveryError
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils

/**
 * Default for methods without their own annotation: a newer call to the same method replaces the
 * earlier recorded one, so only the latest value for each field is replayed.
 */
@AddToEndSingle
interface ReturnOptionsView : MvpView {
    fun showErrorMessage(message: String)
    /**
     * Show and hide share one tag, so a call to either removes the other from the view state and
     * only the latest visibility is replayed. The same pairing holds for the tagged pairs below.
     */
    @StateStrategyType(tag = SUBMIT_BUTTON_TAG, value = AddToEndSingleTagStrategy::class)
    fun showSubmitButton()
    @StateStrategyType(tag = SUBMIT_BUTTON_TAG, value = AddToEndSingleTagStrategy::class)
    fun hideSubmitButton()
    @StateStrategyType(tag = TAKING_SECTION_TAG, value = AddToEndSingleTagStrategy::class)
    fun showTakingSection()
    @StateStrategyType(tag = TAKING_SECTION_TAG, value = AddToEndSingleTagStrategy::class)
    fun hideTakingSection()
    @StateStrategyType(tag = ADDRESS_AND_TIME_SECTION_TAG, value = AddToEndSingleTagStrategy::class)
    fun showAddressAndTimeSection()
    @StateStrategyType(tag = ADDRESS_AND_TIME_SECTION_TAG, value = AddToEndSingleTagStrategy::class)
    fun hideAddressAndTimeSection()
    @StateStrategyType(tag = SUBMIT_PROGRESS_TAG, value = AddToEndSingleTagStrategy::class)
    fun showSubmitProgress()
    @StateStrategyType(tag = SUBMIT_PROGRESS_TAG, value = AddToEndSingleTagStrategy::class)
    fun hideSubmitProgress()
    /**
     * Runs once on the attached view and is not replayed after recreation, so a toast or dialog
     * does not reappear on rotation.
     */
    @OneExecution
    fun showToast(message: CharSequence)
    @OneExecution
    fun showDialog(error: FailDeliveryError, title: CharSequence, message: CharSequence)
    @StateStrategyType(tag = INPUT_LOCK_TAG, value = AddToEndSingleTagStrategy::class)
    fun lockInput()
    @StateStrategyType(tag = INPUT_LOCK_TAG, value = AddToEndSingleTagStrategy::class)
    fun unlockInput()
    fun showFee(fee: CharSequence)
    fun showPrice(price: CurrencyFormatUtils)
    fun showHint(hint: CharSequence)
    fun showPickupAddress(address: CharSequence?)
    fun showDeliveryAddress(address: CharSequence)
    fun showReturnAddress(address: CharSequence)
    fun showDeadline(deadline: CharSequence)
    fun showAddress(address: CharSequence)
    fun showNote(note: CharSequence?)
    fun showDate(date: CharSequence?)
    fun showTime(time: CharSequence)
    fun showTimeInterval(interval: CharSequence)

    companion object {
        private const val INPUT_LOCK_TAG = "lockInput"
        private const val SUBMIT_BUTTON_TAG = "submitButton"
        private const val SUBMIT_PROGRESS_TAG = "submitProgress"
        private const val TAKING_SECTION_TAG = "takingSection"
        private const val ADDRESS_AND_TIME_SECTION_TAG = "addressAndTimeSection"
    }
}
