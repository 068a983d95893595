/*
 * Stands in for DelayedCheckInView between the presenter and the real screen: each override wraps
 * the call in a lambda and passes it to latest or once, keyed by the method's name, so the command
 * can be replayed to whichever view attaches.
 */
package com.zenberel.delivery.ui.checkin.delayed

import ru.mibetec.base.ui.trivial.OnceViewState

/**
 * Moxy view state of DelayedCheckInView, with the strategies its annotations give: the latest call per method,
 * the errors, messages and dialogs once.
 */
class DelayedCheckInViewState : OnceViewState<DelayedCheckInView>(), DelayedCheckInView {

    /**
     * Keys follow the method names; give a new method its own key.
     */
    override fun showInstructionBody(text: String) = latest("showInstructionBody") { it.showInstructionBody(text) }
    override fun setScanningEnabled(isEnabled: Boolean) = latest("setScanningEnabled") { it.setScanningEnabled(isEnabled) }
    override fun setLinkSharingEnabled(isEnabled: Boolean) = latest("setLinkSharingEnabled") { it.setLinkSharingEnabled(isEnabled) }
    override fun setLink(link: String) = latest("setLink") { it.setLink(link) }
    override fun setPhoneNumberText(phoneNumber: String?) = latest("setPhoneNumberText") { it.setPhoneNumberText(phoneNumber) }
    override fun showTimer(text: String?) = latest("showTimer") { it.showTimer(text) }
    override fun showShareViaSmsLoading(isVisible: Boolean) = latest("showShareViaSmsLoading") { it.showShareViaSmsLoading(isVisible) }
    override fun setTitle(text: String) = latest("setTitle") { it.setTitle(text) }
    /**
     * showError through showDialog use once, so a message or dialog is not shown again when a view
     * reattaches.
     */
    override fun showError(text: String) = once("showError") { it.showError(text) }
    override fun showSuccessMessage(text: String) = once("showSuccessMessage") { it.showSuccessMessage(text) }
    override fun showShareViaAppMessage(text: String) = once("showShareViaAppMessage") { it.showShareViaAppMessage(text) }
    override fun showDialog(text: String) = once("showDialog") { it.showDialog(text) }
}
