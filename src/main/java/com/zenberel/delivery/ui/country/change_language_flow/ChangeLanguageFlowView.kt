/*
 * Moxy view for the flow. AddToEndSingle keeps one latest call per command for replay.
 */
package com.zenberel.delivery.ui.country.change_language_flow

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ChangeLanguageFlowView : MvpView {
    fun showProgress(show: Boolean)
    fun lockBack()
}
