package ru.mibetec.map.osm

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.Style
import android.graphics.Point
import dm.e_2
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.Projection
import ru.mibetec.map.base.Circle

/**
 * Draws a filled circle with a 1px anti-aliased outline.
 */
class OsmCircleOverlay(private val circle: Circle) : e_2() {

    private val center = GeoPoint(circle.center.a, circle.center.b)
    private val fillPaint = Paint().apply {
        style = Style.FILL
        color = circle.fillColor
    }
    private val strokePaint = Paint().apply {
        style = Style.STROKE
        color = circle.strokeColor
        strokeWidth = 1f
        isAntiAlias = true
    }
    /**
     * Reused on every draw to avoid allocating in the draw path.
     */
    private val screenPoint = Point()

    override fun b(canvas: Canvas, projection: Projection) {
        super.b(canvas, projection)
        projection.toPixels(center, screenPoint)
        // Recomputed on each draw because the pixel radius changes with zoom.
        val radiusPixels = projection.metersToPixels(circle.radiusMeters.toFloat(), circle.center.a, projection.J()).toFloat()
        canvas.drawCircle(screenPoint.x.toFloat(), screenPoint.y.toFloat(), radiusPixels, fillPaint)
        // Drawn after the fill so the outline sits on top.
        canvas.drawCircle(screenPoint.x.toFloat(), screenPoint.y.toFloat(), radiusPixels, strokePaint)
    }
}
