/*
 * Describes one address point for the map: its index, marker style, address text and coordinates.
 */
package com.zenberel.delivery.ui.order_batch.map

data class AddressPointMarkerData(
    val addressIndex: Int,
    val style: Style,
    val address: String,
    val latitude: Double,
    val longitude: Double
) {
    enum class Style {
        PRECISE,
        APROXIMATE
    }
}
