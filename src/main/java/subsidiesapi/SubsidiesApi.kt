package subsidiesapi

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import subsidyapi.GovernmentSubsidyApi

/**
 * The subsidy list and the choice of the active ones; the list resource takes it as a
 * GovernmentSubsidyApi.
 */
interface SubsidiesApi : GovernmentSubsidyApi {

    @POST("submit-government-subsidies")
    fun submitGovernmentSubsidies(@Body request: SubmitSubsidiesRequest): Single<JsonElement>
}

data class SubmitSubsidiesRequest(
    @SerializedName("active_subsidy_ids") val activeSubsidyIds: List<Long>
)
