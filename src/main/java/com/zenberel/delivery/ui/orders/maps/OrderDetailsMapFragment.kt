/*
 * Shows an order's addresses on an embedded map as numbered pins, with nearby pins merged into
 * clusters, radius circles and a route line. Assigning `order` always redraws everything through
 * reloadMarkers, and the first assignment also fits the camera. Each camera move re-clusters
 * through refreshMarkers, which skips redrawing when the marker list is unchanged. The map wrapper
 * exists only between onViewCreated and onDestroyView, and most methods force-unwrap it, so
 * `order` and setMapInsets must only be used while the view exists. Tapping a pin opens navigator
 * actions, or an address picker first when a cluster covers several distinct locations.
 */
package com.zenberel.delivery.ui.orders.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.ui.binding.OrderDetailsMapBinding as OrderDetailsMapFragmentBinding
import app.ui.BaseActivity
import com.zenberel.delivery.ui.navigator.ShowOnMapDialog
import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionDialog
import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionItem
import javax.inject.Inject
import mappoint.toPoint
import my.delivery.R
import navigator.NavigatorStore
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.resource.strings.AndroidStringsFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.GeoDistance
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.fragmentDpToPxFloat
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.BaseMarker
import ru.mibetec.map.base.Circle
import ru.mibetec.map.base.ClusterCalculation
import ru.mibetec.map.base.MarkerImage
import ru.mibetec.map.base.MarkerImageCache
import ru.mibetec.map.base.Polyline
import ru.mibetec.map.base.lazyMapWrapper
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.buildRoute
import ru.mibetec.model.region.RegionProviderContract

class OrderDetailsMapFragment : BaseFragment() {

    @Inject lateinit var appConfigProvider: AppConfigSource
    @Inject lateinit var regionProvider: RegionProviderContract
    @Inject lateinit var navigatorProvider: NavigatorStore
    @Inject lateinit var translationsProvider: Translations
    @Inject lateinit var language: Language
    @Inject lateinit var locationTrackingProvider: LocationTrackingProvider

    private val resourceWrapper: Strings by lazy {
        AndroidStringsFactory.create(requireContext(), language, translationsProvider)
    }
    private val binding by viewBinding(OrderDetailsMapFragmentBinding::inflate)

    private var mapFragment: BaseMapWrapperFragment? = null

    /**
     * Assigning a non-null order needs the map wrapper; assigning null redraws nothing and leaves
     * initialFitPending unchanged.
     */
    var order: Order? = null
        set(value) {
            field = value
            reloadMarkers()
            if (initialFitPending) {
                zoomToOrderAddresses()
            }
        }

    /**
     * Set by zoomToOrderAddresses to the single address, the current region when there are no
     * addresses, or the centre of the addresses' bounds.
     */
    private var orderCenter: LatLng? = null
    private var cameraCenter: LatLng? = null
    /**
     * Latches to true in the camera listener and is never reset here, so a camera moved away stays
     * where the user put it.
     */
    private var cameraFarFromOrder: Boolean = false

    /**
     * Last applied insets, compared in setMapInsets; because both start at 0, a first call with
     * (0, 0) does nothing.
     */
    private var mapTopInset: Int = 0
    private var mapBottomInset: Int = 0

    private val addressMarkerView: AddressMarkerView by lazy {
        AddressMarkerView(requireContext())
    }

    /**
     * Markers currently drawn; refreshMarkers compares new clusters against this list.
     */
    private var markers: List<BaseMarker> = emptyList()

    /**
     * Images are cached per MarkerData (style and label), so all clusters of one style share the
     * single "…" image.
     */
    private val markerCache = MarkerImageCache<AddressMarkerView.MarkerData> {
        addressMarkerView.toMarkerImage(it)
    }

    private class AddressMarker(image: MarkerImage, val address: Address) :
        BaseMarker(image, address.lat, address.lon)

    /**
     * Placed at the mean position of its members, e.g. (10, 20) and (12, 24) give (11, 22).
     */
    private class ClusterMarker(image: MarkerImage, val addresses: List<Address>) :
        BaseMarker(image, addresses.sumOf { it.lat } / addresses.size, addresses.sumOf { it.lon } / addresses.size)

