/*
 * Request bodies for CourierApi; the SerializedName annotations fix the snake_case keys the server
 * reads, so renaming a Kotlin property does not change the wire format.
 */
package courierapi

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("confirmation_code") val confirmationCode: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("push_token") val pushToken: String?,
    @SerializedName("push_type") val pushType: String?,
    @SerializedName("is_agreed_to_receive_marketing_notifications") val isAgreedToReceiveMarketingNotifications: Boolean
)

/**
 * Latitude and longitude may be null, so the switch can be sent when no position is known.
 */
data class ChangeWorkingStateRequest(
    @SerializedName("working") val working: Boolean,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?
)

data class ChangeAutoAssignInTaxiModeStateRequest(
    @SerializedName("is_auto_assign_in_taxi_mode_enabled") val isAutoAssignInTaxiModeEnabled: Boolean
)

data class DeleteCourierAccountRequest(
    @SerializedName("code") val code: String
)
