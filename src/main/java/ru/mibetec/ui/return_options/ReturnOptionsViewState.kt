/*
 * Implements each ReturnOptionsView method by handing OnceViewState's latest or once a string tag
 * and a lambda that repeats the same call on a view. The tag, not the method name, decides which
 * earlier command a new one replaces, so two methods sharing a tag act as one setting.
 */
package ru.mibetec.ui.return_options

import errors.FailDeliveryError
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.trivial.OnceViewState

/**
 * Moxy view state of ReturnOptionsView: each call is recorded as a command and replayed to views
 * that attach later. Paired show/hide calls share one tag, so only the latest of the pair is kept;
 * toasts and dialogs run once.
 */
class ReturnOptionsViewState : OnceViewState<ReturnOptionsView>(), ReturnOptionsView {

    /**
     * No method here clears this tag, so a shown error message is replayed to each later view
     * until another showErrorMessage replaces it.
     */
    override fun showErrorMessage(message: String) = latest("showErrorMessage") { it.showErrorMessage(message) }
    override fun showSubmitButton() = latest("submitButton") { it.showSubmitButton() }
    override fun hideSubmitButton() = latest("submitButton") { it.hideSubmitButton() }
    override fun showTakingSection() = latest("takingSection") { it.showTakingSection() }
    override fun hideTakingSection() = latest("takingSection") { it.hideTakingSection() }
    override fun showAddressAndTimeSection() = latest("addressAndTimeSection") { it.showAddressAndTimeSection() }
    override fun hideAddressAndTimeSection() = latest("addressAndTimeSection") { it.hideAddressAndTimeSection() }
    override fun showSubmitProgress() = latest("submitProgress") { it.showSubmitProgress() }
    override fun hideSubmitProgress() = latest("submitProgress") { it.hideSubmitProgress() }
    /**
     * Toast and dialog use once, so a view attaching after they ran does not see them again.
     */
    override fun showToast(message: CharSequence) = once("showToast") { it.showToast(message) }
    override fun showDialog(error: FailDeliveryError, title: CharSequence, message: CharSequence) =
        once("showDialog") { it.showDialog(error, title, message) }
    /**
     * unlockInput reuses the tag lockInput, so after lock then unlock a view attaching later
     * receives only unlockInput.
     */
    override fun lockInput() = latest("lockInput") { it.lockInput() }
    override fun unlockInput() = latest("lockInput") { it.unlockInput() }
    /**
     * From here on each value has its own tag, so fee, price, addresses, note and times are each
     * replayed side by side as their latest value.
     */
    override fun showFee(fee: CharSequence) = latest("showFee") { it.showFee(fee) }
    override fun showPrice(price: CurrencyFormatUtils) = latest("showPrice") { it.showPrice(price) }
    override fun showHint(hint: CharSequence) = latest("showHint") { it.showHint(hint) }
    /**
     * A null address is stored and replayed as null; the view decides what that shows.
     */
    override fun showPickupAddress(address: CharSequence?) = latest("showPickupAddress") { it.showPickupAddress(address) }
    override fun showDeliveryAddress(address: CharSequence) = latest("showDeliveryAddress") { it.showDeliveryAddress(address) }
    override fun showReturnAddress(address: CharSequence) = latest("showReturnAddress") { it.showReturnAddress(address) }
    override fun showDeadline(deadline: CharSequence) = latest("showDeadline") { it.showDeadline(deadline) }
    override fun showAddress(address: CharSequence) = latest("showAddress") { it.showAddress(address) }
    override fun showNote(note: CharSequence?) = latest("showNote") { it.showNote(note) }
    override fun showDate(date: CharSequence?) = latest("showDate") { it.showDate(date) }
    override fun showTime(time: CharSequence) = latest("showTime") { it.showTime(time) }
    override fun showTimeInterval(interval: CharSequence) = latest("showTimeInterval") { it.showTimeInterval(interval) }
}
