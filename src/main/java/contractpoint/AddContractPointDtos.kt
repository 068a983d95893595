/*
 * Request and response bodies for the add-contract-point calls, mapped to snake_case JSON through
 * Gson. The request carries the device position and the chosen address's own coordinates side by
 * side; the photo and the time may be null.
 */
package contractpoint

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class AddContractPointRequest(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("address_latitude") val addressLatitude: Double,
    @SerializedName("address_longitude") val addressLongitude: Double,
    @SerializedName("address") val address: String,
    @SerializedName("photo_base64") val photoBase64: String? = null,
    @SerializedName("time") val time: String? = null
)

/**
 * Validation answers with errors and parameter_errors instead of failing the call.
 */
class AddContractPointResponse(
    @SerializedName("errors") val errors: List<String>? = null,
    @SerializedName("parameter_errors") val parameterErrors: JsonElement? = null,
    @SerializedName("too_early_checkin") val tooEarlyCheckin: Boolean? = null
)
