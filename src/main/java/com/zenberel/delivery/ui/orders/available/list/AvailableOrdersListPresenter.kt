/*
 * Presents the available orders for one OrderListItemsMode. While a view is attached it follows
 * the provider's state and item list, stores the latest pair in listState and items, and redraws
 * on each emission, on later selection mode changes and on connectivity changes. The refresh calls
 * (first attach, retry, pull-to-refresh and the 30-second interval) only ask the provider to
 * update and leave drawing the list to that subscription. render shows a non-empty list as date
 * headers followed by order and batch rows, and an empty one as a message chosen from the hidden
 * reason, connectivity and update status. Clicks toggle selection in selection mode and open
 * details otherwise.
 */
package com.zenberel.delivery.ui.orders.available.list

import app.abtest.AbTestProvider
import colors.ColorProvider
import com.zenberel.delivery.model.top_up.TopUpBalanceService
import com.zenberel.delivery.ui.orders.OrderSelectionProvider
import com.zenberel.delivery.ui.orders.list.date.DateViewItem
import com.zenberel.delivery.ui.orders.list.order.OrderViewItem
import com.zenberel.delivery.ui.orders.list.order_batch.OrderBatchViewItem
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import my.delivery.R
import org.joda.time.LocalDate
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.InternetConnection
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderEvents
import ru.mibetec.model.analytics.events.OrderListOpenedEvent
import ru.mibetec.model.analytics.events.OrderListRefreshedEvent
import ru.mibetec.model.analytics.events.ProfileEvents
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courieractivity.CourierActivityProvider
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrdersHiddenReason
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.OrderListItemsMode
import ru.mibetec.model.order_list.OrderListProvider
import ru.mibetec.model.order_list.OrderListProvider.AvailableOrdersState
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.vehicle.VehicleRepository
import templates.ApiTemplateFormatter
import time.Clock
import timezone.TimeZoneProvider

/**
 * The available orders (or only batches) list: renders the provider's state, refreshes on pull and in
 * the background while the screen is shown, and lets the courier select orders with a long click.
 */
