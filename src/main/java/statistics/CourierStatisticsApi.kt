/*
 * Retrofit endpoint that fetches courier statistics as an Rx Single; a null start date leaves out
 * that query parameter.
 */
package statistics

import api.BaseApi

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface CourierStatisticsApi : BaseApi {

    @GET("courier-statistics")
    fun fetch(
        @Query("period") period: String,
        @Query("period_start_date") periodStartDate: String?
    ): Single<CourierStatisticsResponse>

}
