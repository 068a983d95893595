/*
 * Retrofit calls for the bank card: one requests the page where a card is bound, the other unbinds
 * the card.
 */
package bankcardapi

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.POST

interface BankCardApi {

    @POST("request-bank-card-binding-page")
    fun requestBankCardBindingPage(): Single<BankCardBindingPageResponse>

    /**
     * The caller reads only the HTTP status of the answer.
     */
    @POST("unbind-bank-card")
    fun unbindBankCard(): Single<Response<Unit>>
}

/**
 * Each address may be null; BankCardBindingPage turns a missing one into an empty string.
 */
class BankCardBindingPageResponse(
    @SerializedName("binding_url") val bindingUrl: String? = null,
    @SerializedName("success_url") val successUrl: String? = null,
    @SerializedName("fail_url") val failUrl: String? = null
)
