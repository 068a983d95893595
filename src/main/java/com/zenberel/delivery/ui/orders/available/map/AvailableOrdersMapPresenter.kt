/*
 * Drives a map screen of available orders that shows one of three layers at a time: order markers,
 * a demand heatmap or a price-surge heatmap. Provider streams write into observable properties,
 * and each property's observer redraws the map, the earnings legend or the bottom sheet for the
 * current state. The screen is in one of two display modes: an overview of the selected layer, or
 * a preview of one selected order or batch with its route. The selected layer is not stored in a
 * field; it is read back from the saved prefs value on each use, so prefs is the single source for
 * it. Attaching the view sets up the layer list, subscriptions, drawing and intro dialogs, and
 * detaching disposes the active layer subscription.
 */
package com.zenberel.delivery.ui.orders.available.map

import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPath as AvailableOrdersMapDisplayMode
import colors.ColorProvider
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import com.zenberel.utils.isWithinRadius
import io.reactivex.disposables.Disposable
import app.heatmap.HeatmapLegend
import moxy.InjectViewState
import my.delivery.R
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.GeoDistance
import ru.mibetec.base.utils.InternetConnection
import ru.mibetec.base.utils.indexOfOrNull
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.map.base.BasePolygon
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.HeatMapLayer
import ru.mibetec.model.analytics.events.OrderSwitchPosition
import ru.mibetec.model.analytics.events.OrderHeatMapOpened
import ru.mibetec.model.analytics.events.OrderListMapOpenedEvent
import ru.mibetec.model.analytics.events.OrderListMapSwitcherTap
import ru.mibetec.model.analytics.screens.OrderListHeatMap
import ru.mibetec.model.analytics.screens.OrderListHeatMapSurge
import ru.mibetec.model.analytics.screens.OrderListMapOpened
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.MapLayer
import ru.mibetec.model.heatmap.DemandPolygon
import ru.mibetec.model.heatmap.HeatmapProvider
import ru.mibetec.model.heatmap.ListDiffer
import ru.mibetec.model.heatmap.PriceSurgePolygon
import ru.mibetec.model.heatmap.PriceSurgeState
import ru.mibetec.model.heatmap.toSurgeWeight
import ru.mibetec.model.heatmap.toWeight
import ru.mibetec.model.order.local.DenyReasonCode
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order.local.buildRoute
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_batch.OrderBatchProviderContract as OrderBatchProvider
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.OrderListItemsMode
import ru.mibetec.model.order_list.OrderListProvider
import ru.mibetec.model.region.RegionProviderContract as RegionProvider
import ru.mibetec.model.shared.order_list.OrderListItem
import java.text.DecimalFormat
import kotlin.properties.Delegates

/**
 * Moxy presenter for the available-orders map; view commands go through viewState and are replayed
 * to a reattached view.
 */
