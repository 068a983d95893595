/*
 * Retrofit GET of the government subsidy list. Gson fills each subsidy's id, title and active
 * flag, and each stays null when the server omits it.
 */
package subsidyapi

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET

interface GovernmentSubsidyApi {

    @GET("government-subsidies")
    fun queryGovernmentSubsidies(): Single<GovernmentSubsidiesResponse>
}

class GovernmentSubsidiesResponse(
    @SerializedName("subsidies") val subsidies: List<GovernmentSubsidyDto>
)

class GovernmentSubsidyDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("is_active") val isActive: Boolean? = null
)
