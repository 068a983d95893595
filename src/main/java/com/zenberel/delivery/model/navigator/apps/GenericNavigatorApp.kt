package com.zenberel.delivery.model.navigator.apps

import android.content.Context
import com.zenberel.delivery.model.navigator.local.DirectionPoint
import com.zenberel.delivery.model.navigator.local.TransportMode
import my.delivery.R
import navigation.BaseNavigatorApp
import navigation.MapPoint
import ru.mibetec.model.region.local.Region

/**
 * Google Maps through its universal map links (the app when installed, the browser otherwise).
 * The transport mode, when given, is passed as the travel mode of directions and routes.
 */
class GenericNavigatorApp(private val transportMode: TransportMode? = null) : BaseNavigatorApp() {
    override val id = "generic"
    override val title = R.string.navigator_generic
    override val iconResId = R.drawable.ic_map_outlined

    override fun showPoint(context: Context, point: MapPoint, region: Region) =
        open(context, "https://www.google.com/maps/search/?api=1&query=${point.latitude},${point.longitude}")

    override fun showDirection(context: Context, from: MapPoint, to: MapPoint, region: Region) =
        open(context, directionsUrl(from, to, emptyList()))

    override fun showRoute(context: Context, points: List<DirectionPoint>, region: Region) {
        // An empty route has nowhere to go; a single point is a direction from the courier.
        val destination = points.lastOrNull() ?: return
        val origin = points.firstOrNull()?.takeIf { points.size > 1 }
        open(context, directionsUrl(origin, destination, points.drop(1).dropLast(1)))
    }

    private fun directionsUrl(from: MapPoint?, to: MapPoint, waypoints: List<MapPoint>): String = buildString {
        append("https://www.google.com/maps/dir/?api=1")
        from?.let { append("&origin=${it.latitude},${it.longitude}") }
        append("&destination=${to.latitude},${to.longitude}")
        if (waypoints.isNotEmpty()) {
            append("&waypoints=").append(waypoints.joinToString("%7C") { "${it.latitude},${it.longitude}" })
        }
        when (transportMode) {
            TransportMode.AUTO -> append("&travelmode=driving")
            TransportMode.WALK -> append("&travelmode=walking")
            TransportMode.PUBLIC -> append("&travelmode=transit")
            null -> Unit
        }
    }
}
