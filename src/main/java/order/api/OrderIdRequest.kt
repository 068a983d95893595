package order.api

/**
 * Body holding just an order id, used by request-order-abandon.
 */
internal class OrderIdRequest(@ib.c_2("order_id") val id: String)
