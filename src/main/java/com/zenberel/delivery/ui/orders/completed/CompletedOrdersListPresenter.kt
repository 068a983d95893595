/*
 * Turns completed-order state from OrderListProvider into either a list of adapter rows or an
 * empty-state message for CompletedOrdersListView. While a view is attached, the presenter
 * subscribes to observeUpdateState on the UI thread, shows the last successful update time,
 * renders, and caches the state and orders in listState and orders. A network listener re-renders
 * from that cache whenever connectivity changes. buildListItems walks the orders in the order
 * given, inserting contract headers, date headers and contract footers around order rows, with an
 * optional paging row at the end. Public handlers cover paging, manual refresh, navigation and
 * analytics.
 */
package com.zenberel.delivery.ui.orders.completed

import my.delivery.R
import org.joda.time.DateTime
import org.joda.time.LocalDate
import schedulers.Schedulers
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.InternetConnection
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderEvents.OrderType
import ru.mibetec.model.analytics.events.OrderEvents.RefreshType
import ru.mibetec.model.analytics.events.OrderListOpenedEvent
import ru.mibetec.model.analytics.events.OrderListRefreshedEvent
import ru.mibetec.model.analytics.events.ProfileEvents.WorkingStatus
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.toContractId
import ru.mibetec.model.order_list.OrderListProvider
import ru.mibetec.model.order_list.OrderListProvider.CompletedOrdersState
import ru.mibetec.model.shared.contracts.ContractSummary
import ru.mibetec.model.vehicle.VehicleRepository
import templates.ApiTemplateFormatter
import colors.ColorProvider
import time.Clock
import navigation.Router
import contracts.ContractId
import com.zenberel.delivery.ui.orders.list.contract.ContractFooterItem
import com.zenberel.delivery.ui.orders.list.contract.ContractItem
import com.zenberel.delivery.ui.orders.list.date.DateViewItem
import com.zenberel.delivery.ui.orders.list.order.OrderViewItem
import com.zenberel.delivery.ui.orders.list.paging.PagingViewItem

