/*
 * Fetches the dates offered for single-tap booking; absent variants or dates stay null.
 */
package booking

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET

interface SingleTapBookingApi {

    @GET("single-tap-booking-variants")
    fun fetchAvailableVariants(): Single<SingleTapBookingVariantsResponse>
}

class SingleTapBookingVariantsResponse(
    @SerializedName("variants") val variants: List<Variant>? = null
) {
    class Variant(
        @SerializedName("date") val date: String? = null
    )
}
