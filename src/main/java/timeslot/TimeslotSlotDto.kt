package timeslot

import com.google.gson.annotations.SerializedName

/**
 * One timeslot of a day as the time-slot-list answer sends it. Dates are ISO 8601 text, amounts are
 * decimal text.
 */
class TimeslotSlotDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("start_datetime") val startDatetime: String? = null,
    @SerializedName("end_datetime") val endDatetime: String? = null,
    @SerializedName("tag_codes") val tagCodes: List<String>? = null,
    @SerializedName("vehicle_type_id") val vehicleTypeId: Int? = null,
    @SerializedName("approximate_amount") val approximateAmount: String? = null,
    @SerializedName("approximate_currency") val approximateCurrency: String? = null,
    @SerializedName("payment_amount") val paymentAmount: String? = null,
    @SerializedName("payment_per_minute_amount") val paymentPerMinuteAmount: String? = null,
    @SerializedName("geo_key_point_ids") val geoKeyPointIds: List<Long>? = null,
    @SerializedName("is_available") val isAvailable: Boolean? = null,
)
