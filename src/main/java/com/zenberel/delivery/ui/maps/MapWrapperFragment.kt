/*
 * Hosts one inner map fragment, picked from the configured map engine and the device's
 * capabilities, and forwards nearly every map call to it. It also moves the inner map's user
 * marker using location fixes and compass readings. onAttach injects dependencies, onViewCreated
 * adds the inner fragment on first creation, onResume starts the compass and the location
 * listener, and onPause stops both. Location and bearing are observable properties whose setters
 * redraw the marker. Bearing redraws are throttled and skipped until a location is known.
 * hideUserMarker and drawUserMarker are not forwarded.
 */
package com.zenberel.delivery.ui.maps

import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.model.LatLng
import app.ui.binding.MapWrapperBinding as FragmentMapWrapperBinding
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import ru.mibetec.base.ui.base.injectFragment
import javax.inject.Inject
import kotlin.properties.Delegates
import my.delivery.R
import ru.mibetec.base.model.location.CompassSensor
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.BaseMapWrapperFragment.UserMarkerLocation
import ru.mibetec.map.base.BaseMarker
import ru.mibetec.map.base.BasePolygon
import ru.mibetec.map.base.Circle
import ru.mibetec.map.base.Polyline
import ru.mibetec.map.google.GoogleMapWrapperFragment
import ru.mibetec.map.osm.OsmMapWrapperFragment
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.client.local.MapEngine
import ru.mibetec.model.location.LocationTrackingListener
import ru.mibetec.model.location.LocationTrackingProvider

/**
 * Обертка для фрагмента с картой
 */
