/*
 * Shows a map on an osmdroid view behind the shared map-fragment API: markers, circles, polylines
 * and polygons become osmdroid overlays, and camera calls become MapController moves. Calls that
 * need a laid-out map go through runWhenMapReady, which queues them until the first layout after
 * view creation marks the map ready, then runs them in order. Each camera move stores itself in
 * cameraIdleListener so it can be rerun after the map view changes size. The end of a user gesture
 * replaces that stored move with a recentre on the current position. The top and bottom insets
 * shift the map's bottom edge so its centre matches the uncovered area. Added overlays are kept in
 * lists and a map so they can later be removed, and shown polygons are saved into and restored
 * from the instance state.
 */
package ru.mibetec.map.osm

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import org.osmdroid.views.overlay.Overlay as BaseOverlay
import org.osmdroid.views.overlay.Marker as MarkerOverlay
import org.osmdroid.views.overlay.Polygon as PolygonOverlay
import org.osmdroid.views.overlay.Polyline as PolylineOverlay

import org.osmdroid.views.overlay.Marker as LocationOverlay

import java.util.LinkedList

import kotlin.math.abs
import kotlin.math.log2
import kotlin.math.max

import org.osmdroid.tileprovider.tilesource.TileSourceFactory as TileSources
import org.osmdroid.config.Configuration as OsmConfiguration
import org.osmdroid.events.MapEventsReceiver as MapGestureListener
import org.osmdroid.views.overlay.MapEventsOverlay

import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapController

import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.base.utils.fragmentDpToPx
import androidx.core.content.ContextCompat
import my.delivery.R
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.BaseMarker
import ru.mibetec.map.base.BasePolygon
import ru.mibetec.map.base.Circle
import ru.mibetec.map.base.Polyline
import ru.mibetec.map.osm.databinding.OsmMapWrapperFragmentBinding

@Suppress("TooManyFunctions")
internal class OsmMapWrapperFragment : BaseMapWrapperFragment() {
    companion object

    /**
     * Created in onViewCreated and set to null in onDestroyView; the !! uses below assume each
     * call comes between these two.
     */
    private var mapController: MapController? = null
    /**
     * Set true by the post after a layout change and back to false in onDestroyView, so calls made
     * while no view is laid out are queued.
     */
    private var mapReady = false
    /**
     * Last camera request, rerun by the size listener so a resized map shows the same target;
     * replaced by every camera call and at the end of a user gesture.
     */
    private var cameraIdleListener: (() -> Unit)? = null
    /**
     * Pixel heights covered at the top and bottom of the map, set by setMapPadding and used by
     * updateMapPadding and showPath.
     */
    private var topInset = 0
    private var bottomInset = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Lazy because it needs binding.map, which exists only once the view is inflated; the same
     * instance is reused and moved by drawUserMarker.
     */
    private val myLocationOverlay by lazy { LocationOverlay(binding.map) }
    /**
     * Internal so RemoveMarkerAction can find and drop a pair; the list is replaced rather than
     * mutated.
     */
    internal var markers = listOf<Pair<BaseMarker, MarkerOverlay>>()
    private var circles = listOf<BaseOverlay>()
    private var polylines = listOf<PolylineOverlay>()
    /**
     * Keyed by the polygon so drawPolygons can find its overlay; the keys are also what
     * onSaveInstanceState stores.
     */
    private var polygonOverlays = mapOf<BasePolygon, PolygonOverlay>()
    /**
     * Actions queued before the map is ready, run first in, first out by setMapReady.
     */
    private val pendingActions = LinkedList<() -> Unit>()
    internal val binding: OsmMapWrapperFragmentBinding by viewBinding(OsmMapWrapperFragmentBinding::inflate)

    /**
     * Runs the action at once when the map is ready, otherwise queues it, so callers need not
     * check the lifecycle themselves.
     */
    private fun runWhenMapReady(action: () -> Unit) {
        if (isMapReady()) {
            action()
        } else {
            pendingActions += action
        }
    }

    /**
     * Reports the current centre only while a drag is in progress; returning false leaves the tap
     * or long press unconsumed for other overlays.
     */
    private fun onMapGesture(): Boolean {
        if (binding.map.isDragging()) {
            onCameraMovedListener(getCameraCenter())
        }
        return false
    }

    /**
     * Posted rather than called directly so readiness, and the queued actions, run after the
     * current layout pass ends.
     */
    private fun onMapLayoutChanged(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        updateMapPadding()
        handler.post { postMapReady() }
    }

    private fun postMapReady() {
        setMapReady(true)
    }

