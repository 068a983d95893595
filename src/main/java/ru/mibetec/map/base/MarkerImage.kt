/*
 * Pairs a marker bitmap with its anchor point and builds the Google Maps bitmap descriptor lazily,
 * at most once per instance.
 */
package ru.mibetec.map.base

import android.graphics.Bitmap
import android.graphics.PointF
import com.google.android.gms.maps.model.BitmapDescriptorFactory

data class MarkerImage(
        val bitmap: Bitmap,
        val anchor: PointF
) {
    val bitmapDescriptor by lazy {
        BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
