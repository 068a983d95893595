/*
 * osmdroid MapView that tracks whether a finger is down and notifies registered listeners when a
 * gesture ends or the view is resized. Touch handling only watches the events: it updates its
 * state and listeners, then passes every event to the base map so panning keeps working.
 */
package ru.mibetec.map.osm

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import org.osmdroid.views.MapView
import java.util.ArrayList

class OsmMapView(context: Context?, attrs: AttributeSet?) : MapView(context, attrs) {

    interface TouchListener {
        fun onGestureEnd()
    }

    interface SizeListener {
        fun onSizeChanged(width: Int, height: Int)
    }

    private val touchListeners = mutableListOf<TouchListener>()
    private val sizeListeners = ArrayList<SizeListener>()

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. Multi-touch pointer events leave it
     * unchanged.
     */
    private var dragging = false

    fun addTouchListener(listener: TouchListener) {
        touchListeners.add(listener)
    }

    fun addSizeListener(listener: SizeListener) {
        sizeListeners.add(listener)
    }

    fun isDragging() = dragging

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeListeners.forEach { it.onSizeChanged(w, h) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // During a touch the parent is asked not to intercept events, so a scrolling container
        // cannot take over the map's drag. The request is released on up or cancel, and listeners
        // hear of the gesture end only then.
        when (event?.action) {
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                requestDisallowInterceptTouchEvent(false)
                dragging = false

                touchListeners.forEach { it.onGestureEnd() }
            }
            MotionEvent.ACTION_DOWN -> {
                requestDisallowInterceptTouchEvent(true)
                dragging = true
            }
        }

        return super.onTouchEvent(event)
    }

}
