package remote

import io.reactivex.Completable
import io.reactivex.Single
import rejection.RejectOrderResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Taxi mode popups: the offered order was shown, accepted or rejected.
 */
interface OnDemandPopupApi {

    @POST("accept-order")
    fun acceptOrder(@Body request: AcceptOrderRequest): Completable

    @POST("reject-order")
    fun rejectOrder(@Body request: RejectOrderRequest): Single<RejectOrderResponse>

    @POST("mark-on-demand-popup-displayed")
    fun markPopupDisplayed(@Body request: MarkPopupDisplayedRequest): Completable
}
