/*
 * Converts address point marker data into a marker view model labelled with a one-based number,
 * and into a direction point carrying the address and coordinates.
 */
package com.zenberel.delivery.ui.order_batch.map

import com.zenberel.delivery.model.navigator.local.DirectionPoint
import com.zenberel.delivery.ui.orders.maps.AddressMarkerView

fun AddressPointMarkerData.toMarkerData(): AddressMarkerView.MarkerData {
    val style = when (style) {
        AddressPointMarkerData.Style.PRECISE -> AddressMarkerView.Style.PRECISE
        AddressPointMarkerData.Style.APROXIMATE -> AddressMarkerView.Style.APROXIMATE
    }
    // addressIndex is zero-based, so index 0 gets the label "1".
    return AddressMarkerView.MarkerData(style = style, text = "${addressIndex + 1}")
}

fun AddressPointMarkerData.toDirectionPoint(): DirectionPoint {
    return DirectionPoint(address, latitude, longitude)
}
