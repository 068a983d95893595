package order.api

/**
 * Location may be null; isByAutoClicker has no default and must always be given.
 */
internal data class TakeOrderRequest(@ib.c_2("order_id") val id: String, @ib.c_2("latitude") val lat: Double?, @ib.c_2("longitude") val lon: Double?, @ib.c_2("is_by_autoclicker") val isByAutoClicker: Boolean)
