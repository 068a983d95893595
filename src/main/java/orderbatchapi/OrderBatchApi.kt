/*
 * Retrofit endpoints for reading, accepting and abandoning order batches, with the JSON bodies and
 * replies they use. The reads and accept return Single, so each emits one parsed reply or an
 * error. Abandon and the view log return Completable and bring no body back.
 */
package orderbatchapi

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Order batches: details, accepting, abandoning and the view log.
 */
interface OrderBatchApi {

    @GET("order-batch")
    fun getOrderBatch(@Query("order_batch_id") id: Long): Single<OrderBatchResponse>

    /**
     * Same path as getOrderBatch, with a flag that asks the server to hide the drop-off addresses.
     */
    @GET("order-batch")
    fun queryOrderBatch(
        @Query("order_batch_id") id: Long,
        @Query("should_hide_dropoff_address") shouldHideDropOffAddresses: Boolean
    ): Single<OrderBatchResponse>

    /**
     * Accepting returns an OrderBatchResponse, as the reads do.
     */
    @POST("accept-order-batch")
    fun acceptOrderBatch(@Body request: AcceptOrderBatchRequest): Single<OrderBatchResponse>

    @POST("abandon-order-batch")
    fun abandonOrderBatch(@Body request: AbandonOrderBatchRequest): Completable

    @GET("order-batch-abandon-reasons")
    fun queryOrderBatchAbandonReasons(@Query("order_batch_id") id: Long): Single<OrderBatchAbandonReasonsResponse>

    @POST("log-order-batch-view")
    fun logOrderBatchView(@Body request: LogOrderBatchViewRequest): Completable

    /** The batches the courier may take now; the update context tells why the list is refreshed. */
    @GET("available-order-batches")
    fun queryAvailableOrderBatches(@Query("update_context") updateContext: String): Single<AvailableOrderBatchesResponse>
}

/** One page of available batches, with the server time they were read at. */
class AvailableOrderBatchesResponse(
    @SerializedName("order_batches") val batches: List<dto.OrderBatchDto>? = null,
    @SerializedName("page_number") val pageNumber: Int? = null,
    @SerializedName("page_size") val pageSize: Int? = null,
    @SerializedName("server_datetime") val serverTime: String? = null,
)

data class AcceptOrderBatchRequest(
    @SerializedName("order_batch_id") val orderBatchId: Long
)

/**
 * Both ids are required, so a reason id must be chosen before abandoning.
 */
data class AbandonOrderBatchRequest(
    @SerializedName("order_batch_id") val orderBatchId: Long,
    @SerializedName("reason_id") val reasonId: Long
)

/**
 * Ties a view of one batch to a refresh of the batch list through its refresh id.
 */
data class LogOrderBatchViewRequest(
    @SerializedName("order_batch_list_refresh_id") val orderBatchListRefreshId: String,
    @SerializedName("order_batch_id") val orderBatchId: Long
)

/**
 * Every field of these replies is nullable, so callers must check for an absent list, id or name.
 */
class OrderBatchAbandonReasonsResponse(
    @SerializedName("reasons") val reasons: List<OrderBatchAbandonReasonDto>? = null
)

class OrderBatchAbandonReasonDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null
)
