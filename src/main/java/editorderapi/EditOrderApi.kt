package editorderapi

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The request is the order's edited points as built by the provider (order_id, points ...).
 */
interface EditOrderApi {

    @POST("validate-edit-order")
    fun validateEditOrder(@Body request: JsonObject): Single<EditOrderValidationResponse>

    @POST("edit-order")
    fun submitEdit(@Body request: JsonObject): Single<JsonObject>
}
