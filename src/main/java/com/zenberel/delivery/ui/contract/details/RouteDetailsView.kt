/*
 * View contract for the route details screen. AddToEndSingle keeps only the latest call of each
 * command and replays it when the view reattaches, so showItems and setLoading restore their
 * state. Commands marked OneExecution run once and are not replayed.
 */
package com.zenberel.delivery.ui.contract.details

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface RouteDetailsView : MvpView {

    @OneExecution
    fun showMessage(title: String, message: String)

    fun showItems(items: List<ViewTypedAdapter>)

    fun setLoading(isLoading: Boolean)

    @OneExecution
    fun showArrivalFailure(message: String)

    @OneExecution
    fun showArrivalSuccess()

    @OneExecution
    fun showConnectionError()

    @OneExecution
    fun showCancellationWarning(text: String, contractId: Long)
}
