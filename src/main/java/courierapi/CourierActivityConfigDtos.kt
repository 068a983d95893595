/*
 * Wire shapes for the activity config reply: Gson fills CourierActivityConfigResponse from the
 * body's config object, and any absent key leaves its nullable field null through the constructor
 * default.
 */
package courierapi

import com.google.gson.annotations.SerializedName

/**
 * Wraps the DTO one level down, matching a body of the form {"config": {...}}.
 */
class CourierActivityConfigResponse(
    @SerializedName("config") val config: CourierActivityConfigDto
)

/**
 * Intervals and ages are in seconds; a missing field keeps the app's default.
 */
class CourierActivityConfigDto(
    @SerializedName("max_allowed_location_accuracy_meters") val maxAllowedLocationAccuracyMeters: Long? = null,
    @SerializedName("max_allowed_location_age") val maxAllowedLocationAge: Long? = null,
    @SerializedName("location_tracking_interval") val locationTrackingInterval: Long? = null,
    @SerializedName("min_location_tracking_interval") val minLocationTrackingInterval: Long? = null,
    @SerializedName("send_courier_activity_interval") val sendCourierActivityInterval: Long? = null
)
