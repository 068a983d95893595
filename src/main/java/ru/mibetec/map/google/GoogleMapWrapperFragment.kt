/*
 * Wraps an asynchronously loaded Google map behind the base map API: onViewCreated requests the
 * map, and onMapReady configures it and flushes every action that was queued before it was ready.
 * Markers, circles and polylines are added inside queued actions, and each is tracked by replacing
 * an immutable collection with a new one. Polygons instead pass through a lock-guarded ADD/REMOVE
 * queue that a main-thread Runnable drains in batches of 50. clearMarkers wipes the map and all
 * tracking state under the same lock, then redraws the user marker.
 */
package ru.mibetec.map.google

import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import ru.mibetec.base.utils.GeoLocation
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.BaseMapWrapperFragment.UserMarkerLocation
import ru.mibetec.map.base.BaseMarker
import ru.mibetec.map.base.BasePolygon
import ru.mibetec.map.base.Circle
import ru.mibetec.map.base.Polyline
import ru.mibetec.map.google.databinding.GoogleMapWrapperFragmentBinding
import my.delivery.R

class GoogleMapWrapperFragment : BaseMapWrapperFragment() {
  private val binding by viewBinding(GoogleMapWrapperFragmentBinding::inflate)

  /**
   * Bound to the main looper, so polygonUpdater always runs on the main thread, whichever thread
   * scheduled it.
   */
  private val handler = Handler(Looper.getMainLooper())

  private var map: GoogleMap? = null
  private var mapReady: Boolean = false
  /**
   * Holds actions requested before the map was ready; setMapReady runs them in insertion order.
   */
  private val pendingMapActions = LinkedList<(GoogleMap) -> Unit>()

  private var userMarker: Marker? = null
  /**
   * Built on first use, which requires the fragment to be attached because of requireContext;
   * after that it is reused for the fragment's lifetime.
   */
  private val descriptor: BitmapDescriptor by lazy {
    val bitmap = ContextCompat.getDrawable(requireContext(), R.drawable.user_marker)!!.toBitmap()
    BitmapDescriptorFactory.fromBitmap(bitmap)
  }
  /**
   * An anchor of (0.5, 0.5) centres the icon on the location. Float.MIN_VALUE is the smallest
   * positive float, so this sits just above items at zIndex 0.
   */
  private var userMarkerOptions: MarkerOptions = MarkerOptions()
    .anchor(0.5f, 0.5f)
    .zIndex(Float.MIN_VALUE)

  /**
   * A list of pairs rather than a map, so adding the same BaseMarker twice keeps both entries.
   */
  private var markers: List<Pair<BaseMarker, Marker>> = emptyList()
  private var circles: Map<Circle, com.google.android.gms.maps.model.Circle> = emptyMap()
  private var polylines: Map<Polyline, com.google.android.gms.maps.model.Polyline> = emptyMap()
  /**
   * Guards pendingPolygonOperations and polygons across enqueuing, draining and clearing.
   */
  private val polygonLock = ReentrantLock()
  private val pendingPolygonOperations = LinkedList<PolygonOperation>()
  /**
   * Keys rely on BasePolygon equality, which decides whether an ADD is skipped and which shape a
   * REMOVE finds.
   */
  private val polygons = HashMap<BasePolygon, com.google.android.gms.maps.model.Polygon>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = binding.root

  /**
   * Cancels any pending polygon batch and drops the map reference. Calls made after this queue
   * again until a new map arrives.
   */
  override fun onDestroyView() {
    super.onDestroyView()

    handler.removeCallbacks(polygonUpdater)
    map = null
    mapReady = false
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
    mapFragment.getMapAsync {
      onMapReady(it)
    }
  }

  private fun runWhenMapReady(action: (GoogleMap) -> Unit) {
    if (isMapReady()) {
      action(map!!)
    } else {
      pendingMapActions.add(action)
    }
  }

  /**
   * Precondition: the map must already be delivered, or the !! throws. The same applies to
   * screenToLatLon, clearPolygons and zoomToFit, which act immediately instead of queueing.
   */
  override fun getCameraCenter(): LatLng = map!!.cameraPosition.target

  override fun getCameraZoom(): Float? = map?.cameraPosition?.zoom

  override fun isMapReady(): Boolean = mapReady

  override fun screenToLatLon(x: Int, y: Int): GeoLocation {
    val latLng = map!!.projection.fromScreenLocation(Point(x, y))
    return GeoLocation(latitude = latLng.latitude, longitude = latLng.longitude)
  }

  override fun showUserMarker(marker: BaseMarker) {
    runWhenMapReady {
      val markerImage = marker.markerImage
      val googleMarker = it.addMarker(
        MarkerOptions()
          .position(LatLng(marker.lat, marker.lon))
          .icon(markerImage.bitmapDescriptor)
          .anchor(markerImage.anchor.x, markerImage.anchor.y)
          .zIndex(marker.zIndex)
      )!!.also {
        // The tag lets onMarkerClickListener map a clicked Google marker back to its BaseMarker.
        it.tag = marker
      }

      markers = markers + (marker to googleMarker)
    }
  }

