/*
 * Retrofit GET of the places for one timeslot, filtered by a type string. The places list is null
 * when the response omits it.
 */
package timeslotsapi

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Start and finish places offered for a timeslot.
 */
interface PlacesQueryApi {

    @GET("time-slot-places")
    fun query(@Query("time_slot_id") id: Long, @Query("type") type: String): Single<PlacesResponse>
}

class PlacesResponse(
    @SerializedName("places") val places: List<PlaceDto>? = null
)
