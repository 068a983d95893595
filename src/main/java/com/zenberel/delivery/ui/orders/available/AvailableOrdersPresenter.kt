/*
 * Drives the available-orders screen, which shows either a list or a map of orders, from three
 * inputs: the order-list state stream, the courier stream and a one-second timer. Each list state
 * decides whether the map is allowed and may switch the display mode. Courier changes, list states
 * and map path changes all recompute the toggle, booking and map-mode flags through
 * updateViewState. The timer starts an automatic reload when the list is stale and idle and the
 * courier is working. Every display mode change is reported to the coordinator.
 */
package com.zenberel.delivery.ui.orders.available

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import my.delivery.R
import time.Clock
import org.joda.time.Duration
import ru.mibetec.base.logging.Log
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_list.OrderListItemsMode
import ru.mibetec.model.order_list.OrderListProvider
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPath as AvailableOrdersMapDisplayMode
import java.util.concurrent.TimeUnit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class AvailableOrdersPresenter(
    private val coordinator: AvailableOrdersFragment.VisibilityListener,
    private val appConfigProvider: AppConfigSource,
    private val orderListItemsProvider: OrderListProvider,
    private val strings: Strings,
    private val clock: Clock,
    private val courierProvider: CourierProvider
) : BaseMoxyPresenter<AvailableOrdersView>() {

    /**
     * Recomputed from each list state: it is false in batch mode, false while the list has a
     * hidden reason, and false when the client config disables the map.
     */
    private var mapAllowed = false
    private var mapVisible = false
    /**
     * One-shot flag that is never reset here, so after the map has been opened by default, later
     * list states never force MAP again.
     */
    private var mapAutoSwitched = false

    /**
     * Null until the first list state arrives, and timer ticks do nothing until then.
     */
    private var listState: OrderListProvider.AvailableOrdersState? = null

    // Every change of the map display mode refreshes the view state.
    private var lastMapDisplayMode: AvailableOrdersMapDisplayMode
            by MapDisplayModeObserver(AvailableOrdersMapDisplayMode.OverviewPath)

    private var displayMode = AvailableOrdersDisplayMode.LIST
    /**
     * Never reassigned in this class, so both the state stream and the automatic reloads always
     * use MIXED.
     */
    private var listItemsMode = OrderListItemsMode.MIXED

    override fun onAttachView(view: AvailableOrdersView) {
        super.onAttachView(view)
        // Re-applies the remembered mode so the view and the coordinator agree with it before any
        // list state arrives.
        setDisplayMode(displayMode)
        subscribeToListState()
        startAutoUpdateTimer()
        view.setBuildRouteButtonText(strings.getString(R.string.single_tap_booking_build_route_btn))

        // isOnline in updateViewState reads the courier, so each courier emission refreshes the
        // flags.
        courierProvider.observeCourier()
            .observeOnUi()
            .subscribe {
                updateViewState()
            }
            .disposeBeforeDetach()
    }

    /**
     * The coordinator sees the screen as visible only when MAP mode is active and the map is
     * visible; either one alone reports false.
     */
    fun setMapVisible(visible: Boolean) {
        mapVisible = visible
        coordinator.onVisibilityChanged(displayMode == AvailableOrdersDisplayMode.MAP && mapVisible)
    }

    fun onMapDisplayModeChanged(mapDisplayMode: AvailableOrdersMapDisplayMode) {
        when (mapDisplayMode) {
            is AvailableOrdersMapDisplayMode.OverviewPath -> viewState.showListToggleButton()
            is AvailableOrdersMapDisplayMode.OrderListItemPath -> viewState.showMapToggleButton()
        }
        // Assigning through the delegate calls updateViewState, even when the path is unchanged.
        this.lastMapDisplayMode = mapDisplayMode
    }

    fun onRefreshRequested() {
        viewState.refreshList()
    }

    fun toggleDisplayMode() {
        val displayMode = when (displayMode) {
            AvailableOrdersDisplayMode.LIST -> AvailableOrdersDisplayMode.MAP
            AvailableOrdersDisplayMode.MAP -> AvailableOrdersDisplayMode.LIST
        }
        setDisplayMode(displayMode)
    }

    private fun onAutoUpdateTimerTick(autoUpdateInterval: Duration) {
        val listState = listState ?: return
        val lastUpdate = listState.lastSuccessfulUpdate
        val now = clock.now()

        // Stale means more time has passed since the last successful update than the interval.
        // With a 30 s interval, 31 s starts a reload, but exactly 30 s does not, because
        // isShorterThan is strict.
        val isStale = autoUpdateInterval.isShorterThan(Duration(lastUpdate, now))
        val isUpdating = listState.isUpdating
        val canPerformUpdate = isStale && !isUpdating
        val courier = courierProvider.getCourier3()
        // A missing courier counts as not working, so no reload is started.
        val shouldPerformUpdate = canPerformUpdate && courier?.isWorking == true
        if (shouldPerformUpdate) {
            // The emitted items are ignored here, and only a failure is handled, by logging it.
            orderListItemsProvider.observeItemsForMode(listItemsMode, OrdersUpdateContext.AUTO_BY_INTERVAL)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { error -> Log.logError("automatic update failed", error) })
                .disposeBeforeDetach()
        }
    }

    private fun startAutoUpdateTimer() {
        // A null interval in the client config means no timer is started for this attachment.
        val autoUpdateInterval = appConfigProvider.getClientConfig().availableOrdersAutoUpdateInterval() ?: return
        val interval = Observable.interval(1, TimeUnit.SECONDS)

        // Ticks move to the UI thread, so onAutoUpdateTimerTick reads listState on the same thread
        // that writes it.
        interval
            .observeOnUi()
            .subscribe { onAutoUpdateTimerTick(autoUpdateInterval) }
            .disposeBeforeDetach()
    }

    private fun subscribeToListState() {
        orderListItemsProvider.observeAvailableItemsState(listItemsMode)
            .subscribeOn(Schedulers.io())
            .observeOnUi()
            .subscribe { (listState) ->
                mapAllowed = !listState.isBatchMode &&
                        listState.hiddenReason == null &&
                        appConfigProvider.getClientConfig().isAvailableOrdersMapEnabled()

                // Opens the map by default at most once per presenter, and only while the map is
                // allowed.
                if (mapAllowed && appConfigProvider.getClientConfig().isAvailableOrdersMapShownByDefault() && !mapAutoSwitched) {
                    mapAutoSwitched = true
                    setDisplayMode(AvailableOrdersDisplayMode.MAP)
                }

                // If the map becomes disallowed while it is shown, the screen falls back to the
                // list.
                if (!mapAllowed && displayMode == AvailableOrdersDisplayMode.MAP) {
                    setDisplayMode(AvailableOrdersDisplayMode.LIST)
                }

                // Stored after the mode changes, so updateViewState and later timer ticks see this
                // state.
                this.listState = listState
                updateViewState()
            }
            .disposeBeforeDetach()
    }

    private fun updateViewState() {
        val isOnline = courierProvider.getCourier3()?.isWorking ?: false
        val isOverviewPage = lastMapDisplayMode == AvailableOrdersMapDisplayMode.OverviewPath
        // True whenever there is no hidden reason, including before the first list state.
        val hasError = listState?.hiddenReason == null
        val showToggleButton = mapAllowed && isOverviewPage
        val canManageNavigatorMode = isOnline && isOverviewPage && hasError
        // For example, online, overview path, map allowed, no hidden reason and MAP mode give
        // true; switching to LIST or leaving the overview path gives false.
        val navigatorMode = showToggleButton && canManageNavigatorMode && displayMode == AvailableOrdersDisplayMode.MAP
        viewState.setSwitchToMapEnabled(showToggleButton)
        viewState.setBookingVisible(canManageNavigatorMode)
        viewState.setMapModeEnabled(navigatorMode)
    }

    /**
     * Does not call updateViewState, so the map-mode flag only follows on the next list, courier
     * or map path change.
     */
    private fun setDisplayMode(mode: AvailableOrdersDisplayMode) {
        displayMode = mode
        when (displayMode) {
            AvailableOrdersDisplayMode.LIST -> {
                viewState.showListMode(listItemsMode)
            }
            AvailableOrdersDisplayMode.MAP -> {
                viewState.showMapMode()
            }
        }
        coordinator.onVisibilityChanged(displayMode == AvailableOrdersDisplayMode.MAP && mapVisible)
    }

    /**
     * Declared inner so afterChange can reach updateViewState; ObservableProperty calls
     * afterChange on every assignment.
     */
    private inner class MapDisplayModeObserver(initialValue: AvailableOrdersMapDisplayMode)
        : ObservableProperty<AvailableOrdersMapDisplayMode>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: AvailableOrdersMapDisplayMode,
            newValue: AvailableOrdersMapDisplayMode
        ) = updateViewState()
    }
}
