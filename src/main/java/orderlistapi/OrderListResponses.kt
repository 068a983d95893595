package orderlistapi

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import dto.OrderBatchDto

/**
 * The orders and batches of a list, and the items that give their order: each item names its type
 * ("order" or "batch") and the id of the order or batch.
 */
class OrderListPayload(
    @SerializedName("orders") val orders: List<JsonObject>? = null,
    @SerializedName("order_batches") val batches: List<OrderBatchDto>? = null,
    @SerializedName("items") val items: List<OrderListItemDto>? = null,
)

class OrderListItemDto(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: Long? = null,
)

/**
 * The available list: why it is hidden (if it is), the debt the courier must first decrease, the
 * list's refresh id, the server time and the list itself.
 */
class AvailableItemsResponse(
    @SerializedName("hidden_reason") val hiddenReason: String? = null,
    @SerializedName("need_to_decrease_balance") val needToDecreaseBalance: String? = null,
    @SerializedName("order_list_refresh_id") val refreshId: String? = null,
    @SerializedName("server_datetime") val serverTime: String? = null,
    @SerializedName("list") val list: OrderListPayload? = null,
)

/** The courier's active orders and batches, with the server time. */
class ActiveOrderListItemsResponse(
    @SerializedName("server_datetime") val time: String? = null,
    @SerializedName("list") val payload: OrderListPayload? = null,
)
