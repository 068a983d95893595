/*
 * Loads every region the server lists, each as a RegionDto, in one GET request.
 */
package regionapi

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET

interface RegionsApi {

    @GET("regions")
    fun queryRegions(): Single<RegionsResponse>
}

class RegionsResponse(
    @SerializedName("regions") val regions: List<RegionDto>
)
