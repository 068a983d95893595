package calendarapi

import io.reactivex.Single
import org.joda.time.LocalDate
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The courier's shift calendar between two dates (yyyy-MM-dd, both included).
 */
interface TimeSlotCalendarApi {

    @GET("time-slot-calendar")
    fun load(@Query("since") since: LocalDate, @Query("until") until: LocalDate): Single<TimeSlotCalendarResponse>
}