  fun removeMarker(marker: BaseMarker) {
    runWhenMapReady {
      // Removes only the first matching pair; an unknown marker is ignored.
      val pair = markers.firstOrNull { it.first == marker } ?: return@runWhenMapReady
      pair.second.remove()
      markers = markers - pair
    }
  }

  override fun hideUserMarker() {
    userMarker?.remove()
    userMarker = null
  }

  override fun drawUserMarker(location: UserMarkerLocation) {
    runWhenMapReady { googleMap ->
      userMarkerOptions = userMarkerOptions.icon(descriptor)
        .rotation(location.bearing)
        .position(location.point)
      // Reuses the existing user marker if there is one. The updated options only matter when a
      // new marker must be created.
      userMarker = googleMap.applyLocationToMarker(location, userMarker)
    }
  }

  override fun moveCamera(lat: Double, lon: Double, zoom: Float, animate: Boolean) {
    // Decided at call time: with animate=true before the map is ready, the queued action later
    // jumps the camera without animating.
    val shouldAnimate = if (animate) isMapReady() else false
    runWhenMapReady {
      if (shouldAnimate) {
        it.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lon), zoom))
      } else {
        it.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lon), zoom))
      }
    }
  }

  override fun animateCameraTo(lat: Double, lon: Double, animate: Boolean) {
    val shouldAnimate = if (animate) isMapReady() else false
    runWhenMapReady {
      if (shouldAnimate) {
        it.animateCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lon)))
      } else {
        it.moveCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lon)))
      }
    }
  }

  override fun showCameraBounds(circle: Circle) {
    runWhenMapReady {
      val circleOptions = CircleOptions()
        .center(circle.center)
        .fillColor(circle.fillColor)
        .radius(circle.radiusMeters.toDouble())
        .strokeWidth(1f)
        .strokeColor(circle.strokeColor)
        .zIndex(-1f)

      val gCircle = it.addCircle(circleOptions)

      circles = circles + (circle to gCircle)
    }
  }

  /**
   * Only zooms the camera out by one level; no polygons are touched.
   */
  override fun clearPolygons() {
    map!!.animateCamera(CameraUpdateFactory.zoomOut())
  }

  override fun setMapPadding(topPadding: Int, bottomPadding: Int) {
    runWhenMapReady {
      it.setPadding(0, topPadding, 0, bottomPadding)
    }
  }

  override fun showOverlayStyle(polyline: Polyline) {
    runWhenMapReady {
      val polylineOptions = PolylineOptions().addAll(polyline.points).width(polyline.widthPixels).color(polyline.color).zIndex(1f)

      val gPolyline = it.addPolyline(polylineOptions)

      polylines = polylines + (polyline to gPolyline)
    }
  }

  override fun clearMarkers() {
    runWhenMapReady {
      // Holding polygonLock stops a queued polygon batch from running against shapes that
      // map.clear() has just removed.
      polygonLock.withLock {
        map!!.clear()
        markers = emptyList()
        circles = emptyMap()
        polylines = emptyMap()
        polygons.clear()
        pendingPolygonOperations.clear()
        handler.removeCallbacks(polygonUpdater)
        // Cleared so the drawUserMarker call below adds a fresh marker. map.clear() already
        // removed the old one.
        userMarker = null
        // Because the map is ready here, drawUserMarker runs at once. The lock is reentrant, so
        // this nesting is allowed.
        userMarkerLocation?.takeIf { isActive }?.let { drawUserMarker(it) }
      }
    }
  }

  override fun zoomToFit() {
    map!!.animateCamera(CameraUpdateFactory.zoomIn())
  }

  override fun showPath(points: List<LatLng>, padding: Int, animate: Boolean) {
    val shouldAnimate = if (animate) isMapReady() else false
    runWhenMapReady {
      val width = view?.width ?: 0
      val height = view?.height ?: 0
      // An unmeasured view reports 0, which newLatLngBounds would reject as a map size.
      val (viewWidth, viewHeight) = if (width == 0 || height == 0) {
        // View not measured yet: fall back to the screen size.
        val metrics = resources.displayMetrics
        metrics.widthPixels to metrics.heightPixels
      } else {
        width to height
      }
      // An empty points list makes build() throw, because the bounds need at least one point.
      val bounds = LatLngBounds.Builder().apply {
        points.forEach { latLng ->
          include(latLng)
        }
      }.build()
      val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
        bounds,
        viewWidth,
        viewHeight,
        padding
      )
      if (shouldAnimate) {
        it.animateCamera(cameraUpdate)
      } else {
        it.moveCamera(cameraUpdate)
      }
    }
  }

  /**
   * Only enqueues REMOVE operations, without waiting for the map. Polygons not yet drawn are
   * simply skipped when the batch runs.
   */
  override fun drawPolygons(polygons: List<BasePolygon>) {
    polygonLock.withLock {
      pendingPolygonOperations.addAll(
        polygons.map { PolygonOperation(type = PolygonOperationType.REMOVE, polygon = it) }
      )
      schedulePolygonUpdate()
    }
  }

  override fun showPolygons(polygons: List<BasePolygon>) {
    // ADDs wait for the map because the updater calls map!!.addPolygon.
    runWhenMapReady {
      polygonLock.withLock {
        pendingPolygonOperations.addAll(
          polygons.map { PolygonOperation(type = PolygonOperationType.ADD, polygon = it) }
        )
        schedulePolygonUpdate()
      }
    }
  }

  private fun onMapReady(googleMap: GoogleMap) {
    map = googleMap

    with(googleMap.uiSettings) {
      isCompassEnabled = true
      isMapToolbarEnabled = false
      isMyLocationButtonEnabled = false
      isZoomControlsEnabled = false
    }

    googleMap.setOnMarkerClickListener(onMarkerClickListener)
    googleMap.setOnCameraMoveListener(onCameraMoveListener)
    googleMap.setOnCameraIdleListener(cameraIdleListener)

    // Set last, after the listeners are attached, so flushed actions see a fully configured map.
    setMapReady(true)
  }

  private val onMarkerClickListener = GoogleMap.OnMarkerClickListener { marker ->
    val data = marker.tag // user data
    if (data is BaseMarker) {
      onMarkerClickedListener(data)
    }
    // Returning true consumes the click, so the map's default info window and camera move do not
    // happen.
    true
  }

  /**
   * Fires repeatedly while the camera moves. The idle listener below reports once, when it stops.
   */
  private val onCameraMoveListener = GoogleMap.OnCameraMoveListener { reportCameraTargetEnd() }

  private val cameraIdleListener = GoogleMap.OnCameraIdleListener { reportCameraTargetStart() }

  private fun setMapReady(isReady: Boolean) {
    mapReady = isReady

    if (isMapReady()) {
      // Each action receives the same map instance; the queue is emptied afterwards so no action
      // runs twice.
      pendingMapActions.forEach { it(map!!) }
      pendingMapActions.clear()
    }
  }

  private fun GoogleMap.applyLocationToMarker(
    location: UserMarkerLocation,
    googleMarker: Marker?
  ): Marker {
    // A new marker is added only when none exists yet, using the current userMarkerOptions.
    val marker = googleMarker ?: addMarker(userMarkerOptions)!!
    marker.rotation = location.bearing
    marker.position = location.point
    return marker
  }

  private fun reportCameraTargetStart() {
    val position = map!!.cameraPosition
    onCameraIdleListener(position.target)
  }

  private fun reportCameraTargetEnd() {
    val position = map!!.cameraPosition
    onCameraMovedListener(position.target)
  }

  private class PolygonOperation(
    val type: PolygonOperationType,
    val polygon: BasePolygon
  )

  private enum class PolygonOperationType {
    ADD,
    REMOVE
  }

  private fun schedulePolygonUpdate() {
    // Removing before posting keeps at most one run queued, however many calls arrive.
    handler.removeCallbacks(polygonUpdater)
    handler.post(polygonUpdater)
  }

  private val polygonUpdater = object : Runnable {
    override fun run() {
      polygonLock.withLock {
        // Caps the work per main-thread turn. For example, 120 queued operations run as 50, then
        // 50, then 20, across three posts. Iterations with an empty queue do nothing.
        repeat(50) {
          if (pendingPolygonOperations.isEmpty()) {
            return@repeat
          }
          val operation = pendingPolygonOperations.pollFirst()
          val polygon = operation.polygon
          val type = operation.type
          when (type) {
            PolygonOperationType.ADD -> {
              // Duplicate ADDs for an already drawn polygon are dropped, so a shape is never drawn
              // twice.
              if (!polygons.containsKey(polygon)) {
                val googlePolygonOptions = PolygonOptions()
                  .addAll(polygon.points.map { point -> LatLng(point.lat, point.lon) })
                  .fillColor(polygon.bgColorInt)
                  .strokeWidth(0f)
                  .zIndex(Float.MAX_VALUE)
                polygons[polygon] = map!!.addPolygon(googlePolygonOptions)
              }
            }

            PolygonOperationType.REMOVE -> {
              // Removing a polygon that is absent is a no-op.
              polygons.remove(polygon)?.remove()
            }
          }
        }
        // Leftover work is reposted after 1 ms, which lets the main thread handle other messages
        // between batches.
        if (pendingPolygonOperations.isNotEmpty()) {
          handler.removeCallbacks(this)
          handler.postDelayed(this, 1L)
        }
      }
    }
  }
}
