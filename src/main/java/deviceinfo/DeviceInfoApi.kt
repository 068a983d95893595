/*
 * Declares a Retrofit endpoint that posts the device's identity, push token and hardware figures,
 * and receives whether the submission succeeded plus the installation id. Gson writes the request
 * under the snake_case keys given in @SerializedName. The call yields one response or an error
 * through Single.
 */
package deviceinfo

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceInfoApi {

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path.
     */
    @POST("submit-device-info")
    fun submitDeviceInfo(@Body request: SubmitDeviceInfoRequest): Single<SubmitDeviceInfoResponse>
}

data class SubmitDeviceInfoRequest(
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("push_token") val pushToken: String?,
    @SerializedName("platform_type") val platformType: String,
    @SerializedName("push_token_type") val pushTokenType: String?,
    @SerializedName("platform_version") val platformVersion: String,
    @SerializedName("screen_width") val screenWidth: Int,
    @SerializedName("screen_height") val screenHeight: Int,
    @SerializedName("battery_capacity") val batteryCapacity: Int
)

/**
 * application carries the id under which the server knows this installation.
 */
class SubmitDeviceInfoResponse(
    @SerializedName("is_successful") val isSuccessful: Boolean = false,
    @SerializedName("application") val application: Application? = null
) {
    class Application(
        @SerializedName("id") val id: String
    )
}
