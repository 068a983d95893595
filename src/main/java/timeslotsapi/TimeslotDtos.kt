package timeslotsapi

import com.google.gson.annotations.SerializedName

/**
 * Books the given timeslots from a start key point (and an optional finish one).
 */
data class BookingRequest(
    @SerializedName("start_key_point_id") val startKeyPointId: Long,
    @SerializedName("finish_key_point_id") val finishKeyPointId: Long?,
    @SerializedName("time_slot_ids") val timeSlotIds: List<Long>
)

data class ConfirmBookingRequest(
    @SerializedName("contract_id") val contractId: Long
)

class GeoKeyPointDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null
)
