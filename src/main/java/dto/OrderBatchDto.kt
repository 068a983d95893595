package dto

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * An order batch as the server sends it (order-batch, the order lists). The orders and the detail lines are kept
 * as JSON and parsed by the order and template models.
 */
class OrderBatchDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("vehicle_type_id") val vehicleTypeId: Int? = null,
    @SerializedName("payment_amount") val paymentAmount: String? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("end_date") val endDate: String? = null,
    @SerializedName("next_date") val nextDate: String? = null,
    @SerializedName("short_details") val shortDetails: List<JsonObject>? = null,
    @SerializedName("full_details") val fullDetails: List<JsonObject>? = null,
    @SerializedName("address_points") val addressPoints: List<AddressPointDto>? = null,
    @SerializedName("orders") val orders: List<JsonObject>? = null,
    @SerializedName("abandon_fee") val abandonFee: String? = null,
    @SerializedName("is_abandon_available") val isAbandonAvailable: Boolean? = null,
    @SerializedName("weight") val weight: Int? = null,
    @SerializedName("buyout_amount") val buyoutAmount: String? = null,
    @SerializedName("taxi_mode_activity_rating_change_order_accept") val taxiModeActivityRatingChangeOrderAccept: Int? = null,
    @SerializedName("taxi_mode_activity_rating_change_order_reject") val taxiModeActivityRatingChangeOrderReject: Int? = null,
    @SerializedName("taxi_mode_activity_rating_change_order_withdraw") val taxiModeActivityRatingChangeOrderWithdraw: Int? = null,
)

/**
 * One stop of a batch: where it is, which order addresses it serves, when, and how far the courier has got.
 */
class AddressPointDto(
    @SerializedName("address") val address: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("subway_station_name") val subwayStationName: String? = null,
    @SerializedName("subway_station_color") val subwayStationColor: String? = null,
    @SerializedName("train_station_type") val trainStationType: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("address_ids") val addressIds: List<String>? = null,
    @SerializedName("time") val time: String? = null,
)
