/*
 * Commands default to AddToEndSingle, so a reattached view gets the latest button states;
 * showError uses OneExecution, so the dialog is not replayed.
 */
package com.zenberel.delivery.ui.profile.gst.agreement

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface GoodsAndServicesTaxView : MvpView {
    @OneExecution
    fun showError()

    fun setAcceptEnabled(isEnabled: Boolean)
    fun setRejectEnabled(isEnabled: Boolean)
}
