package ru.mibetec.ui.return_options

import errors.FailDeliveryError
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils

/**
 * Moxy view state of ReturnOptionsView: each call is recorded as a command and replayed to views
 * that attach later. Paired show/hide calls share one tag, so only the latest of the pair is kept;
 * toasts and dialogs run once.
 */
class ReturnOptionsViewState : MvpViewState<ReturnOptionsView>(), ReturnOptionsView {

    private fun command(tag: String, strategy: Class<out StateStrategy>, action: (ReturnOptionsView) -> Unit) {
        val command = object : ViewCommand<ReturnOptionsView>(tag, strategy) {
            override fun apply(view: ReturnOptionsView) = action(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }

    // The latest call per method, by its tag: the commands here share one class, which AddToEndSingleStrategy compares.
    private fun single(tag: String, action: (ReturnOptionsView) -> Unit) = command(tag, AddToEndSingleTagStrategy::class.java, action)

    private fun tagged(tag: String, action: (ReturnOptionsView) -> Unit) = command(tag, AddToEndSingleTagStrategy::class.java, action)

    private fun once(tag: String, action: (ReturnOptionsView) -> Unit) = command(tag, OneExecutionStateStrategy::class.java, action)

    override fun showErrorMessage(message: String) = single("showErrorMessage") { it.showErrorMessage(message) }
    override fun showSubmitButton() = tagged("submitButton") { it.showSubmitButton() }
    override fun hideSubmitButton() = tagged("submitButton") { it.hideSubmitButton() }
    override fun showTakingSection() = tagged("takingSection") { it.showTakingSection() }
    override fun hideTakingSection() = tagged("takingSection") { it.hideTakingSection() }
    override fun showAddressAndTimeSection() = tagged("addressAndTimeSection") { it.showAddressAndTimeSection() }
    override fun hideAddressAndTimeSection() = tagged("addressAndTimeSection") { it.hideAddressAndTimeSection() }
    override fun showSubmitProgress() = tagged("submitProgress") { it.showSubmitProgress() }
    override fun hideSubmitProgress() = tagged("submitProgress") { it.hideSubmitProgress() }
    override fun showToast(message: CharSequence) = once("showToast") { it.showToast(message) }
    override fun showDialog(error: FailDeliveryError, title: CharSequence, message: CharSequence) =
        once("showDialog") { it.showDialog(error, title, message) }
    override fun lockInput() = tagged("lockInput") { it.lockInput() }
    override fun unlockInput() = tagged("lockInput") { it.unlockInput() }
    override fun showFee(fee: CharSequence) = single("showFee") { it.showFee(fee) }
    override fun showPrice(price: CurrencyFormatUtils) = single("showPrice") { it.showPrice(price) }
    override fun showHint(hint: CharSequence) = single("showHint") { it.showHint(hint) }
    override fun showPickupAddress(address: CharSequence?) = single("showPickupAddress") { it.showPickupAddress(address) }
    override fun showDeliveryAddress(address: CharSequence) = single("showDeliveryAddress") { it.showDeliveryAddress(address) }
    override fun showReturnAddress(address: CharSequence) = single("showReturnAddress") { it.showReturnAddress(address) }
    override fun showDeadline(deadline: CharSequence) = single("showDeadline") { it.showDeadline(deadline) }
    override fun showAddress(address: CharSequence) = single("showAddress") { it.showAddress(address) }
    override fun showNote(note: CharSequence?) = single("showNote") { it.showNote(note) }
    override fun showDate(date: CharSequence?) = single("showDate") { it.showDate(date) }
    override fun showTime(time: CharSequence) = single("showTime") { it.showTime(time) }
    override fun showTimeInterval(interval: CharSequence) = single("showTimeInterval") { it.showTimeInterval(interval) }
}
