package order.api

import api.BaseApi
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * shouldHideDropoffAddress is a String, not a Boolean, so callers must pass its text form.
 */
interface OrderApi : BaseApi {
    // Queries for order details based on order id
    @GET("order")
    fun queryOrderDetails(
        @Query("order_id") orderId: String,
        @Query("should_hide_dropoff_address") shouldHideDropoffAddress: String
    ): io.reactivex.Single<GenericOrderRes>

    /**
     * Location may be null, but the autoclicker flag is required.
     */
    @POST("take-order")
    // Takes the order
    fun take(@Body takeOrder: TakeOrderRequest): io.reactivex.Completable

    @POST("set-point-arrival")
    // Sets courier arrival at the point
    fun setPointArrival(@Body setPointArrival: SetPointArrivalRequest): io.reactivex.Single<SetPointArrivalResponse>

    /**
     * Coordinates may be null here, unlike set-point-arrival, which requires them.
     */
    @POST("start-point-execution")
    fun startPointExecution(@Body startPointExecution: StartPointExecutionRequest): io.reactivex.Completable

    @POST("confirm-order-changes")
    // Confirms order changes
    fun confirmOrderChanges(@Body confirmOrderChanges: ConfirmOrderChangesRequest): io.reactivex.Completable

    @POST("mark-active-orders-viewed")
    // Marks active orders viewed
    fun markActiveOrdersViewed(@Body markActiveOrdersViewed: MarkActiveOrdersViewedRequest): io.reactivex.Completable
}
