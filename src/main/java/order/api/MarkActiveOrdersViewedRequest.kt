/*
 * Request body listing order ids to mark viewed; the vararg constructor wraps them.
 */
package order.api

import com.google.gson.annotations.SerializedName

data class MarkActiveOrdersViewedRequest(@SerializedName("order_ids") val ids: List<String>) {
    constructor(vararg ids: String) : this(listOf(*ids))
}
