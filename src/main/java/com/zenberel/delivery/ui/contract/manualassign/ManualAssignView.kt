/*
 * A Moxy view contract in which showOrders and showEmptyState use the interface-level
 * AddToEndSingle, so each keeps only its latest call for replay to a reattached view, while
 * showPoints and showError are OneExecution and run once.
 */
package com.zenberel.delivery.ui.contract.manualassign

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

@AddToEndSingle
interface ManualAssignView : MvpView {
    fun showOrders(items: List<ViewTypedAdapter>)

    fun showEmptyState()

    @OneExecution
    fun showPoints(orderId: Long, items: List<ViewTypedAdapter>)

    @OneExecution
    fun showError(message: String)
}
