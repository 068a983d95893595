/*
 * Defines the commands BannedPresenter sends to the ban screen. By default a command runs once,
 * while the list and button state are replayed to a reattached view.
 */
package com.zenberel.delivery.ui.waiting_page.banned

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

@OneExecution
interface BannedView : MvpView {

    /**
     * AddToEndSingle keeps only the latest call, so a recreated view shows the current list.
     */
    @AddToEndSingle
    fun showItems(items: List<ViewTypedAdapter>)

    @AddToEndSingle
    fun setContinueButtonEnabled(enabled: Boolean)

    fun showLogOutConfirmation(
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
    )

    fun showChat()
}
