/*
 * Moxy view contract: by default each command replaces earlier calls of the same method and is
 * replayed on reattach, while the one-execution commands run once and are never replayed.
 */
package com.zenberel.delivery.ui.orders.active

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

@AddToEndSingle
interface ActiveOrdersListView : MvpView {
    fun showItems(items: List<ViewTypedAdapter>)
    fun showEmptyMessage(message: CharSequence)

    @OneExecution
    fun showOrder(orderId: String)

    @OneExecution
    fun showNoInternet()

    @OneExecution
    fun showError(message: String)

    @OneExecution
    fun showUpdateMessage(message: String)

    @OneExecution
    fun showBadge(count: Long)

    @OneExecution
    fun showScreenLock()

    @OneExecution
    fun hideScreenLock()

    fun showLastUpdate(text: String)
}
