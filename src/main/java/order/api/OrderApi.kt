package order.api

import network.ApiService
import om.a_2
import om.f_2
import om.o_2
import om.t_2

/**
 * shouldHideDropoffAddress is a String, not a Boolean, so callers must pass its text form.
 */
internal interface OrderApi : ApiService {
    // Queries for order details based on order id
    @f_2("order")
    fun queryOrderDetails(
        @t_2("order_id") orderId: String,
        @t_2("should_hide_dropoff_address") shouldHideDropoffAddress: String
    ): mj.t_2<GenericOrderRes>

    /**
     * Location may be null, but the autoclicker flag is required.
     */
    @o_2("take-order")
    // Takes the order
    fun take(@a_2 takeOrder: TakeOrderRequest): mj.a_2

    @o_2("set-point-arrival")
    // Sets courier arrival at the point
    fun setPointArrival(@a_2 setPointArrival: SetPointArrivalRequest): mj.t_2<SetPointArrivalResponse>

    /**
     * Coordinates may be null here, unlike set-point-arrival, which requires them.
     */
    @o_2("start-point-execution")
    fun startPointExecution(@a_2 startPointExecution: StartPointExecutionRequest): mj.a_2

    @o_2("confirm-order-changes")
    // Confirms order changes
    fun confirmOrderChanges(@a_2 confirmOrderChanges: ConfirmOrderChangesRequest): mj.a_2

    @o_2("mark-active-orders-viewed")
    // Marks active orders viewed
    fun markActiveOrdersViewed(@a_2 markActiveOrdersViewed: MarkActiveOrdersViewedRequest): mj.a_2
}
