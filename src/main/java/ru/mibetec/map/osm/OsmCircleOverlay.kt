/*
 * Draws a Circle on an osmdroid map. On every draw it converts the center to screen pixels and the
 * radius from meters to pixels at the current zoom. The paints and the screen point are created
 * once and reused on each frame.
 */
package ru.mibetec.map.osm

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.Style
import android.graphics.Point
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Overlay
import ru.mibetec.map.base.Circle

class OsmCircleOverlay(private val circle: Circle) : Overlay() {

    private val center = GeoPoint(circle.center.latitude, circle.center.longitude)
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
    private val screenPoint = Point()

    override fun draw(canvas: Canvas, projection: Projection) {
        super.draw(canvas, projection)
        projection.toPixels(center, screenPoint)
        // The conversion uses the circle's latitude because map scale varies with latitude, so the
        // screen radius depends on both zoom and position.
        val radiusPixels = projection.metersToPixels(circle.radiusMeters.toFloat(), circle.center.latitude, projection.zoomLevel).toFloat()
        canvas.drawCircle(screenPoint.x.toFloat(), screenPoint.y.toFloat(), radiusPixels, fillPaint)
        // The stroke is drawn after the fill so the outline stays visible on top of it.
        canvas.drawCircle(screenPoint.x.toFloat(), screenPoint.y.toFloat(), radiusPixels, strokePaint)
    }
}
