package order.api

/**
 * Latitude and longitude are nullable, so execution can start without a location.
 */
internal data class StartPointExecutionRequest(@ib.c_2("point_id") val pointId: String, @ib.c_2("latitude") val lat: Double?, @ib.c_2("longitude") val lon: Double?)
