/*
 * Drives the taxi home screen: it mirrors the courier's state, map heatmap layers, work-shift
 * switch, active-order button, notification badge and intro pop-ups onto TaxiHomeView. Most state
 * sits in ObservableProperty delegates whose afterChange pushes to viewState, so assigning a
 * property is how the view gets updated, and one assignment can cascade into others (courier →
 * flags → layers → polygons → legend). The selected map layer is not stored here; it is derived
 * from availableMapLayers and prefs.lastMapContentMode. Heatmap data arrives from a periodic
 * stream or a manual refresh, and is drawn incrementally by diffing against the last drawn list.
 * onAttachView wires subscriptions and listeners, and onDetachView releases the parts that are not
 * disposed automatically.
 */
package com.zenberel.delivery.ui.taxi.home

import android.location.Location
import com.zenberel.delivery.location.LocationPermissions
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.ui.orders.available.map.iconResId
import com.zenberel.utils.toGeoPoint
import io.reactivex.disposables.Disposable
import navigation.Router
import java.text.DecimalFormat
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import my.delivery.R
import app.heatmap.HeatmapLegend
import colors.ColorProvider
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.indexOfOrNull
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.map.base.BasePolygon
import ru.mibetec.model.analytics.events.PermissionEvents
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.MapLayer
import ru.mibetec.model.heatmap.DemandPolygon
import ru.mibetec.model.heatmap.HeatmapProvider
import ru.mibetec.model.heatmap.ListDiffer
import ru.mibetec.model.heatmap.PriceSurgePolygon
import ru.mibetec.model.heatmap.PriceSurgeState
import ru.mibetec.model.heatmap.toSurgeWeight
import ru.mibetec.model.heatmap.toWeight
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order_list.OrderListProvider
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * Dependencies are constructor-injected; the view is reached only through viewState, so every
 * observer below can run whether or not a view is attached.
 */
