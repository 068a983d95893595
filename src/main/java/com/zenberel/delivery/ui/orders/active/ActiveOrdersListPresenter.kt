/*
 * Shows the courier's active orders as a date-grouped list, or a status message when the list is
 * empty. It combines the provider's active-items state with order version history and drops orders
 * from the current contract when the flag is set. Each result is rendered and then cached in
 * fields, so the connectivity listener can re-render without new data. attachView starts the data
 * stream, requests a refresh, registers the listener, logs an analytics event and starts a second
 * stream that toggles a screen lock. detachView removes the listener and disposes only that
 * screen-lock stream.
 */
package com.zenberel.delivery.ui.orders.active

import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.ui.orders.list.date.DateViewItem
import com.zenberel.delivery.ui.orders.list.order.OrderViewItem
import com.zenberel.delivery.ui.orders.list.order_batch.OrderBatchViewItem
import versionhistory.OrderVersionHistory
import io.reactivex.disposables.Disposable
import my.delivery.R
import time.Clock
import timezone.TimeZoneProvider
import io.reactivex.Observable
import colors.ColorProvider
import org.joda.time.DateTime
import org.joda.time.LocalDate
import schedulers.Schedulers
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.InternetConnection
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderEvents
import ru.mibetec.model.analytics.events.OrderListOpenedEvent
import ru.mibetec.model.analytics.events.OrderListRefreshedEvent
import ru.mibetec.model.analytics.events.ProfileEvents
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.toContractId
import ru.mibetec.model.order.version_history.VersionHistoryProvider
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.OrderListProvider
import ru.mibetec.model.order_list.OrderListProvider.ActiveOrdersState
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.vehicle.VehicleRepository
import templates.ApiTemplateFormatter