@InjectViewState
class AvailableOrdersMapPresenter(
    private val countryProviderContract: CountryProvider,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val heatMapProvider: HeatmapProvider,
    private val orderProvider: OrderRepository,
    private val orderListItemsProvider: OrderListProvider,
    private val orderBatchProvider: OrderBatchProvider,
    private val regionProvider: RegionProvider,
    private val mapDisplayModeListener: AvailableOrdersMapPathListener,
    private val strings: Strings,
    private val prefs: AvailableOrdersMapPrefs,
    private val colors: ColorProvider,
    private val courierProvider: CourierProvider
) : BaseMoxyPresenter<AvailableOrdersMapView>() {

    private var metersPerDp = 1000.0
    /**
     * Holds the single active layer stream and is replaced by resubscribeLayerData; it is disposed
     * by hand in onDetachView because it is not registered with disposeBeforeDetach.
     */
    private var layerSubscription: Disposable? = null
    /**
     * cameraTarget and cameraZoom are written together in onCameraChanged, and only in overview
     * mode, so a non-null cameraZoom means cameraTarget was set as well.
     */
    private var cameraTarget: LatLng? = null
    /**
     * Center of the bounds last built by fitCameraToItems; onCameraChanged measures camera
     * distance from it, and while it is null the map never counts as moved by the user.
     */
    private var boundsCenter: LatLng? = null
    /**
     * Only onCameraChanged assigns this, and only while it is false, so once set it stays true for
     * the presenter's lifetime and stops later automatic camera fits.
     */
    private var userMovedMap = false
    private var cameraZoom: Float? = null
    /**
     * Set when the camera moves while an item is selected, and cleared when a new item is
     * selected; updateOrderPath redraws the detailed route only when it is set.
     */
    private var pendingRefit = false

    /**
     * Polygons currently drawn for each heatmap, kept so that showHexagonsAndItems can diff new
     * data against them; clearHexagons empties both so the next draw treats every polygon as new.
     */
    private var demandHexagons: List<DemandPolygon> = emptyList()
    private var priceSurgeHexagons: List<PriceSurgePolygon> = emptyList()

    /**
     * Every assignment, including one with an equal list, runs the observer: it reselects the
     * saved layer or index 0 and refreshes the layer options and bottom sheet. For example, if
     * DEMAND_HEATMAP is saved but the courier loses it and the list becomes [ORDERS], the index
     * falls back to 0, ORDERS is saved and the data is resubscribed.
     */
    private var availableMapLayers: List<MapLayer> by Delegates.observable(
        computeAvailableLayers()
    ) { _, _, newList ->
        val savedIndex =
            newList.indexOfOrNull(prefs.lastMapContentMode) ?: 0
        // selectLayer compares against the prefs value, so when the saved layer is still present
        // this call resubscribes nothing; it only persists, logs and sets padding.
        selectLayer(savedIndex)
        viewState.showLayerOptions(newList, computeSelectedLayerIndex())
        // The layer switcher is only useful with at least two layers; ORDERS alone hides the
        // sheet.
        viewState.setBottomSheetVisible(currentDisplayMode == AvailableOrdersMapDisplayMode.OverviewPath && newList.size > 1)
    }

    /**
     * Fed by subscribeToAvailableOrders; redraws markers only in overview mode with the orders
     * layer, but always refreshes the earnings legend and the refreshing indicator.
     */
    private var ordersListState: AvailableOrdersMapState by Delegates.observable(
        AvailableOrdersMapState()
    ) { _, _, newState ->
        if (currentDisplayMode is AvailableOrdersMapDisplayMode.OverviewPath && getSelectedLayer() == MapLayer.ORDERS) {
            refreshMapDisplay()
        }
        updateEarningsPopup()
        viewState.setRefreshing(newState.updating)
    }

    /**
     * Redraws only while the demand layer is selected, so data that arrives for a hidden layer is
     * stored but not drawn.
     */
    private var demandPolygons: List<DemandPolygon> by Delegates.observable<List<DemandPolygon>>(ArrayList()) { _, _, _ ->
        if (getSelectedLayer() == MapLayer.DEMAND_HEATMAP) {
            refreshMapDisplay()
        }
    }

    /**
     * The legend depends on surge data, so it is refreshed together with the polygons, but only
     * while the surge layer is selected.
     */
    private var priceSurgeState: PriceSurgeState by Delegates.observable(PriceSurgeState()) { _, _, _ ->
        if (getSelectedLayer() == MapLayer.PRICE_SURGE_HEATMAP) {
            refreshMapDisplay()
            updateEarningsPopup()
        }
    }

    /**
     * Changing between overview and item mode clears the drawn heatmaps so that stale polygons do
     * not stay under an item preview. Reassigning the same value still runs the observer, which
     * onAttachView relies on.
     */
    private var currentDisplayMode: AvailableOrdersMapDisplayMode by Delegates.observable<AvailableOrdersMapDisplayMode>(
        AvailableOrdersMapDisplayMode.OverviewPath
    ) { _, oldPath, newPath ->
        val isPathChanged = oldPath != newPath
        if (isPathChanged) {
            clearHexagons()
        }
        updateEarningsPopup()
        viewState.setBottomSheetVisible(newPath == AvailableOrdersMapDisplayMode.OverviewPath && availableMapLayers.size > 1)
    }

    /**
     * Redraws whatever the current mode needs: in overview, the selected layer from the latest
     * stored data; with a selected item, its preview.
     */
    private fun refreshMapDisplay() {
        when (val path = currentDisplayMode) {
            is AvailableOrdersMapDisplayMode.OverviewPath -> {
                showHexagonsAndItems(
                    ordersListState.items,
                    demandPolygons,
                    priceSurgeState
                )
            }
            is AvailableOrdersMapDisplayMode.OrderListItemPath -> showSelectedItem(path.item)
        }
    }

    /**
     * The flag passed to the provider is true only when no demand data has been received yet.
     * Stream errors are swallowed by the empty handler.
     */
    private fun subscribeDemandHexagonsUpdates(): Disposable {
        return heatMapProvider.observeDemandHeatmapChanges(demandPolygons.isEmpty())
            .observeOnUi()
            .subscribe({ demandPolygons = it }) {}
    }

    /**
     * Same pattern as the demand stream: the flag reflects whether any surge polygons are held,
     * and errors are ignored.
     */
    private fun subscribePriceSurgeHexagonsUpdates(): Disposable {
        return heatMapProvider.observePriceSurgeHeatmapChanges(priceSurgeState.polygons.isEmpty())
            .observeOnUi()
            .subscribe({ priceSurgeState = it }) {}
    }

    private fun subscribeToAvailableOrders(): Disposable {
        // The stream emits a pair whose first part carries the update status and refresh id and
        // whose second part carries the items; both are repacked into one state.
        return orderListItemsProvider.observeAvailableItemsState(OrderListItemsMode.MIXED)
            .map { AvailableOrdersMapState(it.second, it.first.isUpdating, it.first.refreshId) }
            .observeOnUi()
            .subscribe { ordersListState = it }
    }

    /**
     * Keeps exactly one layer stream alive by disposing the previous one before subscribing to the
     * one for the layer now read from prefs.
     */
    private fun resubscribeLayerData() {
        layerSubscription?.dispose()
        layerSubscription = when (getSelectedLayer()) {
            MapLayer.DEMAND_HEATMAP -> subscribeDemandHexagonsUpdates()
            MapLayer.ORDERS -> subscribeToAvailableOrders()
            MapLayer.PRICE_SURGE_HEATMAP -> subscribePriceSurgeHexagonsUpdates()
        }
    }

    /**
     * Switching the mode first lets its observer clear heatmaps and hide the legend before the
     * preview and route are drawn; the listener is told last, with the new mode.
     */
    private fun onOrderItemSelected(item: OrderListItem) {
        currentDisplayMode = AvailableOrdersMapDisplayMode.OrderListItemPath(item)
        pendingRefit = false
        showSelectedItem(item)
        viewState.drawRoute(item.toLatLngs(), animated = true)
        viewState.moveToCurrentLocation()
        mapDisplayModeListener.onPathChanged(currentDisplayMode)
        // An order without a polyline gets its detailed version loaded, which later replaces the
        // preview when it still matches the selection.
        if (item is Order && item.polylineRoute.isEmpty()) {
            updateOrderPath(item)
        }
    }

    /**
     * Builds the points the camera should cover: four fixed offsets around the region center plus
     * each item's first address that lies within the region radius. Items without a first address
     * location are skipped.
     */
    private fun collectRegionPoints(items: List<OrderListItem>): List<LatLng> {
        val region = regionProvider.getCurrentRegion()
        val mapCenter = regionProvider.getCurrentRegion().let {
            LatLng(it.lat, it.lon)
        }
        val points = mutableListOf<LatLng>()
        points.addAll(mapCenter.surroundingPoints())
        items
            .mapNotNull { it.firstAddressLocation }
            .filter { region.isWithinRadius(it.lat, it.lon) }
            .map { LatLng(it.lat, it.lon) }
            .let { points.addAll(it) }
        return points
    }

    /**
     * Returns to overview mode and redraws the layer. The camera goes back to the user's last view
     * if they moved it, or else is fitted, with animation, to the region and the items.
     */
    private fun refreshMap() {
        currentDisplayMode = AvailableOrdersMapDisplayMode.OverviewPath
        viewState.clearSelection()
        showHexagonsAndItems(
            ordersListState.items,
            demandPolygons,
            priceSurgeState
        )
        // cameraZoom is only non-null after onCameraChanged has also set cameraTarget, which keeps
        // the non-null assertions below from failing.
        if (userMovedMap && cameraZoom != null) {
            viewState.moveCamera(cameraTarget!!.latitude, cameraTarget!!.longitude, cameraZoom!!, true)
        } else {
            fitCameraToItems(ordersListState.items, true)
        }
        viewState.setFollowMode(availableMapLayers.isNotEmpty())
        mapDisplayModeListener.onPathChanged(currentDisplayMode)
    }

    /**
     * Removes drawn markers and forgets the cached polygons, so the next diff redraws everything.
     */
    private fun clearHexagons() {
        viewState.clearMarkers()
        priceSurgeHexagons = emptyList()
        demandHexagons = emptyList()
    }

    /**
     * The fill color is the demand color scaled by the polygon's weight from toWeight.
     */
    private fun DemandPolygon.toDemandPolygon(): BasePolygon {
        val weight = toWeight()
        val color = colors.getColor(R.color.purple_100, weight)
        return BasePolygon(points, color)
    }

    /**
     * Returns points 0.3 degrees north, south, west and east of this one, so the fitted bounds
     * never collapse to a point. For example, (55.0, 37.0) gives (54.7, 37.0), (55.3, 37.0),
     * (55.0, 36.7) and (55.0, 37.3).
     */
    private fun LatLng.surroundingPoints(): List<LatLng> {
        return listOf(
            LatLng(latitude - 0.3, longitude),
            LatLng(latitude + 0.3, longitude),
            LatLng(latitude, longitude - 0.3),
            LatLng(latitude, longitude + 0.3)
        )
    }

    /**
     * Weight is relative to the state's maximum coefficient, so the same surge gets a different
     * shade when the maximum changes.
     */
    private fun PriceSurgePolygon.toSurgePolygon(maxPossibleCoefficient: Float): BasePolygon {
        val weight = toSurgeWeight(maxPossibleCoefficient)
        val color = colors.getColor(R.color.warning_100, weight)
        return BasePolygon(points, color)
    }

    /**
     * For an order, the points are the route from buildRoute, or nothing if it returns null,
     * followed by every address; a batch uses its address points; any other item type throws.
     */
    private fun OrderListItem.toLatLngs(): List<LatLng> {
        return when (this) {
            is Order -> {
                val routePointLatLngs = buildRoute()?.map { LatLng(it.lat, it.lon) } ?: emptyList()
                val addressLatLngs = addresses.map { LatLng(it.lat, it.lon) }
                listOf(routePointLatLngs, addressLatLngs).flatten()
            }
            is OrderBatch -> {
                addressPoints.map { LatLng(it.latitude, it.longitude) }
            }
            else -> error("Unknown type $this")
        }
    }

    /**
     * Each layer maps to one analytics event; both heatmaps share one event type, told apart by
     * layer.
     */
    private fun MapLayer.logLayerSwitch() {
        when (this) {
            MapLayer.DEMAND_HEATMAP -> Analytics.logEvent(OrderHeatMapOpened(HeatMapLayer.DEMAND))
            MapLayer.ORDERS -> Analytics.logEvent(OrderListMapOpenedEvent())
            MapLayer.PRICE_SURGE_HEATMAP -> Analytics.logEvent(OrderHeatMapOpened(HeatMapLayer.SURGE))
        }
    }

    /**
     * Reports the screen that matches the layer currently saved in prefs.
     */
    private fun logLayerScreen() {
        val screen: Screen = when (getSelectedLayer()) {
            MapLayer.DEMAND_HEATMAP -> OrderListHeatMap
            MapLayer.ORDERS -> OrderListMapOpened
            MapLayer.PRICE_SURGE_HEATMAP -> OrderListHeatMapSurge
        }
        Analytics.trackScreen(screen)
    }

    /**
     * Reports the switcher position for the layer just selected; onLayerClicked calls it after
     * selectLayer has saved the new choice.
     */
    private fun logSwitchPosition() {
        val position = when (getSelectedLayer()) {
            MapLayer.DEMAND_HEATMAP -> OrderSwitchPosition.HEATMAP
            MapLayer.ORDERS -> OrderSwitchPosition.ORDERS
            MapLayer.PRICE_SURGE_HEATMAP -> OrderSwitchPosition.SURGE
        }
        Analytics.logEvent(OrderListMapSwitcherTap(position))
    }

    /**
     * Shows at most one intro at a time, surge first and then demand, and only for layers the
     * courier has. Each dialog's callback clears its flag and calls this again. For example, with
     * both flags set and both layers present, the surge intro is shown, then the demand intro,
     * then the dialog is closed.
     */
    private fun tryShowIntroductionPopUp() {
        if (heatMapProvider.shouldShowSurgeIntroduction() &&
            MapLayer.PRICE_SURGE_HEATMAP in availableMapLayers
        ) {
            viewState.showActionDialog(
                iconRes = MapLayer.PRICE_SURGE_HEATMAP.iconResId,
                title = strings.getString(R.string.orders_map_surge_banner_title),
                message = strings.getString(R.string.orders_map_surge_banner_body),
                positiveButtonText = strings.getString(R.string.orders_map_surge_banner_ok_button)
            ) {
                heatMapProvider.setSurgeIntroductionRequired(false)
                tryShowIntroductionPopUp()
            }
            return
        }
        if (heatMapProvider.shouldShowDemandIntroduction()
            && MapLayer.DEMAND_HEATMAP in availableMapLayers
        ) {
            viewState.showActionDialog(
                iconRes = MapLayer.DEMAND_HEATMAP.iconResId,
                title = strings.getString(R.string.heatmap_popup_introduction_title),
                message = strings.getString(R.string.heatmap_popup_introduction_body),
                positiveButtonText = strings.getString(R.string.heatmap_popup_introduction_button)
            ) {
                heatMapProvider.setDemandIntroductionRequired(false)
                tryShowIntroductionPopUp()
            }
            return
        }
        viewState.closeDialog()
    }

    /**
     * Surge and demand heatmaps are included only if the courier lists them as visible, in that
     * order; ORDERS is always appended last. The list is therefore never empty, and with no
     * courier it is just [ORDERS].
     */
    private fun computeAvailableLayers(): List<MapLayer> {
        val layers = mutableListOf<MapLayer>()
        val availableLayers = listOf(
            MapLayer.PRICE_SURGE_HEATMAP,
            MapLayer.DEMAND_HEATMAP
        )
            .filter { courierProvider.courier?.visibleMapLayers?.contains(it) == true }
        layers += availableLayers
        layers += MapLayer.ORDERS
        return layers
    }

    /**
     * Falls back to index 0 when the saved layer is not in the current list.
     */
    private fun computeSelectedLayerIndex(): Int {
        val kind = availableMapLayers
        val lastKind = prefs.lastMapContentMode
        val index = kind.indexOfOrNull(lastKind)
        return index ?: 0
    }

    /**
     * Manual reload of the selected layer only. Heatmap results are written into the observable
     * properties, so drawing happens through their observers, with the refreshing indicator shown
     * for the duration of the load.
     */
    private fun updateData() {
        when (getSelectedLayer()) {
            MapLayer.DEMAND_HEATMAP -> {
                heatMapProvider.loadDemandHexagons()
                    .observeOnUi()
                    .doOnSubscribe { viewState.setRefreshing(true) }
                    .doFinally { viewState.setRefreshing(false) }
                    .subscribe({
                        demandPolygons = it
                        viewState.showInfo(
                            strings.getString(
                                R.string.updated_completed
                            )
                        )
                    }, { viewState.showError(strings.getString(R.string.error_unknown)) })
                    .disposeBeforeDetach()
            }
            MapLayer.ORDERS -> {
                // The success message uses the count of emitted items and picks one of three
                // plural string forms for it.
                orderListItemsProvider.observeItemsForMode(
                    OrderListItemsMode.MIXED,
                    OrdersUpdateContext.MANUAL_FROM_MAP
                )
                    .observeOnUi()
                    .subscribe(
                        { availableOrders ->
                            viewState.showInfo(
                                strings.getFormattedString(
                                    R.string.updated_available,
                                    availableOrders.size,
                                    strings.getPluralString(
                                        availableOrders.size,
                                        R.string.orders_1,
                                        R.string.orders_2_4,
                                        R.string.orders_5_0
                                    )
                                )
                            )
                        },
                        {
                            Log.logError("Unable to update orders list", it)
                            viewState.showError(strings.getString(R.string.fetch_orders_unknown_error))
                        }
                    )
                    .disposeBeforeDetach()
            }
            MapLayer.PRICE_SURGE_HEATMAP -> {
                heatMapProvider.loadPriceSurgeHexagons()
                    .observeOnUi()
                    .doOnSubscribe { viewState.setRefreshing(true) }
                    .doFinally { viewState.setRefreshing(false) }
                    .subscribe({
                        priceSurgeState = it
                        viewState.showInfo(
                            strings.getString(
                                R.string.updated_completed
                            )
                        )
                    }, { viewState.showError(strings.getString(R.string.error_unknown)) })
                    .disposeBeforeDetach()
            }
        }
    }

    /**
     * Never out of range, because computeSelectedLayerIndex returns an index found in the list or
     * 0, and the list always contains ORDERS.
     */
    private fun getSelectedLayer(): MapLayer = availableMapLayers[computeSelectedLayerIndex()]

    /**
     * Does nothing unless an item is selected. An order goes straight to the view, while a batch
     * first gets a confirmation dialog whose confirm leads to onAcceptOrderBatchConfirmed.
     */
    fun onAcceptClicked() {
        val selectedListItem = currentDisplayMode as? AvailableOrdersMapDisplayMode.OrderListItemPath
            ?: return
        when (val item = selectedListItem.item) {
            is Order -> {
                viewState.showOrderOnMap(item)
            }
            is OrderBatch -> {
                viewState.showOrderDetails(
                    strings.getString(R.string.order_batch_details_accept_warning_title),
                    strings.getString(R.string.order_batch_details_accept_warning_message),
                    strings.getString(R.string.order_batch_details_accept_warning_confirm),
                    strings.getString(R.string.order_batch_details_accept_warning_cancel)
                )
            }
            else -> error("Unknown item: ${item::class.java.simpleName}")
        }
    }

    /**
     * Precondition: an OrderBatch must be the selected item; the unchecked casts throw otherwise.
     */
    fun onAcceptOrderBatchConfirmed() {
        val selectedListItem =
            currentDisplayMode as AvailableOrdersMapDisplayMode.OrderListItemPath
        val orderBatch = selectedListItem.item as OrderBatch
        orderBatchProvider
            .acceptOrderBatch(orderBatch.id)
            .observeOnUi()
            .doOnSubscribe { viewState.showAcceptProgress() }
            .doFinally { viewState.hideAcceptProgress() }
            .subscribe(
                {
                    // Triggers a refresh of the order items; its result and errors are ignored
                    // here.
                    orderListItemsProvider.observeItemsForMode(OrderListItemsMode.MIXED, OrdersUpdateContext.AUTO_BY_UI).subscribe({}, {})
                    // Leaves the accepted batch's preview and returns to the overview before
                    // showing the countdown.
                    refreshMap()
                    viewState.showCountdown(
                        strings.getString(R.string.order_batch_details_accept_success_title),
                        strings.getString(R.string.order_batch_details_accept_success_message),
                        strings.getString(R.string.open_order),
                        orderBatch.id
                    )
                },
                {
                    viewState.showWarning(strings.getString(R.string.order_batch_details_accept_fail_generic))
                }
            )
            .disposeBeforeDetach()
    }

    /**
     * Order matters. Layers are computed first so that the saved layer is selected, then courier
     * changes keep them current. The mode is re-emitted for the new view, the layer stream is
     * restarted, the map is redrawn, and only then are analytics and intro dialogs shown.
     */
    override fun onAttachView(view: AvailableOrdersMapView) {
        super.onAttachView(view)
        availableMapLayers = computeAvailableLayers()
        courierProvider
            .observeCourier()
            .observeOnUi()
            .subscribe { availableMapLayers = computeAvailableLayers() }
            .disposeBeforeDetach()
        // Re-assigning triggers the observer so the view receives the current mode again
        currentDisplayMode = currentDisplayMode
        resubscribeLayerData()
        refreshMapDisplay()
        logLayerScreen()
        tryShowIntroductionPopUp()
    }

    /**
     * A null value keeps the previous one.
     */
    fun setMetersPerDp(metersPerDp: Double?) {
        this.metersPerDp = metersPerDp ?: this.metersPerDp
    }

    /**
     * In overview mode, this records the camera for refreshMap to restore. With an item selected,
     * it only notes that the camera moved so that a later detailed route can be redrawn.
     */
    fun onCameraChanged(coordinates: LatLng, zoom: Float?) {
        val path = currentDisplayMode
        if (path == AvailableOrdersMapDisplayMode.OverviewPath) {
            cameraTarget = coordinates
            cameraZoom = zoom
            if (userMovedMap.not()) {
                // The map counts as moved by the user once the camera is more than 1000 away from the fitted bounds center
                userMovedMap = boundsCenter?.let {
                    GeoDistance.getDistance(
                        it.latitude,
                        it.longitude,
                        coordinates.latitude,
                        coordinates.longitude
                    ) > 1000
                } ?: false
            }
        } else {
            pendingRefit = true
        }
    }

    fun onRefreshMap() {
        refreshMap()
    }

    /**
     * The layer stream is disposed before the base class detaches the view.
     */
    override fun onDetachView(view: AvailableOrdersMapView) {
        layerSubscription?.dispose()
        super.onDetachView(view)
    }

    /**
     * Layer switching is only meant for overview mode; a click while an item is selected throws.
     */
    fun onLayerClicked(index: Int) {
        when (currentDisplayMode) {
            is AvailableOrdersMapDisplayMode.OverviewPath -> {
                selectLayer(index)
                logLayerScreen()
                logSwitchPosition()
            }
            is AvailableOrdersMapDisplayMode.OrderListItemPath -> {
                error("should not be clickable in this mode")
            }
        }
    }

    /**
     * RU opens the tax plate screen directly. TR opens the settings section with the tax plate id,
     * where first throws if no section matches. Any other country throws.
     */
    fun onTaxPlateRequested() {
        when (countryProviderContract.country) {
            Country.RU -> {
                viewState.openTaxPlateScreen()
            }
            Country.TR -> {
                val profileSettingsSection: ProfileSettingsSection =
                    profileSettingsProvider.sectionsForCountry().first { it.sectionId == R.id.section_id_tax_plate }
                viewState.openSettingsSection(profileSettingsSection)
            }
            else -> error("No self-employment in ${countryProviderContract.country}")
        }
    }

    /**
     * Passes the current refresh id so the view can tell which list refresh the item came from.
     */
    fun openItemById(id: Long) {
        viewState.showOrderRefreshed(id, ordersListState.refreshId)
    }

    /**
     * Does nothing in overview mode; orders and batches are sent to different view commands with
     * the current refresh id.
     */
    fun openItemDetails() {
        val path = currentDisplayMode
        if (path is AvailableOrdersMapDisplayMode.OrderListItemPath) {
            when (val item = path.item) {
                is Order -> viewState.showRefreshError(item.id, ordersListState.refreshId)
                is OrderBatch ->
                    viewState.showOrderRefreshed(
                        item.id,
                        ordersListState.refreshId
                    )
                else -> error("Unknown item: ${item::class.java.simpleName}")
            }
        }
    }

    fun onRefreshClicked() {
        refreshMap()
    }

    /**
     * Clicking the item already selected, matched by uniqueId, only redraws its route. An order
     * with one of the two non-cash deny reasons opens an explanation dialog instead of being
     * selected; anything else becomes the selection.
     */
    fun onItemClicked(item: OrderListItem) {
        if (currentDisplayMode is AvailableOrdersMapDisplayMode.OrderListItemPath &&
            (currentDisplayMode as AvailableOrdersMapDisplayMode.OrderListItemPath).item.uniqueId ==
            item.uniqueId
        ) {
            viewState.drawRoute(item.toLatLngs(), true)
        } else if (item is Order) {
            when (item.denyReasonCode) {
                DenyReasonCode.NON_CASH_ORDERS_ARE_AVAILABLE_FOR_INDIVIDUAL_ENTREPRENEUR_ONLY -> {
                    viewState.showDenyReasonDialog(
                        strings.getString(R.string.order_denied_dialog_non_cash_orders_are_available_for_individual_entrepreneur_only_title),
                        strings.getString(R.string.order_denied_dialog_non_cash_orders_are_available_for_individual_entrepreneur_only_message),
                        strings.getString(R.string.order_denied_dialog_non_cash_orders_are_available_for_individual_entrepreneur_only_btn_positive),
                        strings.getString(R.string.order_denied_dialog_non_cash_orders_are_available_for_individual_entrepreneur_only_btn_negative)
                    )
                }
                DenyReasonCode.NON_CASH_ORDERS_ARE_AVAILABLE_FOR_SELF_EMPLOYED_ONLY -> {
                    viewState.showDenyReasonDialog(
                        strings.getString(R.string.order_denied_dialog_non_cash_orders_are_available_for_self_employed_only_title),
                        strings.getString(R.string.order_denied_dialog_non_cash_orders_are_available_for_self_employed_only_message),
                        strings.getString(R.string.order_denied_dialog_non_cash_orders_are_available_for_self_employed_only_btn_positive),
                        strings.getString(R.string.order_denied_dialog_non_cash_orders_are_available_for_self_employed_only_btn_negative)
                    )
                }
                else -> onOrderItemSelected(item)
            }
        } else {
            onOrderItemSelected(item)
        }
    }

    /**
     * Without a connection, no reload is started and only the no-internet notice is shown.
     */
    fun onUpdateClicked() {
        if (InternetConnection.isConnected()) {
            updateData()
        } else {
            viewState.showNoInternet()
        }
    }

    private fun showSelectedItem(selectedItem: OrderListItem) {
        clearHexagons()
        viewState.showOrderPreview(selectedItem)
    }

    /**
     * Reads the old prefs value before overwriting it, so the comparison below sees the change. An
     * out-of-range index leaves prefs as it was, but still differs from a saved layer and
     * therefore resubscribes and redraws. Padding is set from the raw index in every case.
     */
    private fun selectLayer(index: Int) {
        val lastSelectedLayer = prefs.lastMapContentMode
        val selectedLayer = availableMapLayers.getOrNull(index)
        if (selectedLayer != null) {
            prefs.lastMapContentMode = selectedLayer
            selectedLayer.logLayerSwitch()
        }
        if (lastSelectedLayer != selectedLayer) {
            resubscribeLayerData()
            clearHexagons()
            refreshMapDisplay()
            updateEarningsPopup()
        }
        viewState.setMapPadding(index)
    }

    /**
     * Fits the camera without animation until the user has moved the map. Heatmaps are drawn
     * incrementally from a diff against the cached polygons: removed polygons go to drawHeatmap,
     * added ones to drawSurge, and the cache then takes the new list.
     */
    private fun showHexagonsAndItems(
        orderListItems: List<OrderListItem>,
        demandHexagons: List<DemandPolygon>,
        surgeState: PriceSurgeState
    ) {
        if (userMovedMap.not()) {
            fitCameraToItems(orderListItems, false)
        }
        when (getSelectedLayer()) {
            MapLayer.DEMAND_HEATMAP -> {
                // The parameter shadows the field of the same name; this.demandHexagons is the
                // previously drawn cache.
                val diff = ListDiffer.diff(this.demandHexagons, demandHexagons)
                diff.itemsToRemove.map { it.toDemandPolygon() }.let(viewState::drawHeatmap)
                diff.itemsToAdd.map { it.toDemandPolygon() }.let(viewState::drawSurge)
                this.demandHexagons = demandHexagons
            }
            MapLayer.ORDERS -> {
                viewState.showOrderMarkers(orderListItems)
            }
            MapLayer.PRICE_SURGE_HEATMAP -> {
                val diff = ListDiffer.diff(priceSurgeHexagons, surgeState.polygons)
                diff.itemsToRemove.map { it.toSurgePolygon(surgeState.maxPossibleCoefficient) }
                    .let(viewState::drawHeatmap)
                diff.itemsToAdd.map { it.toSurgePolygon(surgeState.maxPossibleCoefficient) }
                    .let(viewState::drawSurge)
                priceSurgeHexagons = surgeState.polygons
            }
        }
    }

    /**
     * Builds bounds over the region points only to record their center for onCameraChanged, then
     * passes the same points to the view.
     */
    private fun fitCameraToItems(orderListItems: List<OrderListItem>, animated: Boolean) {
        val regionPoints = collectRegionPoints(orderListItems)
        LatLngBounds.Builder().run {
            regionPoints.forEach { target -> include(target) }
            boundsCenter = build().center
        }
        viewState.drawRoute(regionPoints, animated)
    }

    /**
     * The legend appears only in overview mode with the surge layer, some polygons, and a maximum
     * coefficient above 1, so a maximum of exactly 1.0 hides it. The scale runs from 1x to the
     * maximum, formatted with up to two decimals: 1.75 shows as 1.75x and 2.0 as 2x.
     */
    private fun updateEarningsPopup() {
        if (currentDisplayMode != AvailableOrdersMapDisplayMode.OverviewPath ||
            getSelectedLayer() != MapLayer.PRICE_SURGE_HEATMAP ||
            priceSurgeState.polygons.isEmpty() ||
            priceSurgeState.maxPossibleCoefficient < 1.00001f
        ) {
            viewState.hideLayerOptions()
            return
        }
        val formatter = DecimalFormat("###.##")
        val popup = HeatmapLegend(
            icon = R.drawable.ic_flash,
            title = strings.getString(R.string.profile_statistics_earnings_money),
            colors = listOf(
                colors.getColor(R.color.background_back),
                colors.getColor(R.color.warning_100, 0.15f),
                colors.getColor(R.color.warning_100, 0.35f),
                colors.getColor(R.color.warning_100, 0.65f)
            ),
            firstSubtitle = formatter.format(1.0) + "x",
            lastSubtitle = formatter.format(priceSurgeState.maxPossibleCoefficient) + "x"
        )
        viewState.showEarnings(popup)
    }

    /**
     * The detailed order replaces the preview only if the same order id is still selected, so a
     * late response after the user picked something else is dropped. Load errors are only logged.
     */
    private fun updateOrderPath(order: Order) {
        orderProvider.loadOrderForPopup(order.id, false)
            .observeOnUi()
            .subscribe(
                { detailedOrder ->
                    (currentDisplayMode as? AvailableOrdersMapDisplayMode.OrderListItemPath)?.let { mapState ->
                        if ((mapState.item as? Order)?.let { detailedOrder.id == it.id } == true) {
                            currentDisplayMode = AvailableOrdersMapDisplayMode.OrderListItemPath(
                                detailedOrder
                            )
                            showSelectedItem(detailedOrder)
                            if (pendingRefit) {
                                viewState.drawRoute(detailedOrder.toLatLngs(), true)
                            }
                        }
                    }
                },
                { throwable -> Log.logError("Failed to load detailed order path", throwable) }
            )
            .disposeBeforeDetach()
    }
}
