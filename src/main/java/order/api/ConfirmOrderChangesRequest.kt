package order.api

/**
 * Sends the order version with the id, not just the id.
 */
data class ConfirmOrderChangesRequest(@ib.c_2("order_id") val id: String, @ib.c_2("order_version") val version: Int)
