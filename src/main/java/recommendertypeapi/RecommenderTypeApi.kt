/*
 * Fetches the recommender types in one GET; the answer's JSON "items" array holds the type
 * entries.
 */
package recommendertypeapi

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET

interface RecommenderTypeApi {

    @GET("recommender-types")
    fun fetch(): Single<RecommenderTypesResponse>
}

class RecommenderTypesResponse(
    @SerializedName("items") val items: List<RecommenderTypeDto>
)
