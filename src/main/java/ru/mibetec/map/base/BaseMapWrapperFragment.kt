/*
 * Abstract map fragment that keeps the user marker's state and listeners, while subclasses supply
 * the map engine through the abstract camera, drawing and coordinate methods. setUserMarker stores
 * the location and draws it only while isActive is true. Changing isActive redraws the stored
 * marker or hides it. onResume assigns isActive to itself so the setter draws the marker again.
 * getMetersPerDp works out the map scale from screenToLatLon and the view width.
 */
package ru.mibetec.map.base

import android.graphics.Color
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.base.utils.GeoDistance
import ru.mibetec.base.utils.fragmentPxToDp

abstract class BaseMapWrapperFragment : Fragment() {

    companion object {
        val faintBlueColor = Color.parseColor("#244286f3")
        val halfBlueColor = Color.parseColor("#804286f3")
    }

    data class UserMarkerLocation(
        val point: LatLng,
        val bearing: Float
    )

    /**
     * Set only through setUserMarker, and kept while inactive so the marker can be drawn again
     * later.
     */
    protected var userMarkerLocation: UserMarkerLocation? = null
        private set

    /**
     * Called with the marker that was clicked.
     */
    open var onMarkerClickedListener: (BaseMarker) -> Unit = {}

    open var onCameraMovedListener: (LatLng) -> Unit = {}

    open var onCameraIdleListener: (LatLng) -> Unit = {}

    /**
     * Setting true redraws the last stored marker if one exists; setting false hides it but keeps
     * the stored location.
     */
    open var isActive: Boolean = true
        set(value) {
            field = value
            if (value) {
                userMarkerLocation?.let { drawUserMarker(it) }
            } else {
                hideUserMarker()
            }
        }

    open val userLocation: LatLng?
        get() = userMarkerLocation?.point

    /**
     * Returns null if the map is not ready or the view does not exist. Otherwise it measures the
     * meters between pixel 1 and pixel width-1 on the top row and divides by that span in dp.
     * Example: a width of 1082 px at density 2.0 gives a span of 1080 px, which is 540 dp; 5400 m
     * over that span gives 10 m per dp.
     */
    open fun getMetersPerDp(): Double? {
        if (!isMapReady()) {
            return null
        }
        val rootView = view
        if (rootView != null) {
            val mapWidth = rootView.width
            val leftPoint = screenToLatLon(1, 1) // as we need pixels and not density independent dps
            val rightPoint = screenToLatLon(mapWidth - 1, 1)
            return GeoDistance.distance(
                leftPoint.latitude,
                leftPoint.longitude,
                rightPoint.latitude,
                rightPoint.longitude
            ) / fragmentPxToDp(this, mapWidth - 2)
        }
        return null
    }

    abstract fun getCameraCenter(): LatLng
    abstract fun getCameraZoom(): Float?

    /**
     * Converts screen coordinates to coordinates on the map.
     *
     * @param x The horizontal x coordinate from 0..screen width where 0 is on the left.
     * @param y The vertical y coordinate from 0..screen height where 0 is at the top.
     */
    abstract fun screenToLatLon(
        x: Int,
        y: Int
    ): GeoLocation

    abstract fun isMapReady(): Boolean

    abstract fun showPath(
        points: List<LatLng>,
        pathWidthDp: Int,
        circleMarkers: Boolean
    )

    abstract fun clearMarkers()

    abstract fun moveCamera(
        lat: Double,
        lon: Double,
        zoom: Float,
        animate: Boolean
    )

    abstract fun animateCameraTo(
        lat: Double,
        lon: Double,
        animate: Boolean
    )

    abstract fun showCameraBounds(circle: Circle)

    abstract fun showUserMarker(marker: BaseMarker)

    abstract fun showPolygons(polygons: List<BasePolygon>)

    abstract fun showOverlayStyle(style: Polyline)

    abstract fun drawPolygons(polygons: List<BasePolygon>)

    abstract fun clearPolygons()

    /**
     * The base calls this from setUserMarker and from the isActive setter whenever the marker
     * should become visible.
     */
    protected abstract fun drawUserMarker(location: UserMarkerLocation)

    /**
     * The base calls this when isActive turns false.
     */
    protected abstract fun hideUserMarker()

    abstract fun setMapPadding(
        horizontal: Int,
        vertical: Int
    )

    abstract fun zoomToFit()

    /**
     * Storing the location first lets a later switch back to active redraw it even if it arrived
     * while inactive.
     */
    protected fun BaseMapWrapperFragment.setUserMarker(
        lat: Double,
        lon: Double,
        bearing: Float
    ) {
        val location = UserMarkerLocation(LatLng(lat, lon), bearing)
        userMarkerLocation = location
        if (isActive) {
            drawUserMarker(location)
        }
    }

    override fun onResume() {
        super.onResume()
        // Assigning the property to itself runs the setter, which redraws or hides the marker for
        // the current state.
        isActive = isActive
    }
}
