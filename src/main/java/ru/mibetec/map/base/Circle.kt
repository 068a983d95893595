/*
 * Immutable description of a filled circle with an outline on the map, with its radius in whole
 * meters.
 */
package ru.mibetec.map.base

import androidx.annotation.ColorInt
import com.google.android.gms.maps.model.LatLng

class Circle(
        val center: LatLng,
        val radiusMeters: Int,
        @ColorInt val fillColor: Int,
        @ColorInt val strokeColor: Int
)
