/*
 * Request body naming the order to abandon, a numeric reason id and an optional message.
 */
package order.api

import com.google.gson.annotations.SerializedName

class AbandonOrderRequest(@SerializedName("order_id") val orderId: String, @SerializedName("reason_id") val reasonId: Int, @SerializedName("message") val message: String?)
