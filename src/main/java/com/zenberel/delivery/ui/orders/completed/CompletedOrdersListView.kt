/*
 * Declares what the presenter can show. Under Moxy, the latest call to each list, empty-message or
 * last-update command is replayed on reattach, while one-shot notices run only once.
 */
package com.zenberel.delivery.ui.orders.completed

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

@AddToEndSingle
interface CompletedOrdersListView: MvpView {
    fun showItems(items: List<ViewTypedAdapter>)
    fun showEmptyMessage(message: CharSequence)
    @OneExecution
    fun showNoInternet()
    @OneExecution
    fun showError(message: String)
    @OneExecution
    fun showUpdatedMessage(message: String)
    fun showLastUpdateText(updateText: String)
}
