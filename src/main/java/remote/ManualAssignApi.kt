package remote

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Contract mode: the courier adds an order to the active contract and reports arrival at its
 * start point.
 */
interface ManualAssignApi {

    @POST("assign-order-manually")
    fun assignOrderManually(@Body request: AssignOrderRequest): Completable

    @POST("arrive-to-start-point")
    fun arriveToStartPoint(@Body request: ArriveToStartPointRequest): Completable
}

data class AssignOrderRequest(
    @SerializedName("order_id") val orderId: Long
)

data class ArriveToStartPointRequest(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
)
