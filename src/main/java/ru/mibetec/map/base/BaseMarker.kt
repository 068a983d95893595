/*
 * Map marker holding an image, a coordinate and a draw order, and implementing ClusterableMarker
 * through its lat and lon. It compares by value, so two markers with equal fields match as keys in
 * sets and maps.
 */
package ru.mibetec.map.base

import ru.mibetec.model.shared.ClusterableMarker

open class BaseMarker(
        val markerImage: MarkerImage,
        override val lat: Double,
        override val lon: Double,
        val zIndex: Float = Float.MAX_VALUE
) : ClusterableMarker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a subclass instance never equals a plain BaseMarker
        // even when every field is the same.
        if (javaClass != other?.javaClass) return false

        other as BaseMarker

        if (lat != other.lat) return false
        if (lon != other.lon) return false
        if (zIndex != other.zIndex) return false
        if (markerImage != other.markerImage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = markerImage.hashCode()
        result = 31 * result + lat.hashCode()
        result = 31 * result + lon.hashCode()
        result = 31 * result + zIndex.hashCode()
        return result
    }
}
