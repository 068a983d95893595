/*
 * Retrofit calls that load one timeslot by id or the geo key points, and that book or confirm a
 * booking. The two POSTs report only success or failure.
 */
package timeslotsapi

import com.zenberel.delivery.model.contract.model.dto.TimeSlotDto
import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Shift booking. Built with the tag "TimeslotsApi".
 */
interface TimeslotApi {

    @GET("time-slot")
    fun loadTimeslotById(@Query("id") id: Long): Single<TimeSlotByIdResponse>

    @GET("time-slot-geo-key-points")
    fun loadTimeslotGeoKeyPoints(): Single<GeoKeyPointsResponse>

    @POST("book-time-slots")
    fun book(@Body request: BookingRequest): Completable

    @POST("confirm-booking")
    fun confirmBooking(@Body request: ConfirmBookingRequest): Completable
}

class TimeSlotByIdResponse(
    @SerializedName("time_slot") val timeSlotDto: TimeSlotDto
)

/**
 * The points list is null, not empty, when the response omits it.
 */
class GeoKeyPointsResponse(
    @SerializedName("points") val points: List<GeoKeyPointDto>? = null
)
