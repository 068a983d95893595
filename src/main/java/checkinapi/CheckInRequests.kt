/*
 * Request bodies of the check-in endpoints, written by Gson under the names in their annotations.
 * Location and waiting minutes are nullable, and with default Gson settings null fields are left
 * out of the body. Dates and photos are plain strings that these classes pass on unchanged.
 */
package checkinapi

import com.google.gson.annotations.SerializedName

data class CheckInRequest(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("point_id") val pointId: String,
    @SerializedName("check_in_date") val checkInDate: String,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("paid_wait_minutes") val paidWaitMinutes: Int?
)

/**
 * Adds to the plain check-in the recipient's optional position and full name, and the required
 * photo string.
 */
data class CheckInWithPhotoRequest(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("point_id") val pointId: String,
    @SerializedName("check_in_date") val checkInDate: String,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("recipient_position") val recipientPosition: String?,
    @SerializedName("recipient_full_name") val recipientFullName: String?,
    @SerializedName("paid_wait_minutes") val paidWaitMinutes: Int?,
    @SerializedName("photo") val photo: String
)

/**
 * This body uses its own names for the time (local_ts), the position (lat, lon) and the waiting
 * time (wait_minutes). It also sends latitude_us and longitude_us.
 */
data class CheckInWithCodeRequest(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("point_id") val pointId: String,
    @SerializedName("local_ts") val localTs: String,
    @SerializedName("lat") val lat: Double?,
    @SerializedName("lon") val lon: Double?,
    @SerializedName("latitude_us") val latitudeUS: Double?,
    @SerializedName("longitude_us") val longitudeUS: Double?,
    @SerializedName("wait_minutes") val waitMinutes: Int?,
    @SerializedName("code") val code: String
)

/**
 * Names the point as address_id, while the check-in bodies call it point_id.
 */
data class DispatchSmsCodeRequest(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("address_id") val addressId: String
)

/**
 * Same fields as UploadCodPaymentPhotoRequest; the two differ only in the endpoint they are posted
 * to.
 */
data class UploadBackPaymentPhotoRequest(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("date") val date: String,
    @SerializedName("photo") val photo: String
)

/**
 * Same shape as UploadBackPaymentPhotoRequest, posted to the cash-on-delivery photo endpoint.
 */
data class UploadCodPaymentPhotoRequest(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("date") val date: String,
    @SerializedName("photo") val photo: String
)
