/*
 * Screen contract for the delayed check-in presenter. By default each command keeps its latest
 * call to replay to a reattached view.
 */
package com.zenberel.delivery.ui.checkin.delayed

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface DelayedCheckInView : MvpView {
    fun showInstructionBody(text: String)
    fun setScanningEnabled(isEnabled: Boolean)
    fun setLinkSharingEnabled(isEnabled: Boolean)
    fun setLink(link: String)
    fun setPhoneNumberText(phoneNumber: String?)
    fun showTimer(text: String?)
    fun showShareViaSmsLoading(isVisible: Boolean)
    fun setTitle(text: String)

    /**
     * Errors, messages and dialogs run once and are not replayed after the view is recreated.
     */
    @OneExecution
    fun showError(text: String)

    @OneExecution
    fun showSuccessMessage(text: String)

    @OneExecution
    fun showShareViaAppMessage(text: String)

    @OneExecution
    fun showDialog(text: String)
}
