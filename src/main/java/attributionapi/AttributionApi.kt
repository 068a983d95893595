/*
 * Declares the Retrofit call that posts install attribution data to the server, with the request
 * sent as a Gson-serialized JSON body.
 */
package attributionapi

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface AttributionApi {

    /**
     * The Completable completes on a successful response and errors otherwise; no body is read.
     */
    @POST("attribution")
    fun post(@Body request: AttributionRequest): Completable
}

data class AttributionRequest(
    @SerializedName("install_time") val installTime: String,
    @SerializedName("media_source") val mediaSource: String?,
    @SerializedName("campaign") val campaign: String?,
    @SerializedName("referral_campaign") val referralCampaign: String?
)
