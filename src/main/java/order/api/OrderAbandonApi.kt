package order.api

import network.ApiService
import om.a_2
import om.f_2
import om.o_2
import om.t_2

internal interface OrderAbandonApi : ApiService {
    /**
     * The request holds only the order id; the response carries the auto-canceled flag.
     */
    @o_2("request-order-abandon")
    fun requestOrderAbandon(
        @a_2 requestOrderAbandon: OrderIdRequest
    ): mj.t_2<RequestOrderAbandonResponse>

    @f_2("abandoning-order-conditions")
    fun conditions(@t_2("order_id") orderId: String): mj.t_2<ConditionsRes>

    /**
     * The response may carry a rating notification message.
     */
    @o_2("abandon-order")
    fun abandon(@a_2 abandonOrder: AbandonOrderRequest): mj.t_2<AbandonResponse>

    @f_2("order-abandon-reasons")
    fun getAbandonReasons(@t_2("order_id") orderId: String): mj.t_2<AbandonReasonsResponse>
}
