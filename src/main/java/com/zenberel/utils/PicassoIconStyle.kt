/*
 * Picasso transformation that cuts the largest centred square out of a photo and paints it as a
 * circle of the same size.
 */
package com.zenberel.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Crops a photo to a centred circle, the look of the courier's photo on the quarantine pass.
 */
class PicassoIconStyle : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        // A 300x200 photo gives a size of 200 and a crop starting at x 50, y 0.
        val squared = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        // Picasso expects the source to be recycled when a new bitmap is returned. createBitmap
        // may hand back the source itself, and then the source is kept.
        if (squared != source) source.recycle()
        val result = Bitmap.createBitmap(size, size, squared.config ?: Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val radius = size / 2f
        Canvas(result).drawCircle(radius, radius, radius, paint)
        squared.recycle()
        return result
    }

    /**
     * Picasso caches results under this key, so every use of this transformation shares one cache
     * name.
     */
    override fun key(): String = "icon_style"
}
