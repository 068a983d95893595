/*
 * Declares the Retrofit endpoints for paging through notifications and for marking the last read
 * one.
 */
package com.zenberel.delivery.model.messages.notifications

import api.BaseApi
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.Call

interface NotificationsApi : BaseApi {
    /**
     * Returns a Call that the caller must execute, with the page number and page_size sent as
     * query parameters.
     */
    @GET("notifications")
    fun notifications(
        @Query("page") page: Int,
        @Query("page_size") count: Int,
    ): Call<NotificationsRes>

    /**
     * Returns a lazy Completable, so the POST is sent only when it is subscribed.
     */
    @POST("set-last-read-notification")
    fun setLastReadNotification(
        @Body req: SetLastReadNotificationRequest,
    ): Completable
}
