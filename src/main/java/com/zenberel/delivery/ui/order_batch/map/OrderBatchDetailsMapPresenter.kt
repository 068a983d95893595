package com.zenberel.delivery.ui.order_batch.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionItem
import my.delivery.R
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.GeoDistance
import ru.mibetec.base.utils.GeoLocation

class OrderBatchDetailsMapPresenter(
    private val orderBatchId: Long,
    private val orderBatchProvider: ru.mibetec.model.order_batch.OrderBatchProviderContract,
    private val strings: ru.mibetec.base.resource.strings.Strings
) : BasePresenter<OrderBatchDetailsMapView>() {

    private var orderBatch: ru.mibetec.model.order_batch.local.OrderBatch? = null

    private var boundsCenter: LatLng? = null

    private var cameraPosition: LatLng? = null

    /**
     * Once true it stays true: onCameraMoved stops checking and nothing shown resets it, so
     * recenterMap then always returns to the last camera position.
     */
    private var cameraFarFromCenter = false

    // Flag to determine whether we should fit our camera
    // to all addresses in the batch.
    private var awaitingInitialFocus = true

    override fun attachView(view: OrderBatchDetailsMapView) {
        super.attachView(view)

        subscribeToOrderBatchDetails()
    }

    /**
     * Recenters the map.
     */
    fun recenterMap() {
        val orderBatch = this.orderBatch ?: return

        // If the camera was moved far from the addresses, keep it at the current camera position.
        // Otherwise, fit the camera to all addresses.
        if (cameraFarFromCenter) {
            // Non-null here, because cameraFarFromCenter only becomes true in onCameraMoved after
            // cameraPosition has been assigned.
            val cameraPosition = this.cameraPosition!!
            view!!.moveCamera(cameraPosition.latitude, cameraPosition.longitude, false)
        } else {
            showAddressPoints(orderBatch, false)
        }
    }

    /**
     * Updates camera position.
     */
    fun onCameraMoved(newCameraPosition: LatLng) {
        this.cameraPosition = newCameraPosition
        if (!cameraFarFromCenter) {
            // Stays false until showAddressPoints has set boundsCenter. Moves before the first fit
            // are only recorded.
            boundsCenter?.let { boundsCenter ->
                cameraFarFromCenter = GeoDistance.distance(
                    boundsCenter.latitude, boundsCenter.longitude,
                    newCameraPosition.latitude, newCameraPosition.longitude
                ) > 1000
            }
        }
    }

    /**
     * Navigates to the order point with specified address point marker data.
     */
    fun navigateToAddressPointMarker(addressPointMarkerData: AddressPointMarkerData) {
        view!!.showNavigationDialog(null, addressPointMarkerData.toDirectionPoint())
    }

    /**
     * Navigates to the specified address point of the order.
     */
    fun navigateToAddressPoint(addressPointMarkerData: AddressPointMarkerData) {
        view!!.showNavigationDialog(null, addressPointMarkerData.toDirectionPoint())
    }

    /**
     * Shows address selection menu if there are multiple point.
     * Otherwise, opens navigator directly.
     */
    fun showAddressSelection(data: List<AddressPointMarkerData>) {
        // Choose points with unique coordinates
        val uniqueGeoLocations = hashSetOf<GeoLocation>()
        // HashSet.add returns false for a repeated coordinate pair, so only the first point at
        // each location is kept.
        val uniqueAddresses = data.filter { address ->
            uniqueGeoLocations.add(
                GeoLocation(
                    latitude = address.latitude,
                    longitude = address.longitude
                )
            )
        }

        // All points share one location, so the navigator opens directly. The subtitle still lists
        // every marker number from data, duplicates included: indexes 0 and 2 give "1, 3".
        if (uniqueAddresses.size == 1) {
            val markerNumbersString = data.map { it.addressIndex + 1 }.joinToString()
            val subtitle = strings.formatNamed(
                R.string.multiple_pin_navigator_selection_subtitle,
                mapOf("indicies" to markerNumbersString)
            )
            // Any entry of data has the same coordinates here; the last one supplies the address
            // text.
            view!!.showNavigationDialog(subtitle, data.last().toDirectionPoint())
        } else {
            view!!.showAddressSelectionList(
                header = strings.getString(R.string.multiple_pin_address_selection_title),
                list = data.map {
                    // Titles are 1-based to match the marker labels; duplicates at one location
                    // are listed separately.
                    AddressSelectionItem(title = it.addressIndex + 1, subtitle = it.address, data = it)
                }
            )
        }
    }

    private fun subscribeToOrderBatchDetails() {
        orderBatchProvider
            .observeOrderBatch(orderBatchId)
            .observeOn(schedulers.Schedulers.main())
            .subscribe { response ->
                val orderBatch = response.data
                // Stored even when null, which makes recenterMap a no-op until a batch arrives
                // again.
                this.orderBatch = orderBatch

                if (orderBatch != null) {
                    renderMarkers(orderBatch)

                    // Cleared before fitting, so later emissions only redraw markers and keep the
                    // user's camera.
                    if (awaitingInitialFocus) {
                        awaitingInitialFocus = false
                        // We should fit camera to all addresses only
                        // the first time order batch details are loaded.
                        showAddressPoints(orderBatch, false)
                    }
                }
            }
            .disposeAfterDetach()
    }

    private fun renderMarkers(orderBatch: ru.mibetec.model.order_batch.local.OrderBatch) {
        // Depending on the status of the batch we should use
        // either APROXIMATE or PRECISE marker style.
        val markerStyle = when (orderBatch.status) {
            // Only ACTIVE batches get precise markers; every other status shows approximate ones.
            ru.mibetec.model.order_batch.local.OrderBatch.Status.ACTIVE -> AddressPointMarkerData.Style.PRECISE
            else -> AddressPointMarkerData.Style.APROXIMATE
        }

        view!!.showMarkers(orderBatch.addressPoints.mapIndexed { index, addressPoint ->
            AddressPointMarkerData(
                addressIndex = index,
                style = markerStyle,
                address = addressPoint.address,
                latitude = addressPoint.latitude,
                longitude = addressPoint.longitude
            )
        })
    }

    private fun showAddressPoints(
        orderBatch: ru.mibetec.model.order_batch.local.OrderBatch,
        animated: Boolean
    ) {
        val addresses = orderBatch.addressPoints
            .map { LatLng(it.latitude, it.longitude) }

        // Build lat/lng bounds for all the addresses.
        val latLngBoundsBuilder = LatLngBounds.Builder()
        addresses.forEach { latLngBoundsBuilder.include(it) }
        // LatLngBounds.Builder.build throws when nothing was included, so addressPoints must not
        // be empty here.
        val bounds = latLngBoundsBuilder.build()

        //  Update center position.
        boundsCenter = bounds.center

        // Fit camera to all the addresses.
        view!!.fitCameraToPoints(addresses, animated)
    }
}
