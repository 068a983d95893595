package order.api

/**
 * Coordinates are required here, unlike the start-execution and take requests.
 */
internal data class SetPointArrivalRequest(@ib.c_2("point_id") val pointId: String, @ib.c_2("latitude") val lat: Double, @ib.c_2("longitude") val lon: Double)
