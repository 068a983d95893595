/*
 * Lists what the presenter asks the map screen to do: draw markers, fit or move the camera, and
 * show a navigation dialog for one point or a list to choose among several.
 */
package com.zenberel.delivery.ui.order_batch.map

import com.google.android.gms.maps.model.LatLng
import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionItem
import navigation.MapPoint

interface OrderBatchDetailsMapView {
    fun showMarkers(markers: List<AddressPointMarkerData>)
    fun fitCameraToPoints(points: List<LatLng>, animated: Boolean)
    fun moveCamera(lat: Double, lng: Double, animated: Boolean)
    fun showNavigationDialog(title: String?, point: MapPoint)
    fun showAddressSelectionList(header: String, list: List<AddressSelectionItem<AddressPointMarkerData>>)
}
