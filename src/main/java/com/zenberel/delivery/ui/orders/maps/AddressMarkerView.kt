/*
 * Renders an address pin for a map marker. The Style picks the pin drawable, the point where the
 * text goes and the anchor. The vector drawable is drawn into a new ARGB_8888 bitmap at its
 * intrinsic size, and the text is centered on the chosen point. The bitmap and anchor are returned
 * together as a MarkerImage, and the text paint is built once per instance and reused.
 */
package com.zenberel.delivery.ui.orders.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.drawable.VectorDrawable
import android.text.TextPaint
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import kotlin.math.roundToInt
import my.delivery.R
import ru.mibetec.base.utils.contextDpToPxFloat
import ru.mibetec.map.base.MarkerImage

class AddressMarkerView(
    private val context: Context
) {
    /**
     * CENTER alignment makes the x passed to drawText the horizontal middle of the text.
     */
    private val pinTextPaint: TextPaint by lazy {
        TextPaint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.text_on_primary)
            textSize = contextDpToPxFloat(context, 14f)
            textAlign = Paint.Align.CENTER
        }
    }

    fun toMarkerImage(data: MarkerData): MarkerImage {
        val anchor: PointF
        val contentPosition: PointF
        val anchorDrawableRes: Int
        // Both points are fractions of the pin's width and height: the content point places the
        // text, and the anchor goes to MarkerImage along with the bitmap.
        when (data.style) {
            Style.PRECISE -> {
                contentPosition = PointF(0.5f, 0.55f)
                anchor = PointF(0.5f, 0.9f)
                anchorDrawableRes = R.drawable.ic_address_pin_precise
            }
            Style.APROXIMATE -> {
                contentPosition = PointF(0.5f, 0.65f)
                anchor = PointF(0.5f, 0.5f)
                anchorDrawableRes = R.drawable.ic_address_pin_aproximate
            }
        }
        val d = AppCompatResources.getDrawable(context, anchorDrawableRes)
        // Only vector drawables are accepted; a null drawable or any other type reaches the else
        // branch and throws IllegalStateException.
        val pinImage = when (d) {
            is VectorDrawableCompat -> {
                d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888)
            }
            is VectorDrawable -> {
                d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888)
            }
            else -> error("Unknown pin drawable type: $d ${d?.javaClass?.simpleName}")
        }

        val canvas = Canvas(pinImage)
        d.draw(canvas)

        // The text is placed at a point given as a fraction of the pin's size
        val actualSize = Point(canvas.clipBounds.width(), canvas.clipBounds.height())
        // For example, a precise pin 40 by 60 px gives x = 20 and y = 33 (60 × 0.55), the text's
        // center and its baseline.
        val x = (actualSize.x * contentPosition.x).roundToInt()
        val y = (actualSize.y * contentPosition.y).roundToInt()

        canvas.drawText(data.text, x.toFloat(), y.toFloat(), pinTextPaint)

        return MarkerImage(pinImage, anchor)
    }

    data class MarkerData(val style: Style, val text: String)

    enum class Style {
        PRECISE,
        APROXIMATE
    }
}
