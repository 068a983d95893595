package com.zenberel.delivery.model.navigator.apps

import android.content.Context
import my.delivery.R
import navigation.MapPoint
import navigation.Navigator
import navigation.openInNavigatorApp
import ru.mibetec.model.region.local.Region

/**
 * Any installed map app, through a plain geo: link; it knows no routes, so a direction shows the
 * destination.
 */
class SimpleNavigatorApp : Navigator {
    override val id = "simple"
    override val title = R.string.navigator_simple
    override val iconResId = R.drawable.ic_map_outlined

    override fun showPoint(context: Context, point: MapPoint, region: Region) =
        openInNavigatorApp(context, "geo:${point.latitude},${point.longitude}?q=${point.latitude},${point.longitude}", null)

    override fun showDirection(context: Context, from: MapPoint, to: MapPoint, region: Region) = showPoint(context, to, region)
}
