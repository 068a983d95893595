/*
 * Request body carrying only an order id, sent as order_id.
 */
package order.api

import com.google.gson.annotations.SerializedName

class OrderIdRequest(@SerializedName("order_id") val id: String)
