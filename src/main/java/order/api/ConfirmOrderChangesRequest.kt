/*
 * Request body confirming changes to an order at a given version.
 */
package order.api

import com.google.gson.annotations.SerializedName

data class ConfirmOrderChangesRequest(@SerializedName("order_id") val id: String, @SerializedName("order_version") val version: Int)
