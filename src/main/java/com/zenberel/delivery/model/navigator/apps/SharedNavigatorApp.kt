/*
 * Sends a point as plain text through the system share sheet instead of opening a map app itself.
 */
package com.zenberel.delivery.model.navigator.apps

import android.content.Context
import android.content.Intent
import my.delivery.R
import navigation.MapPoint
import navigation.Navigator
import ru.mibetec.model.region.local.Region

/**
 * Shares the point's map link with any app the courier picks (a messenger, another navigator).
 */
class SharedNavigatorApp : Navigator {
    override val id = "shared"
    override val title = R.string.navigator_shared
    override val iconResId = R.drawable.ic_map_outlined

    override fun showPoint(context: Context, point: MapPoint, region: Region) {
        // listOfNotNull drops a missing title, so the text is either the title and the link on two
        // lines or the link alone.
        val text = listOfNotNull(point.title, "https://maps.google.com/?q=${point.latitude},${point.longitude}").joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an Activity.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Only the destination is shared; the start point is not used.
     */
    override fun showDirection(context: Context, from: MapPoint, to: MapPoint, region: Region) = showPoint(context, to, region)
}
