/*
 * Immutable map line made of ordered points, a width in pixels and a color.
 */
package ru.mibetec.map.base

import androidx.annotation.ColorInt
import com.google.android.gms.maps.model.LatLng

class Polyline(
        val points: List<LatLng>,
        val widthPixels: Float,
        @ColorInt val color: Int
)
