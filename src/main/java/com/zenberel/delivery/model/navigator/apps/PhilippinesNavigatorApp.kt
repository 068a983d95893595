package com.zenberel.delivery.model.navigator.apps

import android.content.Context
import my.delivery.R
import navigation.MapPoint
import navigation.Navigator
import navigation.openInNavigatorApp
import ru.mibetec.model.region.local.Region

/**
 * Waze, the common navigator in the Philippines, through its universal links; it always drives
 * from the current position, so a direction navigates to the destination.
 */
class PhilippinesNavigatorApp : Navigator {
    override val id = "philippines"
    override val title = R.string.navigator_philippines
    override val iconResId = R.drawable.ic_map_outlined

    override fun showPoint(context: Context, point: MapPoint, region: Region) =
        openInNavigatorApp(context, "https://waze.com/ul?ll=${point.latitude},${point.longitude}", null)

    override fun showDirection(context: Context, from: MapPoint, to: MapPoint, region: Region) =
        openInNavigatorApp(context, "https://waze.com/ul?ll=${to.latitude},${to.longitude}&navigate=yes", null)
}
