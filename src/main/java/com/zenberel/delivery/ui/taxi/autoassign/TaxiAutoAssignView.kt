/*
 * Moxy contract for the popup. By default each command keeps only its latest call and replays it
 * when the view reattaches; success and error messages run once and are not replayed.
 */
package com.zenberel.delivery.ui.taxi.autoassign

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface TaxiAutoAssignView : MvpView {

    @OneExecution
    fun showSuccess(message: String)

    fun showPopupTexts(title: String, desc: CharSequence, label: String, button: String)

    @OneExecution
    fun showError(message: String)

    @AddToEndSingle
    fun setButtonEnabled(enabled: Boolean)

    fun setToggleChecked(checked: Boolean)
}
