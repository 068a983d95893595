package mappoint

import navigation.MapPoint
import ru.mibetec.model.order.local.Address

/** The address as a place a navigator app can show or route to. */
fun Address.toPoint(): MapPoint {
    val address = this
    return object : MapPoint {
        override val title: String? get() = address.name
        override val latitude: Double get() = address.lat
        override val longitude: Double get() = address.lon
    }
}
