/*
 * Each command keeps only its latest call for replay by default. Error, network error and
 * acceptance run once and are not replayed, so alerts and navigation do not repeat after
 * recreation.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface AcceptPublicOfferView : MvpView {

    fun showProgress(visible: Boolean)

    fun showLoading()

    fun loadPublicOffer(url: String)

    @OneExecution
    fun showError(message: String)

    @OneExecution
    fun showNetworkError()

    @OneExecution
    fun onOfferAccepted()

    fun hideLoading()
}
