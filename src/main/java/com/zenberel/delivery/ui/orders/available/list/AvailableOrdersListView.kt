/*
 * Declares the commands the list presenter sends to the screen. Moxy's strategy annotation on each
 * command decides whether it is replayed to a view that attaches again.
 */
package com.zenberel.delivery.ui.orders.available.list

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.model.order_list.local.RefreshId

/** The commands of [AvailableOrdersListViewState]: what the screen shows is kept, the rest runs once. */
interface AvailableOrdersListView : MvpView {
    /**
     * A one-time command is delivered once and not replayed after that, so recreating the screen
     * does not reopen the settings.
     */
    @OneExecution
    fun openLocationSettings()

    @OneExecution
    fun displayNoInternetError()

    @OneExecution
    fun displayUpdateError(msg: String)

    @OneExecution
    fun displayUpdateCompleteMessage(msg: String)

    @OneExecution
    fun enableKeepScreenOn()

    @OneExecution
    fun disableKeepScreenOn()

    @OneExecution
    fun openNotificationSettings()

    /**
     * Only the latest call of this command is kept and replayed, so an older date shown before it
     * is dropped from the view state.
     */
    @AddToEndSingle
    fun displayLastUpdateDate(title: String)

    @AddToEndSingle
    fun displayEmptyState(state: AvailableOrdersEmptyState)

    @AddToEndSingle
    fun displayItems(items: List<ViewTypedAdapter>)

    @OneExecution
    fun openOrderFilters()

    @OneExecution
    fun openOrderBatchDetails(orderBatchId: Long, refreshId: RefreshId?)

    /**
     * The order is identified by a String here, but the batch in openOrderBatchDetails is
     * identified by a Long. Both commands carry an optional RefreshId.
     */
    @OneExecution
    fun openOrderDetails(orderBatchId: String, refreshId: RefreshId?)

    @OneExecution
    fun openBalanceInstructions(errorString: String)

    @OneExecution
    fun displayWorkingStatusError(errorString: String)

    @OneExecution
    fun openTopUp()

    @OneExecution
    fun proposeLocationPermission()
}