class TaxiHomePresenter(
    private val manager: AuthorizationProvider,
    private val heatMapProvider: HeatmapProvider,
    private val screenFactoryContract: TaxiHomeDataSource,
    private val router: Router,
    private val locationTrackingProvider: LocationTrackingProvider,
    private val regionProviderContract: RegionProviderContract,
    private val strings: Strings,
    private val courierProvider: CourierProvider,
    private val orderListItemsProvider: OrderListProvider,
    private val notificationsList: NotificationsList,
    private val prefs: TaxiHomePrefs,
    private val colors: ColorProvider,
) : BaseMoxyPresenter<TaxiHomeView>() {

    /**
     * Holds the single live heatmap stream subscription; it is replaced on layer change and
     * disposed explicitly in onDetachView rather than through disposeOnDetach.
     */
    private var periodicUpdates: Disposable? = null

    /**
     * Derives the screen flags from the courier; with a null courier the auto-assign and
     * in-service flags keep their previous values, while the status control is hidden and the name
     * is cleared.
     */
    private inner class CourierObserver(value: CourierWithRelations?) : ObservableProperty<CourierWithRelations?>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: CourierWithRelations?,
            newValue: CourierWithRelations?
        ) {
            // Reassigning these fires their own observers, so the auto-assign tint, switch,
            // heatmap visibility and greeting update in the same pass.
            isAutoAssignEnabled = newValue?.isAutoAssignEnabled ?: isAutoAssignEnabled
            isSwitcherChecked = newValue?.isInService ?: isSwitcherChecked
            // Reads the provider's current courier rather than newValue; the assignment fires
            // MapLayersObserver on every courier change, even when the list is unchanged.
            availableMapLayers = getAvailableLayers()
            viewState.setAutoAssignVisible(newValue?.isStatusVisible ?: false)
            viewState.setName(newValue?.let { formatCourierInfo(it) } ?: "")
        }
    }

    /**
     * The initial value does not invoke afterChange, which is why onAttachView assigns model
     * again.
     */
    private var model by CourierObserver(courierProvider.getCourier())


    private inner class MapLayersObserver(value: List<MapLayer>) : ObservableProperty<List<MapLayer>>(value) {
        // Restores the persisted mode: with layers [PRICE_SURGE_HEATMAP, DEMAND_HEATMAP] and a
        // stored DEMAND_HEATMAP the index is 1; a stored mode missing from the list falls back to
        // 0.
        override fun afterChange(property: KProperty<*>, oldValue: List<MapLayer>, newValue: List<MapLayer>) {
            val layers = newValue

            // show selection
            selectLayer(layers.indexOfOrNull(prefs.lastMapContentMode) ?: 0)
            // Read after selectLayer, because selectLayer may have just rewritten
            // prefs.lastMapContentMode.
            viewState.showMapContentModes(layers, getSelectedIndex())

            // Runs again after selectLayer's own call, so the legend matches the freshly sent mode
            // list.
            updatePriceSurgeBanner()
        }
    }

    private var availableMapLayers by MapLayersObserver(getAvailableLayers())

    /**
     * Persists the layer first so that selectedLayer already points at it when the heatmaps are
     * cleared, the stream is resubscribed and polygons are redrawn; an index outside the list
     * leaves prefs unchanged.
     */
    private fun selectLayer(index: Int) {
        val oldLayer = prefs.lastMapContentMode
        val newLayer = availableMapLayers.getOrNull(index)
        if (newLayer != null) prefs.lastMapContentMode = newLayer
        if (oldLayer != newLayer) {
            // Emptying the diff baselines makes the next updateLayerPolygons treat every polygon
            // of the layer as new.
            clearHeatmaps()
            subscribeToPeriodicUpdates()
            updateLayerPolygons()
        }
        viewState.updateModeSelection(index)
        updatePriceSurgeBanner()
    }

    /**
     * Keeps a fixed order, price surge before demand, limited to the layers the current courier
     * has; a null courier yields an empty list, and ORDERS is never included.
     */
    private fun getAvailableLayers(): List<MapLayer> {
        return listOf(
            MapLayer.PRICE_SURGE_HEATMAP,
            MapLayer.DEMAND_HEATMAP
        ).filter { courierProvider.getCourier()?.mapLayers?.contains(it) == true }
    }


    // Auto assign:

    private inner class AutoAssignObserver(value: Boolean) : ObservableProperty<Boolean>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // The tint follows the auto-assign flag on every assignment, including the
            // reassignment in onAttachView.
            viewState.setAutoAssignTint(newValue)
        }
    }

    private var isAutoAssignEnabled by AutoAssignObserver(model?.isAutoAssignEnabled ?: false)


    // Switcher:

    private var isSwitcherSyncing by SwitcherSyncingObserver(false)

    private inner class SwitcherSyncingObserver(value: Boolean) : ObservableProperty<Boolean>(value) {
        // While a shift change request is in flight the auto-assign control is disabled, and it is
        // re-enabled when syncing turns false.
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // invert syncing on ui
            viewState.setAutoAssignEnabled(!newValue)
        }
    }

    private var isSwitcherChecked by SwitcherCheckedObserver(model?.isInService ?: false)

    private inner class SwitcherCheckedObserver(value: Boolean) : ObservableProperty<Boolean>(value) {
        // Being in service shows the heatmap and hides the greeting; going out of service also
        // dismisses any open pop-up.
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            viewState.setAutoAssignChecked(newValue)
            viewState.setHeatMapVisible(newValue)
            viewState.setCourierGreetingVisible(newValue.not())

            if (newValue.not()) viewState.dismissPopUp()
        }
    }


    // Demand heatmap:

    private var surgePolygons = listOf<DemandPolygon>()

    /**
     * The latest demand polygons; their observer redraws only when the demand layer is selected,
     * otherwise the data is simply held until that layer is chosen.
     */
    private var demandPolygons by DemandPolygonsObserver(emptyList())

    private inner class DemandPolygonsObserver(value: List<DemandPolygon>) : ObservableProperty<List<DemandPolygon>>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: List<DemandPolygon>, newValue: List<DemandPolygon>) {
            if (selectedLayer == MapLayer.DEMAND_HEATMAP) updateLayerPolygons()
        }
    }

    /**
     * Manually reloads only the selected heatmap layer and does nothing for any other selection.
     */
    fun onRefreshPressed() {
        if (selectedLayer == MapLayer.PRICE_SURGE_HEATMAP) {
            // The spinner is turned off in doFinally, so it stops on both success and error.
            viewState.setRefreshing(true)
            // The result is assigned through priceSurgeState, whose observer redraws the polygons
            // and the legend.
            heatMapProvider.loadPriceSurgeHexagons()
                .observeOnUi()
                .doFinally { viewState.setRefreshing(false) }
                .subscribe({ priceSurgeState = it },
                    { throwable ->
                        Log.logError("error", throwable)
                        viewState.showError(strings.getString(R.string.error_unknown))
                    }
                )
                .disposeBeforeDestroy()
        } else if (selectedLayer == MapLayer.DEMAND_HEATMAP) {
            viewState.setRefreshing(true)
            // The result is assigned through demandPolygons, whose observer redraws the demand
            // layer.
            heatMapProvider.loadDemandHexagons()
                .observeOnUi()
                .doFinally { viewState.setRefreshing(false) }
                .subscribe(
                    { demandPolygons = it },
                    { throwable ->
                        Log.logError("error", throwable)
                        viewState.showError(strings.getString(R.string.error_unknown))
                    }
                )
                .disposeBeforeDestroy()
        }
    }


    // Surge:

    private var surgeHeatMapCells: List<PriceSurgePolygon> = listOf()

    /**
     * The latest price-surge data: its polygons plus maxPossibleCoefficient, which both the cell
     * colours and the legend scale against.
     */
    private var priceSurgeState by PriceSurgeObserver(PriceSurgeState())

    private inner class PriceSurgeObserver(value: PriceSurgeState) : ObservableProperty<PriceSurgeState>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: PriceSurgeState, newValue: PriceSurgeState) {
            // Surge updates change both the polygons and the legend, so both are refreshed, but
            // only while this layer is shown.
            if (selectedLayer == MapLayer.PRICE_SURGE_HEATMAP) {
                updateLayerPolygons()
                updatePriceSurgeBanner()
            }
        }

    }

    private var metersPerDp = 1000.0

    fun setMetersPerDp(metersPerDp: Double?) {
        // A null argument keeps the previous value, starting at 1000.0.
        this.metersPerDp = metersPerDp ?: this.metersPerDp
    }


    // Courier map layers

    private val selectedLayer: MapLayer?
        get() = availableMapLayers.getOrNull(getSelectedIndex())


    /**
     * Periodic update
     */

    private fun subscribeToPeriodicUpdates() {
        // Disposes the previous stream first so that at most one layer's updates keep arriving;
        // the argument passed to each observe call tells the provider whether no polygons are held
        // yet for that layer.
        periodicUpdates?.dispose()
        periodicUpdates = when (selectedLayer) {
            MapLayer.DEMAND_HEATMAP -> heatMapProvider.observeDemandHeatmapChanges(demandPolygons.isEmpty())
                .observeOnUi()
                .subscribe { demandPolygons = it }
            MapLayer.PRICE_SURGE_HEATMAP -> heatMapProvider.observePriceSurgeHeatmapChanges(priceSurgeState.polygons.isEmpty())
                .observeOnUi()
                .subscribe { priceSurgeState = it }
            // ORDERS or no selection leaves no periodic stream running.
            MapLayer.ORDERS -> null
            else -> null
        }
    }


    private fun formatCourierInfo(c: CourierWithRelations): String {
        // Null parts are skipped, so surname "S", name "N" and a null middle name give "S N"; all
        // nulls give an empty string.
        return listOfNotNull(c.surname, c.name, c.middleName).joinToString(" ")
    }


    private fun getSelectedIndex(): Int {
        // Falls back to 0 when the stored mode is not offered; with an empty list, selectedLayer
        // then resolves to null through getOrNull.
        return availableMapLayers.indexOfOrNull(prefs.lastMapContentMode) ?: 0
    }


    /**
     * Fill opacity comes from the cell's surge weight relative to the state's
     * maxPossibleCoefficient, over the warning colour.
     */
    private fun createSurgePolygon(polygon: PriceSurgePolygon, maxPossibleCoefficient: Float): BasePolygon {
        return BasePolygon(
            polygon.points,
            colors.getColorWithAlpha(
                R.color.warning_100,
                polygon.toSurgeWeight(maxPossibleCoefficient)
            )
        )
    }

    /**
     * Fill opacity comes from the polygon's own weight, over the purple colour.
     */
    private fun createDemandPolygon(polygon: DemandPolygon): BasePolygon {
        return BasePolygon(
            polygon.points,
            colors.getColorWithAlpha(
                R.color.purple_100,
                polygon.toWeight()
            )
        )
    }



    fun onOrderButtonPressed() {
        // blockingFirst blocks the calling thread until the provider emits.
        val activePack = orderListItemsProvider.observeActiveItemsState().blockingFirst()
        // Only the first active item is used: an ORDER opens by its id as a string, a BATCH by its
        // long id, and anything else, including no item, throws.
        val item = activePack.second.firstOrNull()
        when (item?.orderListType) {
            OrderListItemType.ORDER -> {
                router.navigateTo(screenFactoryContract.getByStringId(item.uniqueId.toString()))
            }
            OrderListItemType.BATCH -> {
                router.navigateTo(screenFactoryContract.getByLongId(item.uniqueId))
            }
            else -> {
                throw IllegalStateException("button should not be avail")
            }
        }
    }

    override fun onAttachView(view: TaxiHomeView) {
        // Refreshed on every attach because the courier's layers may have changed while the view
        // was detached.
        availableMapLayers = getAvailableLayers()
        manager.clearAuthorizationId()

        // courier update
        courierProvider.observeCourier()
            .observeOnUi()
            .subscribe { model = it.value }
            .disposeOnDetach()

        // Fires CourierObserver right away, so the name, flags and layers reach the view before
        // the stream emits.
        model = courierProvider.getCourier()

        // reassigned to push the current values to the view
        isAutoAssignEnabled = isAutoAssignEnabled
        isSwitcherSyncing = isSwitcherSyncing

        // courier orders update
        updateOrdersFlag()
        // Each emission's payload is ignored; the flag is re-read from isUpdating.
        orderListItemsProvider.observeActiveItemsState()
            .observeOnUi()
            .subscribe { updateOrdersFlag() }
            .disposeOnDetach()

        // Paired with releaseWakeLock in onDetachView.
        viewState.acquireWakeLock()

        subscribeToPeriodicUpdates()
        // Runs after the layers are refreshed, because the choice of pop-up depends on which
        // layers are available.
        tryShowIntroductionPopUp()

        updatePriceSurgeBanner()
        updateNotificationBadge()
        // Added on every attach and removed on every detach, so repeated attaches do not stack
        // listeners.
        notificationsList.addOnUpdateListener(updatableListener)
    }

    override fun onDetachView(view: TaxiHomeView) {
        viewState.releaseWakeLock()
        viewState.dismissPopUp()
        periodicUpdates?.dispose()
        notificationsList.removeOnUpdateListener(updatableListener)
    }

    fun onNavigatePressed() {
        // All navigation targets come from the data source; this presenter only picks which one.
        router.navigateTo(screenFactoryContract.getLast())
    }

    fun onMapPressed() {
        router.navigateTo(screenFactoryContract.getFirst())
    }

    fun onCreatePressed() {
        router.navigateTo(screenFactoryContract.getDefault())
    }

    fun onCenterOnMePressed() {
        // Without a known location, centering falls back to the current region (see getCentering).
        centerMap(
            animate = true,
            location = locationTrackingProvider.lastLocation
        )
    }

    fun onLayerSelected(index: Int) {
        selectLayer(index)
    }

    // Courier actions

    fun onSwitcherPressed(checked: Boolean) {
        // Presses are ignored while a previous request is still in flight.
        if (isSwitcherSyncing) return

        // Going on shift without location permission reverts the switch to the provider's state
        // and asks for permission instead of sending a request.
        val authorized = LocationPermissions.getPermissionStatus() == PermissionEvents.Status.GRANTED
        if (checked && !authorized) {
            // return to unchecked state
            isSwitcherChecked = courierProvider.getCourier()?.isInService ?: false
            // request permissions
            viewState.requestLocationPermissions()
            return
        } else {
            // apply new state
            isSwitcherChecked = checked
            // Setting syncing disables the auto-assign control until doFinally clears it.
            isSwitcherSyncing = true
        }

        // The last location may be null, in which case null coordinates are sent.
        val location = locationTrackingProvider.lastLocation
        courierProvider.changeWorkingStateRequest(
            switchedToInService = checked,
            lat = location?.latitude,
            lon = location?.longitude
        )
            .observeOnUi()
            .doFinally { isSwitcherSyncing = false }
            .subscribe({
                // Both success and failure take the switch state from the provider's courier, not
                // from the requested value.
                isSwitcherChecked = courierProvider.getCourier()?.isInService ?: false
            },
                {
                    isSwitcherChecked = courierProvider.getCourier()?.isInService ?: false
                    viewState.showAlert(strings.getString(R.string.error_unknown))
                }
            )
            .disposeBeforeDestroy()
    }

    // Notifications


    private val updatableListener = object : Updatable.UpdateListener {
        override fun onUpdated(updatable: Updatable) {
            // The badge is refreshed on every update, so it also hides when nothing is unread.
            updateNotificationBadge()
        }

        // Start and failure events are ignored; only a finished update touches the badge.
        override fun onUpdateStarted(updatable: Updatable) {}

        override fun onUpdateFailed(updatable: Updatable, error: ApiErrorCode) {}
    }

    // Intro popup

    override fun onFirstViewAttach() {
        // Called once per presenter, so the map snaps to the courier or region without animation
        // only on first display.
        centerMap(
            animate = false,
            location = locationTrackingProvider.lastLocation
        )

        // The hint flag is set only after the hint is shown, so a courier who is not in service
        // sees it on a later first attach.
        if (!prefs.isAutoAssignHintHidden) {
            val courier = model
            if (courier?.isInService ?: false) {
                viewState.showAutoAssignError(strings.getString(R.string.get_taxi_home_auto_assign_change_hint))
                prefs.isAutoAssignHintHidden = true
            }
        }
    }

    /**
     * Shows the surge intro before the demand intro; confirming one clears its flag and re-enters,
     * so the next intro follows, and hidePopUp runs once none remain.
     */
    private fun tryShowIntroductionPopUp() {
        if (heatMapProvider.shouldShowSurgeIntroduction() &&
            availableMapLayers.contains(MapLayer.PRICE_SURGE_HEATMAP)
        ) {
            viewState.showPopUp(
                MapLayer.PRICE_SURGE_HEATMAP.iconResId,
                strings.getString(R.string.orders_map_surge_banner_title),
                strings.getString(R.string.orders_map_surge_banner_body),
                strings.getString(R.string.orders_map_surge_banner_ok_button)
            ) {
                heatMapProvider.setSurgeIntroductionRequired(false)
                tryShowIntroductionPopUp()
            }
        } else if (heatMapProvider.shouldShowDemandIntroduction() &&
            availableMapLayers.contains(MapLayer.DEMAND_HEATMAP)
        ) {
            viewState.showPopUp(
                MapLayer.DEMAND_HEATMAP.iconResId,
                strings.getString(R.string.heatmap_popup_introduction_title),
                strings.getString(R.string.heatmap_popup_introduction_body),
                strings.getString(R.string.heatmap_popup_introduction_button)
            ) {
                heatMapProvider.setDemandIntroductionRequired(false)
                tryShowIntroductionPopUp()
            }
        } else {
            viewState.hidePopUp()
        }
    }


    // Map ops


    private fun clearHeatmaps() {
        // Resets both drawn-polygon baselines and recentres the map when the layer changes.
        viewState.centerOnCourier()
        surgeHeatMapCells = emptyList()
        surgePolygons = emptyList()
    }

    // Centering

    private fun getCentering(location: Location?): Pair<GeoPoint, Float> {
        // With no location, the map uses the current region's centre at zoom 10; otherwise it uses
        // the courier's position at zoom 12.5.
        return if (location == null) {
            val region = regionProviderContract.getCurrentRegion()
            GeoPoint(region.lat, region.lon) to 10f
        } else {
            location.toGeoPoint() to 12.5f
        }
    }

    private fun centerMap(animate: Boolean, location: Location?) {
        val centering = getCentering(location)
        viewState.moveMapTo(centering.first, centering.second, animate)
    }

    // update actions

    private fun updateLayerPolygons() {
        // Sends only the changes: the diff's itemsToRemove go to showPolygonsEditable and its
        // itemsToAdd go to showPolygons, and then the drawn baseline becomes the new list.
        when (selectedLayer) {
            MapLayer.ORDERS -> {
                // getAvailableLayers never offers ORDERS, so this branch is reached only if that
                // list changes.
                throw IllegalStateException("layer $selectedLayer is not available on the screen")
            }
            MapLayer.PRICE_SURGE_HEATMAP -> {
                val difference = ListDiffer.diff(surgeHeatMapCells, priceSurgeState.polygons)
                viewState.showPolygonsEditable(difference.itemsToRemove.map { createSurgePolygon(it, priceSurgeState.maxPossibleCoefficient) })
                viewState.showPolygons(difference.itemsToAdd.map { createSurgePolygon(it, priceSurgeState.maxPossibleCoefficient) })
                surgeHeatMapCells = priceSurgeState.polygons
            }
            MapLayer.DEMAND_HEATMAP -> {
                // surgePolygons holds the last drawn demand list, which serves as this layer's
                // baseline.
                val difference = ListDiffer.diff(surgePolygons, demandPolygons)
                viewState.showPolygonsEditable(difference.itemsToRemove.map { createDemandPolygon(it) })
                viewState.showPolygons(difference.itemsToAdd.map { createDemandPolygon(it) })
                surgePolygons = demandPolygons
            }
            null -> return
        }
    }

    private fun updateOrdersFlag() {
        // The active-order button's visibility follows the provider's isUpdating flag.
        viewState.setActiveOrderVisible(orderListItemsProvider.isUpdating())
    }

    private fun updateNotificationBadge() {
        // The badge shows only while at least one notification is unread.
        viewState.setMessagesBadgeVisible(notificationsList.unreadNotificationsCount > 0)
    }

    private fun updatePriceSurgeBanner() {
        when {
            // The legend is hidden unless the surge layer is selected, has polygons, and has a
            // maximum above 1; the 1.00001 threshold treats a maximum of 1.0 as no surge.
            selectedLayer != MapLayer.PRICE_SURGE_HEATMAP || priceSurgeState.polygons.isEmpty() ||
                priceSurgeState.maxPossibleCoefficient < 1.00001f -> {
                viewState.hideLegend()
            }
            else -> {
                // The "###.##" pattern drops trailing zeros: a maximum of 1.5 gives the labels
                // "1x" and "1.5x".
                val num = DecimalFormat("###.##")
                // The colour scale runs from the background colour through the warning colour at
                // alphas 0.15, 0.35 and 0.65.
                viewState.showLegend(
                    HeatmapLegend(
                        R.drawable.ic_flash,
                        strings.getString(R.string.profile_statistics_earnings_money),
                        listOf(
                            colors.getColor(R.color.background_back),
                            colors.getColorWithAlpha(R.color.warning_100, 0.15f),
                            colors.getColorWithAlpha(R.color.warning_100, 0.35f),
                            colors.getColorWithAlpha(R.color.warning_100, 0.65f),
                        ),
                        "${num.format(1.0)}x",
                        "${num.format(priceSurgeState.maxPossibleCoefficient)}x",
                    )
                )
            }
        }
    }


}
