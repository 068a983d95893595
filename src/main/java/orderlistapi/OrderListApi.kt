package orderlistapi

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import contractapi.ContractDto
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The order lists: available (with the reason of the update), active and completed (paged by the
 * last id), and the view log of a list item.
 */
interface OrderListApi {

    @GET("available-order-list-items")
    fun queryAvailableOrderListItems(@Query("update_context") updateContext: String): Single<AvailableItemsResponse>

    @GET("active-order-list-items")
    fun queryActiveOrderListItems(): Single<ActiveOrderListItemsResponse>

    @GET("completed-orders")
    fun queryCompletedOrders(
        @Query("since_id") sinceId: String?,
        @Query("page_size") pageSize: Int
    ): Single<CompletedOrdersResponse>

    @POST("log-order-list-item-view")
    fun logOrderListItemView(@Body request: LogOrderListItemViewRequest): Completable
}

/**
 * One page of completed orders; time is the server time of the answer.
 */
class CompletedOrdersResponse(
    @SerializedName("orders") private val orders: List<JsonObject>? = null,
    @SerializedName("contracts") private val contracts: List<ContractDto>? = null,
    @SerializedName("server_datetime") private val time: String? = null
) {
    fun getOrders(): List<JsonObject>? = orders

    fun getContracts(): List<ContractDto>? = contracts

    fun getTime(): String? = time
}

data class LogOrderListItemViewRequest(
    @SerializedName("order_list_refresh_id") val orderListRefreshId: String?,
    @SerializedName("item_id") val itemId: Long,
    @SerializedName("item_type") val itemType: String
)
