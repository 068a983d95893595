/*
 * Declares the Retrofit endpoints for courier bonuses as RxJava types. The bonus state comes back
 * as raw JSON rather than BonusStateResponse, so the caller must convert it. Finished bonuses are
 * paged by limit and offset, and referral bonuses by page size and page number.
 */
package courier.bonus

import com.google.gson.JsonElement
import io.reactivex.Completable
import io.reactivex.Single
import api.BaseApi
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CourierBonusApi : BaseApi {
    @GET("courier-bonuses")
    fun queryBonusState(): Single<JsonElement>

    @GET("courier-bonuses-finished")
    fun queryFinishedBonuses(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<FinishedBonusesResponse>

    @GET("courier-referral-bonuses")
    fun queryCourierReferralBonuses(
        @Query("page_size") pageSize: Int,
        @Query("page_number") pageNumber: Int
    ): Single<ReferralBonusesResponse>

    @POST("mark-referral-program-popup-viewed")
    fun markReferralProgramPopupViewed(
        @Body body: MarkReferralProgramPopupViewedRequest
    ): Completable
}
