/*
 * Shows a batch's address points as map markers and merges nearby points into cluster markers at
 * the current map scale. The presenter supplies the points through showMarkers. The fragment keeps
 * those points in markerData and the drawn markers in markers. Every camera move informs the
 * presenter and regroups the markers, and the map is redrawn only if the grouping changed. Tapping
 * a point asks the presenter to navigate there, and tapping a cluster asks it for an address
 * selection list.
 */
package com.zenberel.delivery.ui.order_batch.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.model.LatLng
import app.ui.binding.OrderBatchDetailsMapFragmentBinding
import app.ui.BaseActivity
import com.zenberel.delivery.ui.navigator.ShowOnMapDialog
import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionDialog
import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionItem
import com.zenberel.delivery.ui.orders.maps.AddressMarkerView
import navigation.MapPoint
import javax.inject.Inject
import my.delivery.R
import navigator.NavigatorStore
import ru.mibetec.base.ui.base.BaseMvpFragment
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.BaseMarker
import ru.mibetec.map.base.ClusterCalculation
import ru.mibetec.map.base.MarkerImage
import ru.mibetec.map.base.MarkerImageCache
import ru.mibetec.map.base.lazyMapWrapper
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.region.RegionProviderContract

/**
 * Карта для экрана с детальной информацией о заказе пачки
 */
