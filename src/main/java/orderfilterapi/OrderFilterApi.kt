/*
 * Retrofit endpoints that fetch the order filters and save the chosen ones.
 */
package orderfilterapi

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface OrderFilterApi {

    @GET("order-filters")
    fun queryOrderFilters(): Single<OrderFiltersResponse>

    @POST("save-order-filters")
    fun saveOrderFilters(@Body request: OrderFilterRequest): Completable
}

class OrderFiltersResponse(
    @SerializedName("filters") val filters: List<OrderFilterDto>
)

/**
 * Incoming filters have only nullable fields, while a saved item needs an id and an applied flag
 * and allows a null value.
 */
class OrderFilterDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("is_applied") val isApplied: Boolean? = null,
    @SerializedName("value") val value: String? = null
)

data class OrderFilterRequest(
    @SerializedName("filters") val filters: List<OrderFilterItemDto>
)

data class OrderFilterItemDto(
    @SerializedName("id") val id: Int,
    @SerializedName("is_applied") val isApplied: Boolean,
    @SerializedName("value") val value: String?
)
