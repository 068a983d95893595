/*
 * Retrofit endpoints for a failed delivery: the reasons offered for one address, and the report of
 * the failure.
 */
package faildeliveryapi

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FailDeliveryApi {

    @GET("checkin-issues")
    fun queryCheckinIssues(@Query("address_id") addressId: String): Single<CheckinIssuesResponse>

    @POST("fail-delivery")
    fun failDelivery(@Body request: FailDeliveryRequest): Single<FailDeliveryResponse>
}