class MapWrapperFragment : BaseMapWrapperFragment(),
    HasAndroidInjector {

    /**
     * Returned by androidInjector, so fragments hosted here, including the inner map, can be
     * injected from this host.
     */
    @Inject
    lateinit var injector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var appConfigProvider: AppConfigSource

    @Inject
    lateinit var locationTrackingProvider: LocationTrackingProvider

    /**
     * Starts at 0, so the first compass reading that arrives while a location is known always
     * redraws.
     */
    private var lastBearingUpdateMs: Long = 0
    private val bearingIntervalMs: Long = 750

    /**
     * Every new value is stored, but the marker is redrawn only if more than bearingIntervalMs has
     * passed. For example, after a redraw at t=1000, a reading at 1500 is skipped (500 ≤ 750) and
     * one at 1800 redraws (800 > 750). A skipped heading is still used by the next location
     * update.
     */
    private var bearing: Float by Delegates.observable(0F) { _, _, newValue ->
        val location = this.location
        val now = System.currentTimeMillis()
        if (location != null && now - lastBearingUpdateMs > bearingIntervalMs) {
            mapFragment.setUserMarker(
                location.latitude,
                location.longitude,
                newValue
            )
            lastBearingUpdateMs = now
        }
    }

    /**
     * Each non-null fix redraws at once with the current bearing, with no throttling and no change
     * to lastBearingUpdateMs; null is ignored.
     */
    private var location: Location? by Delegates.observable<Location?>(null) { _, _, newValue ->
        newValue?.let {
            mapFragment.setUserMarker(
                it.latitude,
                it.longitude,
                bearing
            )
        }
    }

    /**
     * Lazy, so the context is first required at compass.start in onResume. The sensor gets the
     * application context, not the fragment's, and each reading goes through the bearing setter.
     */
    private val compass: CompassSensor by lazy {
        val context = requireContext().applicationContext
        CompassSensor(context) { bearing = it }
    }

    /**
     * Resolved on first access. A child already registered under TAG, such as one restored after
     * recreation, is reused; if none exists, or it is not a BaseMapWrapperFragment, a new one is
     * created. The first access must come after onAttach, because createMapFragment needs the
     * context and appConfigProvider.
     */
    private val mapFragment: BaseMapWrapperFragment by lazy {
        (childFragmentManager.findFragmentByTag(TAG)
            ?: createMapFragment()) as? BaseMapWrapperFragment ?: createMapFragment()
    }

    private val locationListener = object : LocationTrackingListener {
        override fun onLocationReceived(newLocation: Location) {
            location = newLocation
        }

        // Nothing is cleared, so the marker stays at the last received location.
        override fun onTrackingStopped() {
        }
    }

    private val binding by viewBinding(FragmentMapWrapperBinding::inflate)

    /** создаем фрагмент с картой в зависимости от выбранного провайдера */
    private fun createMapFragment(): BaseMapWrapperFragment {
        // KAKAO is used only when SUPPORTED_ABIS contains the exact entry "armeabi"; "armeabi-v7a"
        // does not match. That fragment is loaded by class name through reflection. GOOGLE is used
        // only when Play services report SUCCESS. Every other case falls back to OSM, so a GOOGLE
        // setting on a device without Play services yields OsmMapWrapperFragment.
        val engine = appConfigProvider.clientConfig.mapEngine
        val context = requireContext()
        val isGoogleMapAvailable = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        val isArmeabi = Build.SUPPORTED_ABIS.contains("armeabi")
        return when {
            engine == MapEngine.KAKAO && isArmeabi -> Class
                .forName("ru.mibetec.map.kakao.KakaoMapWrapperFragment")
                .newInstance() as BaseMapWrapperFragment
            engine == MapEngine.GOOGLE && isGoogleMapAvailable -> GoogleMapWrapperFragment()
            else -> OsmMapWrapperFragment()
        }
    }

    override fun androidInjector(): AndroidInjector<Any> = injector

    override fun showCameraBounds(circle: Circle) = mapFragment.showCameraBounds(circle)
    /**
     * Stored only in the inner fragment; both reads and writes go straight through.
     */
    override var isActive: Boolean
        get() = mapFragment.isActive
        set(value) {
            mapFragment.isActive = value
        }
    /**
     * Not forwarded, so the marker keeps following the location and bearing observers.
     */
    override fun hideUserMarker() {
        /* do nothing */
    }

    override fun showUserMarker(marker: BaseMarker) = mapFragment.showUserMarker(marker)
    override fun drawUserMarker(location: UserMarkerLocation) {
        /* do nothing */
    }

    override fun drawPolygons(polygons: List<BasePolygon>) = mapFragment.drawPolygons(polygons)
    override fun isMapReady(): Boolean = mapFragment.isMapReady()
    override fun showPolygons(polygons: List<BasePolygon>) = mapFragment.showPolygons(polygons)
    override val userLocation: LatLng?
        get() = mapFragment.userLocation
    override fun screenToLatLon(x: Int, y: Int): GeoLocation = mapFragment.screenToLatLon(x, y)
    override var onCameraIdleListener: (LatLng) -> Unit
        get() = mapFragment.onCameraIdleListener
        set(value) {
            mapFragment.onCameraIdleListener = value
        }

    override var onCameraMovedListener: (LatLng) -> Unit
        get() = mapFragment.onCameraMovedListener
        set(value) {
            mapFragment.onCameraMovedListener = value
        }

    override fun setMapPadding(top: Int, bottom: Int) = mapFragment.setMapPadding(top, bottom)
    override fun getCameraCenter(): LatLng = mapFragment.getCameraCenter()
    override fun getCameraZoom(): Float? = mapFragment.getCameraZoom()
    override var onMarkerClickedListener: (BaseMarker) -> Unit
        get() = mapFragment.onMarkerClickedListener
        set(value) {
            mapFragment.onMarkerClickedListener = value
        }

    override fun moveCamera(lat: Double, lon: Double, zoom: Float, ignoreListener: Boolean) =
        mapFragment.moveCamera(lat, lon, zoom, ignoreListener)

    override fun zoomToFit() = mapFragment.zoomToFit()

    override fun animateCameraTo(lat: Double, lon: Double, ignoreListener: Boolean) =
        mapFragment.animateCameraTo(lat, lon, ignoreListener)

    override fun getMetersPerDp(): Double? = mapFragment.getMetersPerDp()
    override fun clearPolygons() = mapFragment.clearPolygons()
    override fun clearMarkers() = mapFragment.clearMarkers()
    override fun showPath(points: List<LatLng>, apiZIndex: Int, fit: Boolean) =
        mapFragment.showPath(points, apiZIndex, fit)

    override fun showOverlayStyle(polyline: Polyline) = mapFragment.showOverlayStyle(polyline)

    /**
     * Injection comes before super.onAttach, so the injected fields, including the one
     * createMapFragment reads, are set before the rest of the lifecycle.
     */
    override fun onAttach(context: Context) {
        injectFragment(this)
        super.onAttach(context)
    }

    /**
     * The inflated layout must contain R.id.fragmentContainer, which onViewCreated uses as the
     * inner map's container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * Mirrors onResume; no marker updates arrive while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        compass.stop()
        locationTrackingProvider.removeLocationListener(locationListener)
    }

    override fun onResume() {
        super.onResume()
        compass.start()
        locationTrackingProvider.addLocationListener(locationListener)
        // Pushes the cached fix through the same listener path, so the marker appears without
        // waiting for a fresh fix.
        locationTrackingProvider.lastLocation?.let { locationListener.onLocationReceived(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added only on first creation. After recreation the fragment manager restores the child,
        // and mapFragment finds it by TAG.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, mapFragment, TAG)
                .commit()
        }
    }

    companion object {
        /**
         * Used both to add the inner fragment and to look it up again.
         */
        private const val TAG = "wrapper"
    }
}
