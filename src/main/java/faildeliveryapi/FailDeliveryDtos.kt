/*
 * Gson shapes of the fail-delivery report, the order the server returns for it, and the list of
 * failure reasons for an address.
 */
package faildeliveryapi

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Only orderId, addressId, failReason and time are required. The position, its accuracy, the
 * taking value, and the final return point with its start and end times are optional and may be
 * null.
 */
data class FailDeliveryRequest(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("address_id") val addressId: String,
    @SerializedName("fail_reason") val failReason: String,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("taking") val taking: String?,
    @SerializedName("final_return_address_id") val finalReturnAddressId: String?,
    @SerializedName("final_return_address_start_time") val finalReturnAddressStartTime: String?,
    @SerializedName("final_return_address_end_time") val finalReturnAddressEndTime: String?,
    @SerializedName("accuracy") val accuracy: Double?,
    @SerializedName("time") val time: String
)

/**
 * The failed order as the server now holds it.
 */
class FailDeliveryResponse(
    @SerializedName("order") val order: JsonObject,
    @SerializedName("updated_at") val updatedAt: String? = null
)

/**
 * A missing issues field leaves the list null.
 */
class CheckinIssuesResponse(
    @SerializedName("issues") val issues: List<CheckinIssueDto>? = null
)
