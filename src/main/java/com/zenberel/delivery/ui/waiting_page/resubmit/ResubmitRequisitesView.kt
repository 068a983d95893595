/*
 * Declares the screen commands the presenter issues. AddToEndSingle on the interface applies to
 * every method, so for each method Moxy keeps only the latest call and replays it to a reattached
 * view.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit

import com.zenberel.delivery.model.user.requisites.structure.Requisite
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ResubmitRequisitesView : MvpView {

    enum class SubmitButtonState {
        DISABLED,
        ENABLED,
        PROGRESS
    }

    fun showError(message: String)
    fun showRequisites(requisites: List<Requisite>)
    fun setSubmitButtonState(state: SubmitButtonState)
    fun setFormEnabled(enabled: Boolean)
    fun showDescription(description: CharSequence)
    fun hideProgress()
    fun showLoading(loading: Boolean)
}
