/*
 * Opens a point or a driving route in KakaoMap by building kakaomap: links and passing them,
 * together with the map app's package name, to openInNavigatorApp.
 */
package com.zenberel.delivery.model.navigator.apps

import android.content.Context
import my.delivery.R
import navigation.MapPoint
import navigation.Navigator
import navigation.openInNavigatorApp
import ru.mibetec.model.region.local.Region

/**
 * KakaoMap, the common map app in Korea, through its URL scheme.
 */
class KoreanNavigatorApp : Navigator {
    override val id = "korean"
    override val title = R.string.navigator_korean
    override val iconResId = R.drawable.ic_map_outlined

    override fun showPoint(context: Context, point: MapPoint, region: Region) =
        openInNavigatorApp(context, "kakaomap://look?p=${point.latitude},${point.longitude}", PACKAGE)

    /**
     * sp is the start and ep the end point; the travel mode is always car, whatever the courier
     * uses.
     */
    override fun showDirection(context: Context, from: MapPoint, to: MapPoint, region: Region) =
        openInNavigatorApp(context, "kakaomap://route?sp=${from.latitude},${from.longitude}&ep=${to.latitude},${to.longitude}&by=CAR", PACKAGE)

    private companion object {
        const val PACKAGE = "net.daum.android.map"
    }
}
