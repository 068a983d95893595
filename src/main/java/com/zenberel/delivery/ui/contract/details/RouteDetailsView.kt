package com.zenberel.delivery.ui.contract.details

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * By default the last call of each command is replayed when the view reattaches.
 */
@AddToEndSingle
interface RouteDetailsView : MvpView {

    /**
     * Delivered once and not replayed, so dialogs do not reappear after recreation.
     */
    @OneExecution
    fun showConfirmation(title: String, message: String)

    fun showItems(items: List<ViewTypedAdapter>)

    fun setLoading(isLoading: Boolean)

    @OneExecution
    fun showMessage(message: String)

    @OneExecution
    fun showRetryPrompt()

    @OneExecution
    fun showCloseDialog()

    @OneExecution
    fun showCountdown(text: String, availableTime: Long)
}
