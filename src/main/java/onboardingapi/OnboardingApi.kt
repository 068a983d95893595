/*
 * Retrofit service for onboarding. One GET returns the popup for a place in the app, and two POSTs
 * report a popup as viewed and send video watching times; both complete without a body.
 */
package onboardingapi

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Onboarding popups for a place in the app, their viewed mark and the video watching statistic.
 */
interface OnboardingApi {

    /**
     * Retrofit leaves out a query parameter whose value is null, so afterContractId and orderId
     * may be omitted.
     */
    @GET("onboarding-popup")
    fun queryOnboardingPopup(
        @Query("location") location: String,
        @Query("after_contract_id") afterContractId: Long?,
        @Query("order_id") orderId: String?,
        @Query("full_format") fullFormat: Int
    ): Single<OnboardingResponse>

    @POST("mark-onboarding-viewed")
    fun markOnboardingViewed(@Body request: OnboardingViewedRequest): Completable

    @POST("save-watching-statistic")
    fun saveWatchingStatistic(@Body request: WatchingStatisticRequest): Completable
}

/**
 * data stays null when the JSON has no data field.
 */
class OnboardingResponse(
    @SerializedName("data") val data: OnboardingDto? = null
)