    /**
     * Flushes the queue only when the new value is true; the queue is cleared after the loop, and
     * an action that calls runWhenMapReady during the loop runs directly instead of being queued.
     */
    private fun setMapReady(value: Boolean) {
        mapReady = value
        if (isMapReady()) {
            pendingActions.forEach { it.invoke() }
            pendingActions.clear()
        }
    }

    /**
     * Only the fill is styled here: the fill paint takes the polygon's colour.
     */
    private fun toOsmPolygon(polygon: BasePolygon): PolygonOverlay {
        val overlay = PolygonOverlay()
        val points = polygon.points.map { GeoPoint(it.lat, it.lon) }

        overlay.setPoints(points)
        overlay.fillPaint.color = polygon.bgColorInt
        overlay.fillPaint.style = Paint.Style.FILL

        return overlay
    }

    /**
     * Returns early before a view exists or before the container has a height; the next layout
     * change calls it again.
     */
    private fun updateMapPadding() {
        if (view == null) return
        if (binding.container.height == 0) return

        (binding.attribution.layoutParams as FrameLayout.LayoutParams).bottomMargin =
            bottomInset + fragmentDpToPx(4)
        binding.attribution.requestLayout()

        // hh works out to height + topInset - bottomInset, so the map's bottom margin becomes
        // bottomInset - topInset and the map centre sits midway between the insets. For a 1000 px
        // container with top 60 and bottom 180 the margin is 120, and the map's centre at 440 is
        // the middle of 60 to 820.
        val hh = binding.container.height - topInset - bottomInset + topInset * 2
        (binding.map.layoutParams as FrameLayout.LayoutParams).bottomMargin = binding.container.height - hh
        binding.map.requestLayout()
    }

    /**
     * Circle overlays go in at index 0 so they are drawn beneath the other overlays.
     */
    override fun showCameraBounds(circle: Circle) {
        runWhenMapReady {
            OsmCircleOverlay(circle).also {
                binding.map.overlays.add(0, it)
                circles = circles + it
            }
        }
    }

    /**
     * A click on the overlay reports the original BaseMarker and returns true, consuming the
     * click.
     */
    override fun showUserMarker(marker: BaseMarker) {
        runWhenMapReady {
            val overlay = MarkerOverlay(binding.map).apply {
                position = GeoPoint(marker.lat, marker.lon)
                setAnchor(marker.markerImage.anchor.x, marker.markerImage.anchor.y)
                setIcon(BitmapDrawable(requireContext().resources, marker.markerImage.bitmap))
            }
            binding.map.overlays.add(overlay)
            overlay.setOnMarkerClickListener { _, _ ->
                onMarkerClickedListener(marker)
                true
            }
            markers = markers + (marker to overlay)
        }
    }

    /**
     * All polygons are added first, then the map is invalidated once.
     */
    override fun showPolygons(polygons: List<BasePolygon>) {
        runWhenMapReady {
            polygons.forEach { polygon ->
                val overlay = toOsmPolygon(polygon)
                binding.map.overlays.add(overlay)
                polygonOverlays = polygonOverlays + (polygon to overlay)
            }
            binding.map.invalidate()
        }
    }

    /**
     * Polylines also go in at index 0, below markers and polygons.
     */
    override fun showOverlayStyle(polyline: Polyline) {
        runWhenMapReady {
            val overlay = PolylineOverlay().apply {
                setPoints(polyline.points.map { it.toGeoPoint() })
                paint.strokeWidth = polyline.widthPixels
                paint.color = polyline.color
            }
            binding.map.overlays.add(0, overlay)
            polylines = polylines + overlay
        }
    }

