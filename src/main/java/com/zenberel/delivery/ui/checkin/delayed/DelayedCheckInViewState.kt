package com.zenberel.delivery.ui.checkin.delayed

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/**
 * Moxy view state of DelayedCheckInView, with the strategies its annotations give: the latest call per method,
 * the errors, messages and dialogs once.
 */
class DelayedCheckInViewState : MvpViewState<DelayedCheckInView>(), DelayedCheckInView {

    private fun command(tag: String, strategy: Class<out StateStrategy>, action: (DelayedCheckInView) -> Unit) {
        val command = object : ViewCommand<DelayedCheckInView>(tag, strategy) {
            override fun apply(view: DelayedCheckInView) = action(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }

    // The latest call per method, by its tag: the commands here share one class, which AddToEndSingleStrategy compares.
    private fun single(tag: String, action: (DelayedCheckInView) -> Unit) = command(tag, AddToEndSingleTagStrategy::class.java, action)

    private fun once(tag: String, action: (DelayedCheckInView) -> Unit) = command(tag, OneExecutionStateStrategy::class.java, action)

    override fun showInstructionBody(text: String) = single("showInstructionBody") { it.showInstructionBody(text) }
    override fun setScanningEnabled(isEnabled: Boolean) = single("setScanningEnabled") { it.setScanningEnabled(isEnabled) }
    override fun setLinkSharingEnabled(isEnabled: Boolean) = single("setLinkSharingEnabled") { it.setLinkSharingEnabled(isEnabled) }
    override fun setLink(link: String) = single("setLink") { it.setLink(link) }
    override fun setPhoneNumberText(phoneNumber: String?) = single("setPhoneNumberText") { it.setPhoneNumberText(phoneNumber) }
    override fun showTimer(text: String?) = single("showTimer") { it.showTimer(text) }
    override fun showShareViaSmsLoading(isVisible: Boolean) = single("showShareViaSmsLoading") { it.showShareViaSmsLoading(isVisible) }
    override fun setTitle(text: String) = single("setTitle") { it.setTitle(text) }
    override fun showError(text: String) = once("showError") { it.showError(text) }
    override fun showSuccessMessage(text: String) = once("showSuccessMessage") { it.showSuccessMessage(text) }
    override fun showShareViaAppMessage(text: String) = once("showShareViaAppMessage") { it.showShareViaAppMessage(text) }
    override fun showDialog(text: String) = once("showDialog") { it.showDialog(text) }
}
