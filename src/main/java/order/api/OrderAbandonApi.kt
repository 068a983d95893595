/*
 * Retrofit endpoints for abandoning an order; each call returns an Rx Single that emits the parsed
 * response body.
 */
package order.api

import api.BaseApi
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderAbandonApi : BaseApi {
    /**
     * The response tells whether the server auto-canceled the order.
     */
    @POST("request-order-abandon")
    fun requestOrderAbandon(
        @Body requestOrderAbandon: OrderIdRequest
    ): io.reactivex.Single<RequestOrderAbandonResponse>

    /**
     * Looks up penalty templates by the order_id query parameter.
     */
    @GET("abandoning-order-conditions")
    fun conditions(@Query("order_id") orderId: String): io.reactivex.Single<ConditionsRes>

    @POST("abandon-order")
    fun abandon(@Body abandonOrder: AbandonOrderRequest): io.reactivex.Single<AbandonResponse>

    /**
     * Looks up the reasons that can be given for abandoning this order.
     */
    @GET("order-abandon-reasons")
    fun getAbandonReasons(@Query("order_id") orderId: String): io.reactivex.Single<AbandonReasonsResponse>
}