    /**
     * The animation choice is fixed at call time: a call made before the map is ready runs later
     * without animation, while the stored replay passes the original flag.
     */
    override fun showPath(points: List<LatLng>, padding: Int, animated: Boolean) {
        val animate = if (isMapReady()) animated else false
        runWhenMapReady {
            cameraIdleListener = { showPath(points, padding, animated) }
            val boundsBuilder = LatLngBounds.Builder()
            points.forEach { boundsBuilder.include(it) }
            val bounds = boundsBuilder.build()
            val dLatitude = abs(bounds.northeast.latitude - bounds.southwest.latitude)
            val dLongitude = abs(bounds.northeast.longitude - bounds.southwest.longitude)
            // The area is practically a single point: center on it with a fixed zoom
            if (dLatitude < 1e-5 && dLongitude < 1e-4) {
                moveCamera(bounds.center.latitude, bounds.center.longitude, 14.0f, animated)
                return@runWhenMapReady
            }
            // The visible region is the map inset by 48 dp at each side and by the insets
            // vertically, read back as coordinates at the current zoom.
            val screenPadding = fragmentDpToPx(48)
            val screen = Rect(
                screenPadding,
                topInset,
                binding.map.width - screenPadding,
                binding.map.height - topInset - bottomInset
            )
            val visibleRegion = BoundingBox(
                binding.map.projection.fromPixels(screen.centerX(), screen.top).latitude,
                binding.map.projection.fromPixels(screen.right, screen.centerY()).longitude,
                binding.map.projection.fromPixels(screen.centerX(), screen.bottom).latitude,
                binding.map.projection.fromPixels(screen.left, screen.centerY()).longitude
            )
            var zoom = binding.map.projection.zoomLevel
            // zDiff is how many times the points' span exceeds the visible span on the tighter
            // axis, and each doubling is one zoom level. A span four times the visible one gives
            // zDiff 4 and lowers the zoom by 2; a quarter raises it by 2. The result never goes
            // below 8.
            val zDiff = max(dLatitude / visibleRegion.latitudeSpan, dLongitude / visibleRegion.longitudeSpanWithDateLine)
            if (zDiff > 1.0) {
                zoom -= log2(zDiff)
            } else if (zDiff < 1.0) {
                zoom += log2(1.0 / zDiff)
            }
            zoom = zoom.coerceAtLeast(8.0)
            if (animate) {
                mapController!!.animateTo(bounds.center.toGeoPoint(), zoom, null)
            } else {
                mapController!!.setZoom(zoom)
                mapController!!.setCenter(bounds.center.toGeoPoint())
            }
        }
    }

    /**
     * Without animation the zoom is set before the centre.
     */
    override fun moveCamera(lat: Double, lon: Double, zoom: Float, animated: Boolean) {
        val animate = if (isMapReady()) animated else false
        runWhenMapReady {
            // Stored for replay on a resize, like in showPath.
            cameraIdleListener = { moveCamera(lat, lon, zoom, animated) }
            if (animate) {
                mapController!!.animateTo(GeoPoint(lat, lon), zoom.toDouble(), null)
            } else {
                mapController!!.setZoom(zoom.toDouble())
                mapController!!.setCenter(GeoPoint(lat, lon))
            }
        }
    }

    /**
     * Changes only the centre and keeps the current zoom.
     */
    override fun animateCameraTo(lat: Double, lon: Double, animated: Boolean) {
        val animate = if (isMapReady()) animated else false
        runWhenMapReady {
            cameraIdleListener = { animateCameraTo(lat, lon, animated) }
            if (animate) {
                mapController!!.animateTo(GeoPoint(lat, lon))
            } else {
                mapController!!.setCenter(GeoPoint(lat, lon))
            }
        }
    }

    /**
     * Each collection is read through apply on its old value, so the field is reset first and the
     * old overlays are then removed; markers leave through Marker.remove, the rest through the
     * overlay list.
     */
    override fun clearMarkers() {
        runWhenMapReady {
            markers.apply {
                markers = emptyList()
                forEach { it.second.remove(binding.map) }
            }
            circles.apply {
                circles = emptyList()
                forEach { binding.map.overlays.remove(it) }
            }
            polylines.apply {
                polylines = emptyList()
                forEach { binding.map.overlays.remove(it) }
            }
            polygonOverlays.apply {
                polygonOverlays = emptyMap()
                forEach { binding.map.overlays.remove(it.value) }
            }
        }
    }

    override fun getCameraCenter(): LatLng {
        return binding.map.mapCenter.toLatLng()
    }

    override fun getCameraZoom(): Float {
        // Reports at least 8, matching the floor used in showPath.
        return binding.map.zoomLevelDouble.toFloat().coerceAtLeast(8.0f)
    }

    /**
     * Converts a pixel in map view coordinates using the current projection.
     */
    override fun screenToLatLon(x: Int, y: Int): GeoLocation {
        val l = binding.map.projection.fromPixels(x, y)
        return GeoLocation(l.latitude, l.longitude)
    }

    override fun isMapReady(): Boolean {
        return mapReady
    }

    /**
     * Only removes the overlay; drawUserMarker puts the same instance back.
     */
    override fun hideUserMarker() {
        binding.map.overlays.remove(myLocationOverlay)
    }

    /**
     * Added at index 0 the first time, drawing under other overlays; later calls only move it and
     * invalidate to redraw.
     */
    override fun drawUserMarker(location: BaseMapWrapperFragment.UserMarkerLocation) {
        myLocationOverlay.rotation = location.bearing
        myLocationOverlay.position = GeoPoint(location.point.latitude, location.point.longitude)
        if (!binding.map.overlays.contains(myLocationOverlay)) {
            binding.map.overlays.add(0, myLocationOverlay)
        } else {
            binding.map.invalidate()
        }
    }