class OrderBatchDetailsMapFragment : BaseMvpFragment<OrderBatchDetailsMapView, OrderBatchDetailsMapPresenter>(),
    OrderBatchDetailsMapView {

    /**
     * Read lazily from the arguments written by newInstance; the !! throws a NullPointerException
     * if the fragment has no arguments.
     */
    val orderBatchId: Long by lazy { arguments?.getLong(ORDER_BATCH_ID_ARG)!! }

    @Inject
    lateinit var appConfigProvider: AppConfigSource

    @Inject
    lateinit var regionProviderContract: RegionProviderContract

    @Inject
    lateinit var navigatorProviderContract: NavigatorStore

    @Inject
    lateinit var locationTrackingProvider: LocationTrackingProvider

    /**
     * Last pixel sizes applied by setPanelSize, kept so a repeated size causes no relayout or
     * recentering.
     */
    private var panelWidth: Int = 0
    private var panelBottomMargin: Int = 0

    private val binding by viewBinding(OrderBatchDetailsMapFragmentBinding::inflate)

    private val mapFragment: BaseMapWrapperFragment by lazyMapWrapper(R.id.mapFragment)

    /**
     * Last point list received from showMarkers; camera moves regroup this same list at the new
     * scale.
     */
    private var markerData: List<AddressPointMarkerData> = emptyList()
    private var markers: List<BaseMarker> = emptyList()

    /**
     * Created on first use with requireContext, so it throws if the fragment is not attached at
     * that moment.
     */
    private val addressMarkerView by lazy { AddressMarkerView(requireContext()) }

    /**
     * Marker images are drawn by the one shared AddressMarkerView from each MarkerData.
     */
    private var markerCache = MarkerImageCache { data: AddressMarkerView.MarkerData ->
        addressMarkerView.toMarkerImage(data)
    }

    /**
     * Stands for several nearby points and sits at their mean position, e.g. latitudes 55.0 and
     * 55.2 give 55.1.
     */
    private class ClusterMarker(
        markerImage: MarkerImage,
        val addressPoints: List<AddressPointMarkerData>
    ) : BaseMarker(
        markerImage,
        lat = addressPoints.sumOf { it.latitude } / addressPoints.size,
        lon = addressPoints.sumOf { it.longitude } / addressPoints.size
    )


    private class PointMarker(markerImage: MarkerImage, val addressPoint: AddressPointMarkerData) :
        BaseMarker(markerImage, addressPoint.latitude, addressPoint.longitude)

    /**
     * Compares the lists position by position. Points match when their index, latitude and
     * longitude are equal, and style and text are ignored. Clusters match when they hold matching
     * points in the same order. Different lengths, or a point paired with a cluster, make the
     * lists differ.
     */
    private fun areMarkersIdentical(oldMarkers: List<BaseMarker>, newMarkers: List<BaseMarker>): Boolean {
        if (oldMarkers.count() != newMarkers.count()) return false
        val areAddressesEffectivelyEqual = { address1: AddressPointMarkerData, address2: AddressPointMarkerData ->
            address1.addressIndex == address2.addressIndex && address1.latitude == address2.latitude && address1.longitude == address2.longitude
        }
        for (i in oldMarkers.indices) {
            val m1 = oldMarkers[i]
            val m2 = newMarkers[i]
            if (m1 is PointMarker) {
                val m2point = (m2 as? PointMarker ?: return false).addressPoint
                if (!areAddressesEffectivelyEqual(m1.addressPoint, m2point)) {
                    return false
                }
            }
            if (m1 is ClusterMarker) {
                val m2cluster = (m2 as? ClusterMarker ?: return false)
                if (m1.addressPoints.count() != m2cluster.addressPoints.count()) return false
                for (j in m1.addressPoints.indices) {
                    if (!areAddressesEffectivelyEqual(m1.addressPoints[j], m2cluster.addressPoints[j])) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Wraps every point in a PointMarker and groups the markers with ClusterCalculation at the
     * current meters-per-dp scale. Single-point groups stay as they are. Larger groups become a
     * ClusterMarker labelled "…" in the style of the group's last point. The casts rely on the
     * groups holding the PointMarkers passed in.
     */
    private fun buildMarkers(markerData: List<AddressPointMarkerData>): List<BaseMarker> {
        return run {
            val points = markerData.mapIndexed { _, data ->
                PointMarker(markerCache.getOrCreate(data.toMarkerData()), data)
            }
            val clusters = ClusterCalculation.calculateClustersOrDefault(
                points,
                mapFragment.getMetersPerDp()
            )
            clusters.map { cluster ->
                if (cluster.size == 1) {
                    cluster[0]
                } else {
                    val lastPoint = (cluster.last() as PointMarker).addressPoint
                    ClusterMarker(
                        markerCache
                            .getOrCreate(AddressMarkerView.MarkerData(lastPoint.toMarkerData().style, "…")),
                        cluster.map { (it as PointMarker).addressPoint }
                    )
                }
            }
        }
    }

    /**
     * Prefers the location reported by the map and falls back to the last tracked location; with
     * neither known the click does nothing.
     */
    private fun onMyLocationClick(view: View) {
        val coordinate = mapFragment.userLocation
            ?: locationTrackingProvider.lastLocation?.let { LatLng(it.latitude, it.longitude) }
        if (coordinate != null) {
            mapFragment.animateCameraTo(
                coordinate.latitude,
                coordinate.longitude,
                true
            )
        }
    }

    /**
     * Runs after each camera move because the scale, and so the grouping, can change. If the
     * rebuilt list matches the drawn one, the map is not cleared and redrawn.
     */
    private fun updateMarkers() {
        val newMarkers = buildMarkers(markerData)
        if (areMarkersIdentical(markers, newMarkers)) {
            return
        }
        mapFragment.clearMarkers()
        markers = newMarkers
        markers.forEach {
            mapFragment.showUserMarker(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.myLocationButton.setOnClickListener { onMyLocationClick(it) }
        // Dispatches taps by marker type: a point navigates, and a cluster opens a selection of
        // its points.
        mapFragment.onMarkerClickedListener = {
            when (it) {
                is PointMarker -> presenter.navigateToAddressPoint(it.addressPoint)
                is ClusterMarker -> presenter.showAddressSelection(it.addressPoints)
            }
        }
        // The presenter hears about the move before the markers are regrouped for the new scale.
        mapFragment.onCameraMovedListener = {
            presenter.onCameraMoved(it)
            updateMarkers()
        }
    }

    /**
     * Unlike updateMarkers, this always clears and redraws, and it stores the list so later camera
     * moves regroup it.
     */
    override fun showMarkers(markerDataList: List<AddressPointMarkerData>) {
        mapFragment.clearMarkers()
        markerData = markerDataList
        this.markers = buildMarkers(markerData)
        this.markers.forEach {
            mapFragment.showUserMarker(it)
        }
    }

    /**
     * The 32 dp PADDING is converted to pixels so the points keep a margin from the map edges.
     */
    override fun fitCameraToPoints(points: List<LatLng>, animated: Boolean) {
        mapFragment.showPath(
            points,
            fragmentDpToPx(this, PADDING),
            animated
        )
    }

    /**
     * The item the user picks goes back to the presenter through navigateToAddressPointMarker.
     */
    override fun showAddressSelectionList(title: String, addressItems: List<AddressSelectionItem<AddressPointMarkerData>>) {
        AddressSelectionDialog.show(
            context = requireContext(),
            title = title,
            addressItems = addressItems,
            clickListener = { presenter.navigateToAddressPointMarker(it) }
        )
    }

    /**
     * Both values are pixels because bottom is added to a pixel value. With bottom 200 and a
     * density of 2, the location button's margin becomes 200 + 32 = 232. After padding the map,
     * the presenter is asked to recenter.
     */
    fun setPanelSize(width: Int, bottom: Int) {
        if (panelWidth == width && panelBottomMargin == bottom) {
            return
        }
        panelWidth = width
        panelBottomMargin = bottom
        mapFragment.setMapPadding(panelWidth, panelBottomMargin)
        val params = binding.myLocationButton.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = bottom + fragmentDpToPx(this, 16)
        binding.myLocationButton.requestLayout()
        presenter.recenterMap()
    }

    override fun moveCamera(latitude: Double, longitude: Double, animate: Boolean) {
        mapFragment.animateCameraTo(latitude, longitude, animate)
    }

    /**
     * The cast requires the host activity to be a BaseActivity; any other host makes it throw
     * ClassCastException.
     */
    override fun showNavigationDialog(title: String?, point: MapPoint) {
        ShowOnMapDialog.showMapActions(
            requireActivity() as BaseActivity,
            title,
            navigatorProviderContract,
            regionProviderContract,
            point,
            locationTrackingProvider
        )
    }

    companion object {
        private const val ORDER_BATCH_ID_ARG = "order_batch_id"
        private const val PADDING = 32

        /**
         * Stores the id in the arguments that orderBatchId reads back later.
         */
        fun newInstance(orderBatchId: Long): OrderBatchDetailsMapFragment {
            return OrderBatchDetailsMapFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ORDER_BATCH_ID_ARG, orderBatchId)
                }
            }
        }
    }

}
