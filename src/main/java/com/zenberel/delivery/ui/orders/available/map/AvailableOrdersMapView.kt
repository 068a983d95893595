/*
 * Declares the commands the map presenter sends to the map screen: markers, routes, the camera,
 * heatmap and surge polygons, dialogs, banners and navigation. Any method without its own
 * annotation uses the interface-level AddToEndSingle strategy. Moxy then keeps only the latest
 * call of each such command and replays it to a recreated view. OneExecution commands are
 * delivered once and not kept for replay.
 */
package com.zenberel.delivery.ui.orders.available.map

import app.heatmap.HeatmapLegend
import com.google.android.gms.maps.model.LatLng
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.map.base.BasePolygon
import ru.mibetec.model.courier.local.models.MapLayer
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.shared.order_list.OrderListItem

/**
 * For example, setRefreshing(true) followed by setRefreshing(false) leaves only the false call to
 * replay.
 */
@AddToEndSingle
interface AvailableOrdersMapView : MvpView {
    @OneExecution
    fun showError(message: String)

    /**
     * clearMarkers and showOrderMarkers are kept separately. Each keeps only its latest call, and
     * on replay they run in the order those latest calls were made.
     */
    fun clearMarkers()

    fun showOrderMarkers(items: List<OrderListItem>)

    @OneExecution
    fun showOrderOnMap(order: Order)

    fun setFollowMode(value: Boolean)

    fun drawRoute(points: List<LatLng>, animated: Boolean)

    fun setRefreshing(value: Boolean)

    fun setMapPadding(bottom: Int)

    fun showInfo(message: String)

    fun showWarning(message: String)

    @OneExecution
    fun showBanner(title: CharSequence, message: CharSequence, buttonText: CharSequence, link: CharSequence)

    /**
     * The action callback travels with the command. As a one-time command, it is not kept for
     * replay after it has been delivered.
     */
    @OneExecution
    fun showActionDialog(iconRes: Int, title: CharSequence, message: CharSequence, positiveButtonText: CharSequence, action: () -> Unit)

    @OneExecution
    fun showCountdown(title: CharSequence, subtitle: CharSequence, buttonText: CharSequence, duration: Long)

    fun setBottomSheetVisible(value: Boolean)

    fun showCity(legend: HeatmapLegend)

    fun hideMapLoading()

    @OneExecution
    fun showOrderDetails(time: CharSequence, date: CharSequence, title: CharSequence, details: CharSequence)

    /**
     * The list of layers and the selected position are stored together, so the latest pair is
     * replayed as one.
     */
    fun showLayerOptions(items: List<MapLayer>, selection: Int)

    fun hideLayerOptions()

    fun closeDialog()

    @OneExecution
    fun showNoLocation()

    @OneExecution
    fun showRefreshError(message: String, refreshId: RefreshId?)

    @OneExecution
    fun showOrderRefreshed(orderId: Long, refreshId: RefreshId?)

    /**
     * The camera position is replayed, so a recreated view returns to the last position requested.
     */
    fun moveCamera(latitude: Double, longitude: Double, zoom: Float, animation: Boolean)

    @OneExecution
    fun openSettingsSection(section: ProfileSettingsSection)

    @OneExecution
    fun showLocationPermission()

    fun showOrderPreview(order: OrderListItem)

    fun clearSelection()

    /**
     * drawHeatmap and drawSurge are one-time commands, unlike showCity and showEarnings, so a
     * recreated view gets no polygons back from the view state.
     */
    @OneExecution
    fun drawHeatmap(polygons: List<BasePolygon>)

    @OneExecution
    fun drawSurge(polygons: List<BasePolygon>)

    @OneExecution
    fun moveToCurrentLocation()

    @OneExecution
    fun showAcceptProgress()

    @OneExecution
    fun hideAcceptProgress()

    @OneExecution
    fun openTaxPlateScreen()

    @OneExecution
    fun showDenyReasonDialog(title: CharSequence, message: CharSequence, positiveButtonText: CharSequence, negativeButtonText: CharSequence)

    fun showEarnings(legend: HeatmapLegend)

    @OneExecution
    fun showNoInternet()
}
