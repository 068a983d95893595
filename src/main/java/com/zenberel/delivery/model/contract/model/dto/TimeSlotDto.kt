package com.zenberel.delivery.model.contract.model.dto

import com.google.gson.annotations.SerializedName
import ru.mibetec.base.model.templates.remote.ApiTemplateDto

/**
 * A timeslot as the time-slot and contract answers send it: the list fields of TimeslotSlotDto plus
 * its full tariff.
 */
class TimeSlotDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("start_datetime") val startDatetime: String? = null,
    @SerializedName("end_datetime") val endDatetime: String? = null,
    @SerializedName("tag_codes") val tagCodes: List<String>? = null,
    @SerializedName("vehicle_type_id") val vehicleTypeId: Int? = null,
    @SerializedName("approximate_amount") val approximateAmount: String? = null,
    @SerializedName("approximate_currency") val approximateCurrency: String? = null,
    @SerializedName("payment_amount") val paymentAmount: String? = null,
    @SerializedName("payment_per_minute_amount") val paymentPerMinuteAmount: String? = null,
    @SerializedName("full_tariff_details") val fullTariffDetails: List<ApiTemplateDto>? = null,
)