    /**
     * Removes the overlay of each listed polygon that is currently shown and drops it from
     * polygonOverlays; polygons not shown are ignored.
     */
    override fun drawPolygons(polygons: List<BasePolygon>) {
        val polygonOverlayMap = polygonOverlays.toMutableMap()
        polygons.forEach {
            val polygon = polygonOverlayMap[it]
            polygonOverlayMap.remove(it)
            if (polygon != null) {
                binding.map.overlays.remove(polygon)
            }
        }
        polygonOverlays = polygonOverlayMap
        binding.map.invalidate()
    }

    override fun setMapPadding(top: Int, bottom: Int) {
        // Only a bottom inset given: use it for the top as well
        if (top == 0 && bottom != 0) {
            topInset = bottom
            bottomInset = bottom
        } else {
            topInset = top
            bottomInset = bottom
        }
        // Example: top 0 and bottom 120 set both insets to 120, which gives the map a bottom
        // margin of 0.
        updateMapPadding()
    }

    override fun zoomToFit() {
        mapController!!.zoomIn()
    }

    override fun clearPolygons() {
        mapController!!.zoomOut()
    }

    /**
     * The osmdroid configuration is loaded from the "osm" preferences before the map view is
     * created, and tile requests identify the app by its package name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedPreferences = requireContext().getSharedPreferences("osm", Context.MODE_PRIVATE)
        OsmConfiguration.getInstance().load(context, sharedPreferences)
        OsmConfiguration.getInstance().userAgentValue = requireContext().packageName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Pending posts are dropped and the map is marked not ready, so later calls queue until a new
     * view's first layout; the pending queue itself is kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        mapReady = false
        mapController = null
    }

    /**
     * Forwards pause and resume to the map view.
     */
    override fun onPause() {
        super.onPause()
        binding.map.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    /**
     * Stores the keys of shown polygons so onViewCreated can redraw them after the fragment is
     * recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val polygons = ArrayList(polygonOverlays.keys)
        outState.putSerializable("active_polygons", polygons)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.map.setTileSource(TileSources.MAPNIK)
        mapController = MapController(binding.map)
        myLocationOverlay.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.user_marker))
        // Tap and long-press events both go to onMapGesture.
        binding.map.overlays.add(MapEventsOverlay(object : MapGestureListener {
            override fun singleTapConfirmedHelper(p: GeoPoint?) = onMapGesture()

            override fun longPressHelper(p: GeoPoint?) = onMapGesture()
        }))
        // The built-in zoom buttons are hidden and pinch zoom is enabled.
        binding.map.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        binding.map.setMultiTouchControls(true)
        // A size change reruns the last camera request after the work already posted to the main
        // thread.
        binding.map.addSizeListener(object : OsmMapView.SizeListener {
            override fun onSizeChanged(w: Int, h: Int) {
                handler.post {
                    cameraIdleListener?.invoke()
                }
            }
        })
        binding.map.addOnLayoutChangeListener { mapView: View, left: Int, top: Int, right: Int, bottom: Int, _, _, _, _ ->
            onMapLayoutChanged(mapView, left, top, right, bottom)
        }
        // After a gesture the replay becomes a recentre on where the user left the map, with no
        // animation, and the camera-idle callback gets the new centre.
        binding.map.addTouchListener(object : OsmMapView.TouchListener {
            override fun onGestureEnd() {
                cameraIdleListener = { animateCameraTo(getCameraCenter().latitude, getCameraCenter().longitude, false) }
                onCameraIdleListener(getCameraCenter())
            }
        })
        // LinkMovementMethod makes the attribution link clickable.
        binding.attribution.movementMethod = LinkMovementMethod.getInstance()
        binding.attribution.text =
            Html.fromHtml("© <a href=\"https://www.openstreetmap.org/copyright\">OpenStreetMap</a> contributors")
        // When the fragment instance kept polygons in memory, they are redrawn on the new view;
        // otherwise the saved state's list is used if it is not empty.
        runWhenMapReady {
            if (polygonOverlays.isNotEmpty()) {
                val list = polygonOverlays.keys.toList()
                // Emptied first so showPolygons can re-add every entry.
                polygonOverlays = emptyMap()
                showPolygons(list)
            } else {
                val savedPolygons: ArrayList<BasePolygon>? =
                    savedInstanceState?.getSerializable("active_polygons") as ArrayList<BasePolygon>?
                if (savedPolygons != null && savedPolygons.isNotEmpty()) {
                    showPolygons(savedPolygons)
                }
            }
        }
    }
}
