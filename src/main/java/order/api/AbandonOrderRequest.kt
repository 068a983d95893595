package order.api

/**
 * The free-text message may be null, but the order id and numeric reason id are required.
 */
class AbandonOrderRequest(@ib.c_2("order_id") val orderId: String, @ib.c_2("reason_id") val reasonId: Int, @ib.c_2("message") val message: String?)
