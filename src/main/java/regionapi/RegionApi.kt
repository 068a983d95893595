/*
 * Switches the current region by posting its numeric id; the Completable brings back no body, only
 * success or failure.
 */
package regionapi

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface RegionApi {

    @POST("change-current-region")
    fun changeCurrentRegion(@Body request: ChangeRegionRequest): Completable
}

data class ChangeRegionRequest(
    @SerializedName("region_id") val regionId: Int
)