class ActiveOrdersListPresenter(
    private val hideOrdersFromCurrentContract: Boolean,
    private val orderListItemsProvider: OrderListProvider,
    private val orderVersionHistoryProvider: VersionHistoryProvider,
    private val contractProvider: ContractProvider,
    private val vehicleProvider: VehicleRepository,
    private val country: Country,
    private val timeZoneProvider: TimeZoneProvider,
    private val clock: Clock,
    private val dateFormatter: DateFormatter2,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: Strings,
    private val colors: ColorProvider,
    private val apiTemplateFormatter: ApiTemplateFormatter,
    courierProvider: CourierProvider
) : BaseMoxyPresenter<ActiveOrdersListView>() {

    /**
     * Computed once at construction and reused by every analytics event; a null courier or an
     * isWorking that is not true gives OFFLINE.
     */
    private val workingStatus = if (courierProvider.getCourier3()?.isWorking == true) {
        ProfileEvents.WorkingStatus.WORKING
    } else ProfileEvents.WorkingStatus.OFFLINE

    /**
     * These three fields are null until subscribeToData first emits, and they serve as
     * renderState's default arguments.
     */
    private var listState: ActiveOrdersState? = null
    private var orders: List<OrderListItem>? = null
    private var versionHistory: OrderVersionHistory? = null

    /**
     * Holds only the screen-lock subscription; each attach replaces it and detachView disposes it.
     */
    private var dataSubscription: Disposable? = null

    /**
     * A connectivity change requests fresh data and re-renders the cached state, so an empty-list
     * message such as the internet-required text can change before any new data arrives.
     */
    private val internetListener = InternetConnection.ConnectionListener {
        updateOrdersIfNeeded()
        renderState()
    }

    private fun updateOrdersIfNeeded() {
        // The emitted items are discarded here; only failures are acted on, by logging them.
        orderListItemsProvider.observeItems()
            .observeOn(Schedulers.mainThread())
            .subscribe(
                {},
                { Log.logError("Failed to update active orders", it) }
            )
            .disposeQuietly()
    }

    /**
     * The checks are tried in order. Offline with no successful update ever gives the
     * internet-required text, otherwise an update in progress gives please-wait, otherwise no
     * error plus a known update time gives the empty-list text with that time. Example: offline,
     * not updating, no error, last update known gives the timed empty text, not the internet text.
     */
    private fun getEmptyListMessage(listState: ActiveOrdersState): CharSequence {
        return when {
            !InternetConnection.isConnected() && listState.lastSuccessfulUpdate == null ->
                strings.getString(R.string.internet_requared)
            listState.isUpdating ->
                strings.getString(R.string.please_wait)
            listState.lastError == null && listState.lastSuccessfulUpdate != null ->
                strings.getFormattedString(
                    R.string.empty_list_active,
                    dateFormatter.formatDateTime(
                        DateFormatter.Format.DATE_TIME_MEDIUM,
                        listState.lastSuccessfulUpdate!!
                    )
                )
            else ->
                strings.getString(R.string.fetch_orders_unknown_error)
        }
    }

    /**
     * A date header is inserted whenever an item's local day differs from the previous item's, so
     * only consecutive items share a header. Example: Mon, Mon, Tue gives header, item, item,
     * header, item. Unsorted input repeats headers.
     */
    private fun buildListItems(items: List<OrderListItem>, versionHistory: OrderVersionHistory?): List<ViewTypedAdapter> {
        val viewItems = mutableListOf<ViewTypedAdapter>()

        // The epoch date acts as a sentinel, so the first item gets a header unless its day equals
        // that date.
        var previousDay: LocalDate = LocalDate(0L)
        for (item in items) {
            // The day is taken from nextDate, else startDate, else the current clock time, and
            // converted to the provider's time zone before dropping the time.
            val currentDay = (item.nextDate ?: item.startDate ?: clock.now())
                .withZone(timeZoneProvider.getTimeZone())
                .toLocalDate()
            if (currentDay != previousDay) {
                val dateString =
                    dateFormatter.formatDate(DateFormatter.Format.WEEK_DAY, currentDay) +
                            ", " +
                            dateFormatter.formatDate(DateFormatter.Format.DATE_SHORT, currentDay)

                viewItems.add(DateViewItem(dateString))
            }
            // A batch is flagged as having history if any order in it has a latest version; an
            // order is flagged by its own version. Any other item type throws and aborts the whole
            // build.
            val viewItem = when (item) {
                is OrderBatch -> OrderBatchViewItem.factory.create(
                    item,
                    vehicleProvider,
                    currencyFormatUtils,
                    dateFormatter,
                    apiTemplateFormatter,
                    strings,
                    item.orders.any { versionHistory?.getLatestVersion(it) != null }
                )
                is Order -> OrderViewItem.create(
                    item,
                    country,
                    apiTemplateFormatter,
                    currencyFormatUtils,
                    dateFormatter,
                    vehicleProvider,
                    strings,
                    hasHistory = versionHistory?.getLatestVersion(item) != null,
                    primaryTextColor = colors.getColor(R.color.text_primary)
                )
                else -> throw IllegalStateException("Unknown item ${item::class.java}")
            }
            viewItems.add(viewItem)
            previousDay = currentDay
        }

        return viewItems
    }

    /**
     * With the flag off, every item is kept. With it on and a detailed contract known, only Orders
     * whose contract id differs from it survive, and all non-Order items are dropped. If no
     * detailed contract is available, everything is kept. The contract is looked up again for each
     * item.
     */
    private fun filterOrdersByContract(items: List<OrderListItem>): List<OrderListItem> {
        return items.filter {
            if (hideOrdersFromCurrentContract) {
                contractProvider.getDetailedContract()?.let { currentContract ->
                    when (it) {
                        is Order -> it.toContractId() != currentContract.id
                        else -> false
                    }
                } ?: true
            } else true
        }
    }

    private fun showLastUpdate(time: DateTime) {
        viewState.showLastUpdate(
            strings.getString(R.string.last_update) + " " + dateFormatter.formatDateTime(
                DateFormatter.Format.DATE_TIME_MEDIUM,
                time
            )
        )
    }

    /**
     * Does nothing until a state has been received. A null or empty list shows the status message
     * instead of items.
     */
    private fun renderState(
        state: ActiveOrdersState? = listState,
        list: List<OrderListItem>? = orders,
        versionHistory: OrderVersionHistory? = this.versionHistory
    ) {
        if (state == null) return
        if (list.isNullOrEmpty()) {
            viewState.showEmptyMessage(getEmptyListMessage(state))
        } else {
            viewState.showItems(buildListItems(list, versionHistory))
        }
    }

    private fun startControllingScreenLock() {
        // The lock is hidden as the subscription starts, then shown whenever the contract-filtered
        // active orders are non-empty and hidden otherwise.
        dataSubscription = orderListItemsProvider.observeActiveItemsState()
            .observeOn(Schedulers.mainThread())
            .doOnSubscribe {
                viewState.hideScreenLock()
            }
            .subscribe { (_, orders) ->
                if (filterOrdersByContract(orders).isNotEmpty()) {
                    viewState.showScreenLock()
                } else {
                    viewState.hideScreenLock()
                }
            }
    }

    private fun disposeDataSubscription() {
        dataSubscription?.dispose()
    }

    /**
     * combineLatest emits only after both sources have emitted once, then again on every emission
     * from either. Filtering runs in the combiner, before the switch to the main thread.
     */
    private fun subscribeToData() = Observable.combineLatest(
        orderListItemsProvider.observeActiveItemsState(),
        orderVersionHistoryProvider.observeHistory(),
        { items, versionHistory ->
            Triple(
                items.first,
                filterOrdersByContract(items.second),
                versionHistory
            )
        }
    )
        .observeOn(Schedulers.mainThread())
        .subscribe { (state, list, versionHistory) ->
                state.lastSuccessfulUpdate?.let { showLastUpdate(it) }

                // Rendering uses the fresh values passed in; the fields are updated afterwards
                // only for later argument-less renders.
                renderState(state, list, versionHistory)

                // Store current values
                listState = state
                orders = list
                this@ActiveOrdersListPresenter.versionHistory = versionHistory
            }
        .disposeBeforeDetach()

    override fun attachView(view: ActiveOrdersListView) {
        super.attachView(view)
        // Subscribes to data before requesting an update and before registering the connectivity
        // listener.
        subscribeToData()

        // Trigger orders update
        updateOrdersIfNeeded()
        InternetConnection.addListener(internetListener)
        Analytics.logEvent(
            OrderListOpenedEvent(
                OrderEvents.OrderType.ACTIVE,
                workingStatus
            )
        )
        startControllingScreenLock()
    }

    /**
     * The combined data subscription is not disposed here; only the listener and the screen-lock
     * stream are released.
     */
    override fun detachView(view: ActiveOrdersListView) {
        super.detachView(view)
        InternetConnection.removeListener(internetListener)
        disposeDataSubscription()
    }

    /*
     * Ui Actions
     */
    fun onManualRefresh() {
        // The refresh is logged even when offline.
        Analytics.logEvent(
            OrderListRefreshedEvent(
                OrderEvents.OrderType.ACTIVE,
                workingStatus,
                OrderEvents.RefreshType.MANUAL
            )
        )
        if (InternetConnection.isConnected()) {
            // Reports how many active orders remain after contract filtering, with the count
            // passed alongside the 1, 2–4 and 5/0 word forms. Example: 3 orders selects the
            // orders_2_4 form. A failure shows the generic fetch error.
            orderListItemsProvider.observeActiveItems()
                .observeOn(Schedulers.mainThread())
                .subscribe(
                    {
                        filterOrdersByContract(it).size.let { ordersCount ->
                            viewState.showUpdateMessage(
                                strings.getFormattedString(
                                    R.string.updated_active,
                                    ordersCount,
                                    strings.getPluralString(
                                        ordersCount,
                                        R.string.orders_1,
                                        R.string.orders_2_4,
                                        R.string.orders_5_0
                                    )
                                )
                            )
                        }
                    },
                    { viewState.showError(strings.getString(R.string.fetch_orders_unknown_error)) }
                )
                .disposeOnDestroy()
        } else {
            // Offline, no request is made at all.
            viewState.showNoInternet()
        }
    }

    fun showNotificationCount(count: Long) {
        viewState.showBadge(count)
    }

    fun onOrderSelected(orderId: String) {
        viewState.showOrder(orderId)
    }
}