class CompletedOrdersListPresenter(
    private val orderListItemsProvider: OrderListProvider,
    private val vehicleProvider: VehicleRepository,
    private val country: Country,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val apiTemplateFormatter: ApiTemplateFormatter,
    private val dateFormatterContract: DateFormatter2,
    private val screenFactory: CompletedOrdersScreenFactory,
    private val router: Router,
    private val clock: Clock,
    private val strings: Strings,
    private val colors: ColorProvider,
    courierProvider: CourierProvider
) : BaseMoxyPresenter<CompletedOrdersListView>() {

    /**
     * Computed once, at construction. A null courier or an isWorking that is not true gives
     * OFFLINE, and both analytics events later report this value.
     */
    private val workingStatus: WorkingStatus = if (courierProvider.getCourier3()?.isWorking == true) {
        WorkingStatus.WORKING
    } else {
        WorkingStatus.OFFLINE
    }
    /**
     * Together with orders, this holds the last emission from observeUpdateState. Both stay null
     * until the first emission, so a connectivity change before then renders nothing.
     */
    private var listState: CompletedOrdersState? = null
    private var orders: List<Order>? = null
    /**
     * Kept in a field so that onAttachView registers, and onDetachView removes, the same listener
     * object.
     */
    private val connectionListener = InternetConnection.ConnectionListener { onConnectionChanged(it) }

    /**
     * The branches are checked in order and the first match wins. For example, when offline with
     * no prior success, the result is the internet-required text even if an update is running.
     * When updating with a prior success, the result is please-wait. With no error and a success
     * time, the empty text includes that time. Anything else gets the unknown-error text.
     */
    private fun buildEmptyMessage(listState: CompletedOrdersState): CharSequence {
        val internetConnected = InternetConnection.isConnected()
        val hasSomeUpdate = listState.lastSuccessfulUpdate != null
        return when {
            !internetConnected && !hasSomeUpdate -> {
                strings.getString(R.string.internet_requared)
            }

            listState.isUpdating -> {
                strings.getString(R.string.please_wait)
            }

            // The !! follows the null check on the same property in this condition.
            listState.lastError == null && listState.lastSuccessfulUpdate != null -> {
                strings.getFormattedString(R.string.empty_list_completed, dateFormatterContract.format(DateFormatter.Format.DATE_TIME_MEDIUM, listState.lastSuccessfulUpdate!!))
            }

            else -> {
                strings.getString(R.string.fetch_orders_unknown_error)
            }
        }
    }

    /**
     * Example: order A and order B are on contract C1, whose since date is day 1, and order C has
     * no contract and is on day 2. The result is ContractItem(day 1), A, B, ContractFooterItem,
     * DateViewItem(day 2), C, plus a paging row if more pages can load.
     */
    private fun buildListItems(state: CompletedOrdersState, orders: List<Order>): List<ViewTypedAdapter> {
        val items = mutableListOf<ViewTypedAdapter>()

        var previousContractId: ContractId? = null
        var previousDate: LocalDate? = null
        for (order in orders) {
            val orderContractId = order.toContractId()
            // The summary is looked up only for orders with a contract id. An id missing from
            // contractSummariesMap gives null, so that order gets no contract header, but its id
            // still becomes previousContractId.
            val contractSummary: ContractSummary? = orderContractId?.let { state.contractSummariesMap[it] }
            // An order without startDate is grouped under the current clock date.
            val orderDate = order.startDate ?: clock.now()
            val orderLocalDate = orderDate.toLocalDate()
            val dateContractItem = when {
                // The first order of each new contract run gets a contract header instead of a
                // date header. previousDate still advances to the order's own date, not to the
                // contract's since date.
                contractSummary != null && orderContractId != previousContractId -> {
                    // The header shows a date only when the since date differs from the previous
                    // order's date. For example, if the previous order was on 5 March and the
                    // contract starts on 5 March, date is null.
                    val date = if (previousDate != contractSummary.since.toLocalDate()) {
                        DateViewItem(contractSummary.since.toLocalDate(), dateFormatterContract).date
                    } else {
                        null
                    }
                    ContractItem(
                        date = date,
                        interval = strings.formatPairs(
                            R.string.orders_list_completed_item_contract_interval,
                            "since" to dateFormatterContract.format(DateFormatter.Format.TIME, contractSummary.since),
                            "until" to dateFormatterContract.format(DateFormatter.Format.TIME, contractSummary.until)
                        ),
                        completedOrdersCount = strings.formatQuantity(
                            count = contractSummary.completedOrdersCount,
                            res1 = R.string.orders_1,
                            res24 = R.string.orders_2_4,
                            res50 = R.string.orders_5_0
                        ),
                        shiftPaymentValue = currencyFormatUtils.format(contractSummary.payment),
                        shiftPaymentTitle = strings.getString(R.string.orders_list_completed_item_contract_payment_title),
                        id = contractSummary.id
                    )
                }

                // A date header appears at every change of day between consecutive orders, so
                // orders from the same day that are not adjacent get separate headers.
                previousDate != orderLocalDate -> {
                    DateViewItem(orderLocalDate, dateFormatterContract)
                }

                else -> {
                    null
                }
            }

            // The footer closes the previous contract group. It is added whenever the previous
            // order had a contract id and this order's summary id differs from it, including when
            // this order has no summary. It comes before this order's header.
            if (previousContractId != null && previousContractId != contractSummary?.id) {
                items.add(ContractFooterItem())
            }
            if (dateContractItem != null) {
                items.add(dateContractItem)
            }

            items.add(
                OrderViewItem.create(
                    order = order,
                    country = country,
                    apiTemplateFormatter = apiTemplateFormatter,
                    currencyFormatUtils = currencyFormatUtils,
                    dateFormatter = dateFormatterContract,
                    vehicleProvider = vehicleProvider,
                    strings = strings,
                    isContractOrder = order.isContractOrder,
                    primaryTextColor = colors.getColor(R.color.text_primary)
                )
            )

            previousDate = orderLocalDate
            previousContractId = orderContractId
        }

        // The paging row is added only when the provider reports that more pages exist. Loading
        // takes priority over an error; with no error the row prompts a tap, otherwise it shows
        // the failure text.
        if (state.canLoadNextPage) {
            val pagingState = when {
                state.isLoadingNextPage -> {
                    PagingViewItem.State.LoadingState(
                        strings.getString(R.string.loading)
                    )
                }

                state.lastError == null -> {
                    PagingViewItem.State.IdleState(
                        strings.getString(R.string.paging_press_to_load)
                    )
                }

                else -> {
                    PagingViewItem.State.TextState(
                        strings.getString(R.string.paging_failed)
                    )
                }
            }
            items.add(PagingViewItem(pagingState))
        }

        return items
    }

    /**
     * Re-rendering from the cache lets buildEmptyMessage re-check InternetConnection, so the empty
     * text follows the new network status.
     */
    private fun onConnectionChanged(connected: Boolean) {
        updateOrdersIfNeeded()
        renderOrders(listState, orders)
    }

    /**
     * Results and errors are not handled here, and the subscription lives until the presenter is
     * destroyed. This presenter renders only from the observeUpdateState subscription or from its
     * cache.
     */
    private fun requestNextPage() {
        orderListItemsProvider.observeOrders()
            .subscribe({}, {})
            .disposeOnDestroy()
    }

    /**
     * A null state means nothing has been received yet, so the view is left untouched. Null or
     * empty orders show the empty message instead of rows.
     */
    private fun renderOrders(state: CompletedOrdersState?, orders: List<Order>?) {
        if (state == null) {
            return
        }
        if (orders.isNullOrEmpty()) {
            viewState.showEmptyMessage(buildEmptyMessage(state))
        } else {
            viewState.showItems(buildListItems(state, orders))
        }
    }

    private fun displayLastUpdate(time: DateTime) {
        viewState.showLastUpdateText(
            strings.getString(R.string.last_update) + " " +
                dateFormatterContract.format(DateFormatter.Format.DATE_TIME_MEDIUM, time)
        )
    }

    /**
     * The call is fire-and-forget on the io scheduler, and both its result and any error are
     * ignored.
     */
    private fun updateOrdersIfNeeded() {
        orderListItemsProvider.observeCompletedOrders()
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
            .disposeQuietly()
    }

    /**
     * The state subscription is made before the refresh is triggered. It is disposed before
     * detach, so nothing is rendered into a detached view.
     */
    override fun onAttachView(view: CompletedOrdersListView) {
        super.onAttachView(view)

        orderListItemsProvider.observeUpdateState()
            .observeOnUi()
            .subscribe { (state, orders) ->
                state.lastSuccessfulUpdate?.let { displayLastUpdate(it) }
                renderOrders(state, orders)
                // The cache is updated after rendering. It feeds onConnectionChanged and the
                // orders check in loadNextPageIfEmpty.
                this.listState = state
                this.orders = orders
            }
            .disposeBeforeDetach()

        // Автообновление
        updateOrdersIfNeeded()

        // Повторное обновление при смене статуса сети
        InternetConnection.addConnectionListener(connectionListener)
    }

    override fun onDetachView(view: CompletedOrdersListView) {
        super.onDetachView(view)
        // This pairs with addConnectionListener in onAttachView; without it, connectivity changes
        // would keep re-rendering for this presenter while no view is attached.
        InternetConnection.removeConnectionListener(connectionListener)
    }

    fun loadNextPageIfEmpty() {
        if (!orders.isNullOrEmpty()) {
            requestNextPage()
        }
    }

    fun onPageRetry() {
        // Retry from the paging row issues the same request as any other next-page load.
        requestNextPage()
    }

    fun onManualUpdate() {
        // The event is logged before the connectivity check, so manual refreshes made while
        // offline are counted too.
        Analytics.logEvent(OrderListRefreshedEvent(OrderType.COMPLETED, workingStatus, RefreshType.MANUAL))
        // When offline, no request is made and only the no-internet notice is shown. Otherwise,
        // success and failure messages are delivered on the UI thread.
        if (InternetConnection.isConnected()) {
            orderListItemsProvider.observeAvailableOrders()
                .subscribeOn(Schedulers.io())
                .observeOnUi()
                .subscribe(
                    { viewState.showUpdatedMessage(strings.getString(R.string.updated_completed)) },
                    { viewState.showError(strings.getString(R.string.fetch_orders_unknown_error)) }
                ).disposeOnDestroy()
        } else {
            viewState.showNoInternet()
        }
    }

    fun onOrderClicked(orderId: String) {
        // Navigation goes through the screen factory, so this presenter handles only ids and never
        // concrete screens.
        router.navigateTo(screenFactory.createOrderScreen(orderId))
    }

    fun onContractClicked(id: ContractId) {
        router.navigateTo(screenFactory.createContractScreen(id))
    }

    fun onEmptyStateClicked() { }

    fun trackCompletedScreenOpened() {
        // This reports the workingStatus fixed at construction, not the courier's current status.
        Analytics.logEvent(OrderListOpenedEvent(OrderType.COMPLETED, workingStatus))
    }
}
