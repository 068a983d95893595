package rating

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface RatingApi {

    @POST("rate-client")
    fun postClientRating(@Body request: ClientRatingRequest): Completable
}

/**
 * The property names are the JSON names.
 */
data class ClientRatingRequest(
    val order_id: String,
    val rate: Int,
    val comment: String?
)