    // Zoom to the order's addresses once the first order has been set
    private var initialFitPending: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.myLocationButton.setOnClickListener(::onMyLocationClicked)

        // Taps are handled unless the order is AVAILABLE and switching to an external navigator is
        // not allowed.
        mapFragment = lazyMapWrapper(R.id.wrapper).value.also {
            it.onMarkerClickedListener = { marker ->
                if (order?.type != Order.Type.AVAILABLE || order?.isSwitchingToExternalNavigatorAllowed == true) {
                    when (marker) {
                        is AddressMarker -> {
                            showNavigator(
                                listOf(marker.address)
                            )
                        }
                        is ClusterMarker -> {
                            // Filter Addresses with the same coordinates
                            val uniqueLongLat = HashSet<GeoLocation>()
                            // HashSet.add returns false for a GeoLocation already seen, so only
                            // the first address at each position is kept.
                            val onlyUniqueAddresses = mutableListOf<Address>()
                            marker.addresses.forEach {
                                if (uniqueLongLat.add(GeoLocation(it.lat, it.lon))) {
                                    onlyUniqueAddresses.add(it)
                                }
                            }

                            // When every member shares one position there is nothing to choose, so
                            // the navigator gets all of them and its subtitle lists their numbers.
                            if (onlyUniqueAddresses.size == 1) {
                                showNavigator(
                                    marker.addresses
                                )
                            } else {
                                showAddressSelection(
                                    marker.addresses
                                )
                            }
                        }
                    }
                }
            }

            // Re-clusters on every move because clustering depends on the current metres per dp.
            it.onCameraMovedListener = { latLng ->
                cameraCenter = latLng

                val orderCenter = orderCenter
                val cameraCenter = cameraCenter
                if (!cameraFarFromOrder && orderCenter != null && cameraCenter != null) {
                    // Checked only while the flag is false; once the camera centre is more than
                    // 1000 from orderCenter by GeoDistance, it stays set.
                    val distance = GeoDistance.distance(
                        orderCenter.latitude, orderCenter.longitude,
                        cameraCenter.latitude, cameraCenter.longitude
                    )
                    // Don't try to reposition the camera if the camera was already moved far from the order position
                    cameraFarFromOrder = distance > 1000
                }
                refreshMarkers()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the force-unwraps in setMapInsets, centerCamera and the marker methods would
        // throw.
        mapFragment = null
    }

    /**
     * Applies map padding, keeps the location button 16dp above the bottom inset, then re-centres
     * the camera for the new visible area.
     */
    fun setMapInsets(topInset: Int, bottomInset: Int) {
        if (mapTopInset == topInset && mapBottomInset == bottomInset) {
            return
        }

        mapTopInset = topInset
        mapBottomInset = bottomInset

        val mapFragment = mapFragment!!
        mapFragment.setMapPadding(topInset, bottomInset)
        (binding.myLocationButton.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
            bottomInset + fragmentDpToPx(16)

        binding.myLocationButton.requestLayout()
        centerCamera()
    }

    /**
     * Only ACTIVE and COMPLETED orders get precise pins; every other type is drawn as approximate.
     */
    private fun getMarkerStyle(order: Order) = when (order.type) {
        Order.Type.ACTIVE, Order.Type.COMPLETED -> AddressMarkerView.Style.PRECISE
        else -> AddressMarkerView.Style.APROXIMATE
    }

    private fun centerCamera() {
        // Being far from the order implies a camera move already set cameraCenter, so its
        // force-unwrap holds here.
        if (cameraFarFromOrder) {
            // Center camera at its current position if the camera has been moved far from the order position
            val mapFragment = mapFragment!!
            val cameraCenter = cameraCenter!!
            mapFragment.animateCameraTo(cameraCenter.latitude, cameraCenter.longitude, false)
        } else {
            // Reset camera and bounds if the camera hasn't beed moved far from the order position
            zoomToOrderAddresses()
        }
    }

    /**
     * Does nothing without an order; otherwise it records orderCenter, positions the camera,
     * redraws markers and clears the first-fit flag.
     */
    private fun zoomToOrderAddresses() {
        val order = order ?: return
        // With zero or one address there are no bounds to fit, so a fixed zoom of 12 is used
        // instead.
        if (order.addresses.size < 2) {
            val addressCenter = if (order.addresses.isEmpty()) {
                regionProvider.getCurrentRegion().let {
                    LatLng(it.lat, it.lon)
                }
            } else {
                order.addresses[0].let {
                    LatLng(it.lat, it.lon)
                }
            }

            orderCenter = addressCenter
            mapFragment!!.moveCamera(addressCenter.latitude, addressCenter.longitude, 12f, false)
        } else {
            // Move the camera to order addresses' bounds if addresses more than one
            val bounds = with(LatLngBounds.Builder()) {
                order.addresses.forEach {
                    include(LatLng(it.lat, it.lon))
                }
                build()
            }

            orderCenter = bounds.center

            val mapFragment = mapFragment!!
            // Fits the camera around all addresses with 32dp of padding.
            mapFragment.showPath(
                order.addresses.map { LatLng(it.lat, it.lon) },
                fragmentDpToPx(32),
                false
            )
        }

        // Markers are rebuilt after the camera moves, so their clusters match the new zoom.
        refreshMarkers()
        initialFitPending = false
    }

    private fun buildMarkers(addresses: List<Address>, style: AddressMarkerView.Style): List<BaseMarker> {
        val mapFragment = mapFragment!!
        // Labels are 1-based positions in the list, e.g. the third address is labelled "3".
        val addressMarkers = addresses.mapIndexed { index, address ->
            val markerImage = markerCache.getOrCreate(
                AddressMarkerView.MarkerData(
                    style,
                    (index + 1).toString(),
                )
            )
            AddressMarker(markerImage, address)
        }

        // Distance in dp decides which pins merge, so zooming in can split clusters apart.
        val clusters = ClusterCalculation.calculateClustersOrDefault(addressMarkers, mapFragment.getMetersPerDp())
        return clusters.map { markers ->
            if (markers.size == 1) {
                markers[0]
            } else {
                val markerImage = markerCache.getOrCreate(
                    AddressMarkerView.MarkerData(
                        style,
                        "…",
                    )
                )
                // The cast holds because every input to the clustering is an AddressMarker.
                ClusterMarker(markerImage, markers.map { (it as AddressMarker).address })
            }
        }
    }

    private fun drawRoute(order: Order) {
        // A route needs at least two addresses.
        if (order.addresses.size < 2) return
        val mapFragment = mapFragment!!
        // Route points come from the order's buildRoute, not from the raw address list.
        val points = order.buildRoute()
            .map { LatLng(it.lat, it.lon) }
        val polyline = Polyline(
            points,
            fragmentDpToPxFloat(this, 3f),
            ContextCompat.getColor(requireContext(), R.color.olive_drab)
        )
        mapFragment.showOverlayStyle(polyline)
    }

    private fun addRadiusCircles(markers: List<BaseMarker>) {
        markers.forEach {
            // A cluster draws one circle, taken from its member with the largest substitute radius
            // and centred on that member rather than on the cluster.
            val meta = when (it) {
                is AddressMarker -> LatLng(it.lat, it.lon) to it.address.substituteRadiusMeters
                is ClusterMarker -> {
                    val addressWithLargestSubstituteRadius =
                        it.addresses.maxBy { address -> address.substituteRadiusMeters }
                    LatLng(
                        addressWithLargestSubstituteRadius.lat,
                        addressWithLargestSubstituteRadius.lon
                    ) to addressWithLargestSubstituteRadius.substituteRadiusMeters
                }
                else -> null
            }
            // A radius of zero or less draws nothing.
            if (meta != null && meta.second > 0) {
                val mapFragment = mapFragment!!
                mapFragment.showCameraBounds(
                    Circle(
                        meta.first,
                        meta.second,
                        BaseMapWrapperFragment.faintBlueColor,
                        BaseMapWrapperFragment.halfBlueColor,
                    )
                )
            }
        }
    }

    /**
     * Compares position by position; addresses count as equal when id, lat and lon match, so
     * changes to other fields, or to the pin style, return true here.
     */
    private fun areMarkersIdentical(oldMarkers: List<BaseMarker>, newMarkers: List<BaseMarker>): Boolean {
        if (oldMarkers.size != newMarkers.size) return false

        fun areAddressesEffectivelyEqual(address1: Address, address2: Address) =
            address1.id == address2.id && address1.lat == address2.lat && address1.lon == address2.lon

        for (i in oldMarkers.indices) {
            when (val old = oldMarkers[i]) {
                is AddressMarker -> {
                    val new = newMarkers[i] as? AddressMarker ?: return false
                    if (!areAddressesEffectivelyEqual(old.address, new.address)) {
                        return false
                    }
                }
                is ClusterMarker -> {
                    val new = newMarkers[i] as? ClusterMarker ?: return false
                    // Cluster members must match in the same order as well as the same count.
                    if (old.addresses.size != new.addresses.size) return false
                    for (j in old.addresses.indices) {
                        if (!areAddressesEffectivelyEqual(old.addresses[j], new.addresses[j])) {
                            return false
                        }
                    }
                }
            }
        }

        return true
    }

    private fun onMyLocationClicked(view: View) {
        // Prefers the map's own user location, then the last tracked location; if neither is known
        // the click does nothing.
        val location = mapFragment?.userLocation ?: locationTrackingProvider.lastLocation?.let {
            LatLng(it.latitude, it.longitude)
        }

        if (location != null) {
            mapFragment!!.animateCameraTo(location.latitude, location.longitude, true)
        }
    }

    private fun refreshMarkers() {
        val order = order ?: return
        val markers = buildMarkers(order.addresses, getMarkerStyle(order))
        // Skips clearing and redrawing when a camera move leaves the clusters unchanged.
        if (areMarkersIdentical(this.markers, markers)) return

        val mapFragment = mapFragment!!
        // Clearing first is what removes the old circles and route before they are drawn again.
        mapFragment.clearMarkers()
        addRadiusCircles(markers)
        drawRoute(order)

        // Stored before the markers are shown, so the next comparison uses this set.
        this.markers = markers
        markers.forEach(mapFragment::showUserMarker)
    }

    /**
     * Same drawing as refreshMarkers but without the comparison, so a new order is always fully
     * redrawn.
     */
    private fun reloadMarkers() {
        val order = order ?: return
        val mapFragment = mapFragment!!
        mapFragment.clearMarkers()
        val markers = buildMarkers(order.addresses, getMarkerStyle(order))
        this.markers = markers
        addRadiusCircles(markers)
        drawRoute(order)
        markers.forEach(mapFragment::showUserMarker)
    }

    private fun showAddressSelection(addresses: List<Address>) {
        // Items are numbered sequence + 1, and picking one opens the navigator for that single
        // address.
        AddressSelectionDialog.show(
            requireContext(),
            resourceWrapper.getString(R.string.multiple_pin_address_selection_title),
            addresses.map { AddressSelectionItem(it.sequence + 1, it.name, it) },
        ) { address ->
            showNavigator(listOf(address))
        }
    }

    private fun showNavigator(addresses: List<Address>) {
        // A subtitle is only needed when several addresses share one pin.
        val subtitle = if (addresses.size == 1) {
            null
        } else {
            resourceWrapper.formatNamed(
                R.string.multiple_pin_navigator_selection_subtitle,
                mapOf(
                    "indicies" to addresses.map { order!!.addresses.indexOf(it) + 1 }.joinToString(),
                )
            )
        }

        // Navigation always targets the first address, since the addresses passed here share one
        // position or there is only one.
        ShowOnMapDialog.showMapActions(
            activity as BaseActivity,
            subtitle,
            navigatorProviderContract = navigatorProvider,
            regionProviderContract = regionProvider,
            point = addresses.first().toPoint(),
            locationTrackingProvider = locationTrackingProvider
        )
    }
}
