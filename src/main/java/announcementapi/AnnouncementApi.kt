/*
 * Retrofit endpoints under the builder's base URL, returned as RxJava types: one fetches the
 * announcements, and the other reports which one was read last.
 */
package announcementapi

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AnnouncementApi {

    @GET("announcements")
    fun queryAnnouncements(): Single<AnnouncementsResponse>

    @POST("set-last-read-announcement")
    fun setLastReadAnnouncement(@Body request: LastReadAnnouncementRequest): Completable
}
