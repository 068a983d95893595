/*
 * Posts, with no body, that the courier viewed the time slot list.
 */
package calendarapi

import io.reactivex.Completable
import retrofit2.http.POST

interface MarkTimeSlotListViewedApi {

    @POST("mark-time-slot-list-viewed")
    fun mark(): Completable
}
