/*
 * Opens Yandex Navigator through yandexnavi: links, for a single point, a direction between two
 * points or a route over several points.
 */
package com.zenberel.delivery.model.navigator.apps

import android.content.Context
import com.zenberel.delivery.model.navigator.local.DirectionPoint
import my.delivery.R
import navigation.BaseNavigatorApp
import navigation.MapPoint
import ru.mibetec.model.region.local.Region

/**
 * Yandex Navigator through its URL scheme; a route goes through the points in order.
 */
class YandexNavigator : BaseNavigatorApp() {
    override val id = "yandex"
    override val title = R.string.navigator_yandex
    override val iconResId = R.drawable.ic_map_outlined
    override val packageName: String = "ru.yandex.yandexnavi"

    override fun showPoint(context: Context, point: MapPoint, region: Region) =
        open(context, "yandexnavi://show_point_on_map?lat=${point.latitude}&lon=${point.longitude}&zoom=16&no-balloon=0")

    override fun showDirection(context: Context, from: MapPoint, to: MapPoint, region: Region) =
        open(context, "yandexnavi://build_route_on_map?lat_from=${from.latitude}&lon_from=${from.longitude}" +
            "&lat_to=${to.latitude}&lon_to=${to.longitude}")

    override fun showRoute(context: Context, points: List<DirectionPoint>, region: Region) {
        // An empty list opens nothing.
        val destination = points.lastOrNull() ?: return
        // Every point but the last becomes a via point numbered from 0: points A, B, C give
        // lat_via_0/lon_via_0 for A and lat_via_1/lon_via_1 for B, with C as the destination; a
        // single point gives no via part.
        val via = points.dropLast(1).withIndex().joinToString("") { (i, p) -> "&lat_via_$i=${p.latitude}&lon_via_$i=${p.longitude}" }
        open(context, "yandexnavi://build_route_on_map?lat_to=${destination.latitude}&lon_to=${destination.longitude}$via")
    }
}