class AvailableOrdersListPresenter(
    private val mode: OrderListItemsMode,
    private val appConfigProvider: AppConfigSource,
    private val abTestingProvider: AbTestProvider,
    private val vehicleProvider: VehicleRepository,
    private val orderListItemProvider: OrderListProvider,
    private val topUpBalanceProvider: TopUpBalanceService,
    private val country: Country,
    private val timeZoneProvider: TimeZoneProvider,
    private val clock: Clock,
    private val dateFormatter: DateFormatter2,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: Strings,
    private val colors: ColorProvider,
    private val apiTemplateFormatterContract: ApiTemplateFormatter,
    private val orderSelectionProvider: OrderSelectionProvider,
    private val courierProvider: CourierProvider,
    private val locationTrackingProvider: LocationTrackingProvider,
    private val courierActivityProvider: CourierActivityProvider
) : BaseMoxyPresenter<AvailableOrdersListView>() {

    /**
     * Null until the provider's first state arrives; render returns early while it is null, so
     * nothing is drawn before then. It is not cleared on detach.
     */
    private var listState: AvailableOrdersState? = null
    /**
     * The list from the same emission as listState; selectOrder and selectOrderBatch look ids up
     * here, so an id missing from the last emission cannot be selected.
     */
    private var items: List<OrderListItem> = emptyList()
    /**
     * The interval subscription, held apart from disposeOnDestroy so stopBackgroundUpdates can end
     * it on its own; onDestroy disposes it as well.
     */
    private var backgroundUpdates: Disposable? = null

    /**
     * Read anew on each access; a missing courier, or one whose isWorking is not true, counts as
     * OFFLINE.
     */
    private val workingStatus
        get() = if (courierProvider.getCourier3()?.isWorking == true) {
            ProfileEvents.WorkingStatus.WORKING
        } else ProfileEvents.WorkingStatus.OFFLINE

    /**
     * The empty state depends on InternetConnection.isConnected, so a connectivity change redraws.
     * The same instance is added on attach and removed on detach, so the removal matches.
     */
    private val connectionListener = InternetConnection.ConnectionListener { render() }

    /** The list loads as the screen first shows it; the background updates only keep it fresh. */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        refreshList()
    }

    /**
     * Both subscriptions below are disposed before detach and made again on each attach, so they
     * only run while a view is attached.
     */
    override fun onAttachView(view: AvailableOrdersListView) {
        super.onAttachView(view)
        orderListItemProvider.observeAvailableItemsState(mode)
            .observeOnUi()
            .subscribe({ (state, list) ->
                listState = state
                items = list
                // The last-update label is sent only once some update has succeeded; before that
                // no label command is issued.
                state.lastSuccessfulUpdate?.let {
                    viewState.displayLastUpdateDate(
                        strings.getString(R.string.last_update) + " " +
                            dateFormatter.format(DateFormatter.Format.DATE_TIME_MEDIUM, it)
                    )
                }
                render()
            }, { Log.logError("Failed to observe available orders", it) })
            .disposeBeforeDetach()
        // The first emission is skipped; each later mode change redraws, so rows gain or lose
        // their selection controls.
        orderSelectionProvider.modeObservable
            .skip(1)
            .observeOnUi()
            .subscribe { render() }
            .disposeBeforeDetach()
        InternetConnection.addListener(connectionListener)
        // Logged on every attach, not only the first.
        Analytics.logEvent(OrderListOpenedEvent(OrderEvents.OrderType.AVAILABLE, workingStatus))
    }

    override fun onDetachView(view: AvailableOrdersListView) {
        super.onDetachView(view)
        InternetConnection.removeListener(connectionListener)
    }

    override fun onDestroy() {
        // The interval is not tied to disposeOnDestroy, so it is ended here before the base
        // teardown.
        backgroundUpdates?.dispose()
        super.onDestroy()
    }

    private fun render() {
        val state = listState ?: return
        // Any non-empty list is drawn as rows whatever the state says; only an empty one goes
        // through buildEmptyState.
        if (items.isEmpty()) {
            viewState.displayEmptyState(buildEmptyState(state))
        } else {
            viewState.displayItems(buildListItems(items))
        }
    }

    /** A hidden reason wins over the update state; a debt below the minimum offers the top-up. */
    private fun buildEmptyState(state: AvailableOrdersState): AvailableOrdersEmptyState {
        val reason = state.hiddenReason
        // Branches are tried in order. Examples: no hidden reason, offline and never loaded gives
        // the no-internet message with Retry; connected, not updating, never loaded and no error
        // gives the waiting message with a loader; loaded once but with lastError set falls
        // through to the unknown-error message with Retry.
        return when {
            // When courierDebt is null the amount slot of the message is filled with an empty
            // string.
            reason == OrdersHiddenReason.COURIER_BALANCE_IS_BELOW_MINIMUM -> AvailableOrdersEmptyState(
                message = strings.getFormattedString(
                    R.string.orders_hidden_balance_below_minimum,
                    state.courierDebt?.let { currencyFormatUtils.formatAmount(it) } ?: ""
                ),
                isPullToRefreshEnabled = true,
                button = AvailableOrdersEmptyState.Button(
                    strings.getString(R.string.hidden_reason_courier_balance_is_below_minimum_btn_text),
                    AvailableOrdersEmptyState.ButtonType.Confirm
                )
            )
            // Every other hidden reason; only DISABLED_BY_OUTDATED_LOCATION gets a button, whose
            // Support type onButtonClicked turns into the location permission prompt.
            reason != null -> AvailableOrdersEmptyState(
                message = strings.getString(hiddenReasonMessage(reason)),
                isPullToRefreshEnabled = true,
                button = if (reason == OrdersHiddenReason.DISABLED_BY_OUTDATED_LOCATION) {
                    AvailableOrdersEmptyState.Button(
                        strings.getString(R.string.enable_locations),
                        AvailableOrdersEmptyState.ButtonType.Support
                    )
                } else null
            )
            // Being offline matters here only when nothing has ever loaded; once an update has
            // succeeded, an offline state falls through to the later branches.
            !InternetConnection.isConnected() && state.lastSuccessfulUpdate == null -> AvailableOrdersEmptyState(
                message = strings.getString(R.string.internet_requared),
                button = AvailableOrdersEmptyState.Button(
                    strings.getString(R.string.retry),
                    AvailableOrdersEmptyState.ButtonType.Retry
                )
            )
            // Not loaded yet and no error: the first load is on its way.
            state.isUpdating || state.lastSuccessfulUpdate == null && state.lastError == null -> AvailableOrdersEmptyState(
                message = strings.getString(R.string.please_wait),
                isLoadingIndicatorVisible = true
            )
            // Loaded with no error: the empty message carries the time of the last successful
            // update.
            state.lastError == null && state.lastSuccessfulUpdate != null -> AvailableOrdersEmptyState(
                message = strings.getFormattedString(
                    R.string.empty_list_available,
                    dateFormatter.format(DateFormatter.Format.DATE_TIME_MEDIUM, state.lastSuccessfulUpdate)
                ),
                isPullToRefreshEnabled = true
            )
            else -> AvailableOrdersEmptyState(
                message = strings.getString(R.string.fetch_orders_unknown_error),
                isPullToRefreshEnabled = true,
                button = AvailableOrdersEmptyState.Button(
                    strings.getString(R.string.retry),
                    AvailableOrdersEmptyState.ButtonType.Retry
                )
            )
        }
    }

    /**
     * Used as an expression, this when must cover every OrdersHiddenReason, so a new reason fails
     * to compile until it has a message here.
     */
    private fun hiddenReasonMessage(reason: OrdersHiddenReason): Int = when (reason) {
        OrdersHiddenReason.DISABLED_IN_REGION -> R.string.orders_hidden_disabled_in_region
        OrdersHiddenReason.DISABLED_BY_TIMETABLE -> R.string.orders_hidden_disabled_by_timetable
        OrdersHiddenReason.DISABLED_BY_OUTDATED_LOCATION -> R.string.orders_hidden_outdated_location
        OrdersHiddenReason.COURIER_IS_NOT_WORKING -> R.string.orders_hidden_not_working
        OrdersHiddenReason.COURIER_ON_DEMAND_ENABLED -> R.string.orders_hidden_on_demand
        OrdersHiddenReason.COURIER_IS_TEMPORARILY_BANNED -> R.string.orders_hidden_banned
        OrdersHiddenReason.COURIER_BALANCE_IS_BELOW_MINIMUM -> R.string.orders_hidden_balance_below_minimum
    }

    /** A date header goes before each item whose day (in the provider's zone) differs from the previous one. */
    private fun buildListItems(list: List<OrderListItem>): List<ViewTypedAdapter> {
        val viewItems = mutableListOf<ViewTypedAdapter>()
        // Read once so every row in one build agrees on whether selection controls show.
        val isSelectionMode = orderSelectionProvider.mode.isSelectionMode
        var previousDay: LocalDate? = null
        for (item in list) {
            // The day comes from nextDate, else startDate, else the current time, converted to the
            // provider's time zone. Headers compare only with the previous item: days Mon, Mon,
            // Tue give a Mon header, two rows, a Tue header and a row, while Mon, Tue, Mon give
            // three headers.
            val day = (item.nextDate ?: item.startDate ?: clock.now())
                .withZone(timeZoneProvider.getTimeZone())
                .toLocalDate()
            if (day != previousDay) {
                viewItems.add(DateViewItem(day, dateFormatter))
                previousDay = day
            }
            // An item that is neither Order nor OrderBatch is logged and left out, though a header
            // for its day may already have been added.
            when (item) {
                is Order -> viewItems.add(
                    OrderViewItem.create(
                        order = item,
                        country = country,
                        apiTemplateFormatter = apiTemplateFormatterContract,
                        currencyFormatUtils = currencyFormatUtils,
                        dateFormatter = dateFormatter,
                        vehicleProvider = vehicleProvider,
                        strings = strings,
                        isSelectionModeEnabled = isSelectionMode,
                        isSelected = orderSelectionProvider.isSelected(item),
                        primaryTextColor = colors.getColor(R.color.text_primary)
                    )
                )
                is OrderBatch -> viewItems.add(
                    OrderBatchViewItem.factory.create(
                        item,
                        vehicleProvider,
                        currencyFormatUtils,
                        dateFormatter,
                        apiTemplateFormatterContract,
                        strings,
                        isHighlighted = false,
                        isSelectionVisible = isSelectionMode,
                        isSelected = orderSelectionProvider.isSelected(item)
                    )
                )
                else -> Log.logError("Unknown available item ${item::class.java}", IllegalStateException())
            }
        }
        return viewItems
    }

    /**
     * Asks the provider to update this mode's items; first load, retry, pull-to-refresh and the
     * interval all use it and differ only in the context passed.
     */
    private fun update(context: OrdersUpdateContext) =
        orderListItemProvider.observeItemsForMode(mode, context)

    fun refreshList() {
        // The emitted list is ignored here: the new items reach the screen through the state
        // subscription. The request is tied to the presenter, not the view, so it keeps running
        // while detached.
        update(OrdersUpdateContext.AUTO_BY_UI)
            .subscribe({}, { Log.logError("Failed to refresh available orders", it) })
            .disposeOnDestroy()
    }

    fun onPullToRefresh() {
        // The refresh is logged before the connectivity check, so pulls made offline are counted
        // too.
        Analytics.logEvent(OrderListRefreshedEvent(OrderEvents.OrderType.AVAILABLE, workingStatus, OrderEvents.RefreshType.MANUAL))
        if (!InternetConnection.isConnected()) {
            viewState.displayNoInternetError()
            return
        }
        // The message counts the returned list: with 3 items it formats updated_available with 3
        // and the plural word getPluralString picks for 3.
        update(OrdersUpdateContext.MANUAL_BY_COURIER)
            .observeOn(schedulers.Schedulers.mainThread())
            .subscribe({ list ->
                viewState.displayUpdateCompleteMessage(
                    strings.getFormattedString(
                        R.string.updated_available,
                        list.size,
                        strings.getPluralString(list.size, R.string.orders_1, R.string.orders_2_4, R.string.orders_5_0)
                    )
                )
            }, {
                // The error's own details are not shown; every failure here shows the generic
                // fetch error.
                viewState.displayUpdateError(strings.getString(R.string.fetch_orders_unknown_error))
            })
            .disposeOnDestroy()
    }

    /** Keeps the screen on and refreshes the list every [UPDATE_INTERVAL_SECONDS] while the screen is resumed. */
    fun startBackgroundUpdates() {
        viewState.enableKeepScreenOn()
        // Disposing first keeps a second call from running two intervals at once.
        backgroundUpdates?.dispose()
        // The first tick comes after 30 seconds, not at once. onErrorReturnItem turns a failed
        // update into an empty list so the interval keeps ticking, where an error would otherwise
        // end the stream. The emitted lists are dropped, since the state subscription does the
        // drawing.
        backgroundUpdates = Observable.interval(UPDATE_INTERVAL_SECONDS, UPDATE_INTERVAL_SECONDS, TimeUnit.SECONDS)
            .flatMapSingle { update(OrdersUpdateContext.AUTO_BY_INTERVAL).onErrorReturnItem(emptyList()) }
            .subscribe({}, { Log.logError("Background update of available orders failed", it) })
    }

    fun stopBackgroundUpdates() {
        backgroundUpdates?.dispose()
        backgroundUpdates = null
        viewState.disableKeepScreenOn()
    }

    /** In selection mode a click toggles the order; otherwise it opens the order. */
    fun onOrderClicked(orderId: String) {
        if (orderSelectionProvider.mode.isSelectionMode) {
            selectOrder(orderId)
        } else {
            // refreshId is null until the first state arrives.
            viewState.openOrderDetails(orderId, listState?.refreshId)
        }
    }

    fun selectOrder(orderId: String): Boolean {
        // Returns false when the id is not an order in the last emitted list; otherwise whatever
        // toggleSelection returns.
        val order = items.firstOrNull { it is Order && it.id == orderId } ?: return false
        return orderSelectionProvider.toggleSelection(order)
    }

    fun onBatchItemClicked(batchId: Long) {
        if (orderSelectionProvider.mode.isSelectionMode) {
            selectOrderBatch(batchId)
        } else {
            viewState.openOrderBatchDetails(batchId, listState?.refreshId)
        }
    }

    fun selectOrderBatch(batchId: Long): Boolean {
        // Same lookup as selectOrder, matching only OrderBatch items by their numeric id.
        val batch = items.firstOrNull { it is OrderBatch && it.id == batchId } ?: return false
        return orderSelectionProvider.toggleSelection(batch)
    }

    fun onButtonClicked(type: AvailableOrdersEmptyState.ButtonType) {
        // OpenUrl is matched by type because it carries the url; Close, Cancel and Dismiss do
        // nothing here.
        when (type) {
            AvailableOrdersEmptyState.ButtonType.Retry -> refreshList()
            is AvailableOrdersEmptyState.ButtonType.OpenUrl -> viewState.openBalanceInstructions(type.url)
            AvailableOrdersEmptyState.ButtonType.Confirm -> viewState.openTopUp()
            AvailableOrdersEmptyState.ButtonType.Support -> viewState.proposeLocationPermission()
            AvailableOrdersEmptyState.ButtonType.Close,
            AvailableOrdersEmptyState.ButtonType.Cancel,
            AvailableOrdersEmptyState.ButtonType.Dismiss -> Unit
        }
    }

    private companion object {
        /**
         * Seconds between background refreshes, and also the delay before the first one.
         */
        const val UPDATE_INTERVAL_SECONDS = 30L
    }
}
