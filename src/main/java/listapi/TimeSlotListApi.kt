package listapi

import com.google.gson.annotations.SerializedName
import contractapi.ContractDto
import io.reactivex.Single
import org.joda.time.LocalDate
import retrofit2.http.GET
import retrofit2.http.Query
import timeslot.TimeslotSlotDto

/**
 * The timeslots of one day (yyyy-MM-dd) and the courier's contracts on it.
 */
interface TimeSlotListApi {

    @GET("time-slot-list")
    fun load(@Query("date") date: LocalDate): Single<TimeSlotListResponse>
}

class TimeSlotListResponse(
    @SerializedName("slots") val slots: List<TimeslotSlotDto>? = null,
    @SerializedName("contracts") val contracts: List<ContractDto>? = null
)
