package com.zenberel.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.View.MeasureSpec.UNSPECIFIED

/**
 * Returns a bitmap containing a raster representation of the View
 */
fun View.toBitmap(): Bitmap {
    // UNSPECIFIED lets the view take its preferred size. A zero width or height makes createBitmap
    // throw.
    measure(UNSPECIFIED, UNSPECIFIED)
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Layout must run before draw, or the view draws at stale bounds.
    layout(0, 0, measuredWidth, measuredHeight)
    draw(canvas)
    return bitmap
}
