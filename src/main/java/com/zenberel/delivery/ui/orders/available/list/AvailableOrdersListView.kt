package com.zenberel.delivery.ui.orders.available.list

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.model.order_list.local.RefreshId

@AddToEndSingle
interface AvailableOrdersListView : MvpView {
    @OneExecution
    fun showLoading()

    fun showItems(items: List<ViewTypedAdapter>)

    @OneExecution
    fun showInfo(message: String)

    @OneExecution
    fun showWarning(message: String)

    fun showTitle(title: String)

    @OneExecution
    fun scrollToTop()

    @OneExecution
    fun showErrorMessage(message: String)

    fun showState(state: AvailableOrdersEmptyState)

    @OneExecution
    fun showToast(message: String)

    @OneExecution
    fun showNoOrders()

    @OneExecution
    fun showFilter()

    @OneExecution
    fun hideLoading()

    @OneExecution
    fun showOrderRefreshed(orderId: Long, refreshId: RefreshId)

    @OneExecution
    fun showRetry()

    @OneExecution
    fun hideRefreshing()

    @OneExecution
    fun showRefreshError(message: String, refreshId: RefreshId)

    @OneExecution
    fun closeDialog()
}
