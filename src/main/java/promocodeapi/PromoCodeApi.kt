/*
 * Checks a promo code and then submits it; both calls post the same PromoCodeRequest body, which
 * holds only the code.
 */
package promocodeapi

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface PromoCodeApi {

    /**
     * A code that doesn't pass comes back as errors, not as a failed call.
     */
    @POST("validate-promo-code")
    fun validatePromoCode(@Body request: PromoCodeRequest): Single<PromoCodeValidationResponse>

    /**
     * The answer is kept as raw JSON with no fixed shape.
     */
    @POST("submit-promo-code")
    fun submitPromoCode(@Body request: PromoCodeRequest): Single<JsonElement>
}

data class PromoCodeRequest(
    @SerializedName("promo_code") val promoCode: String
)

/**
 * Either field may be missing and then stays null; parameter_errors is kept as raw JSON.
 */
class PromoCodeValidationResponse(
    @SerializedName("errors") val errors: List<String>? = null,
    @SerializedName("parameter_errors") val parameterErrors: JsonElement? = null
)
