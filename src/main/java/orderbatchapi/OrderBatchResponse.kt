/*
 * Reply holding one batch and its modification time as text; either may be absent.
 */
package orderbatchapi

import com.google.gson.annotations.SerializedName
import dto.OrderBatchDto

class OrderBatchResponse(
    @SerializedName("order_batch") val orderBatch: OrderBatchDto? = null,
    @SerializedName("modified_at") val modifiedAt: String? = null
)
