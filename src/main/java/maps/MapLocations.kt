package maps

import com.zenberel.delivery.model.navigator.local.DirectionPoint
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order

/**
 * The points of an order that the navigator apps are given: each address with its name.
 */
object MapLocations {

    /** The order's addresses in route order. */
    @JvmStatic
    fun ofOrder(order: Order): List<DirectionPoint> = order.addresses.map(::ofAddress)

    @JvmStatic
    fun ofAddress(address: Address): DirectionPoint = DirectionPoint(address.name, address.lat, address.lon)
}
