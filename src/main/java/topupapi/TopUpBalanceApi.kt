package topupapi

import app.payment.dto.TopUpBalanceItem
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface TopUpBalanceApi {

    /**
     * amount is plain decimal text; without it the server offers the whole debt.
     */
    @GET("top-up-balance-payment-page")
    fun queryTopUpBalancePaymentPage(@Query("amount") amount: String?): Single<TopUpBalanceResponse>
}

class TopUpBalanceResponse(
    @SerializedName("items") val items: List<TopUpBalanceItem>? = null
)
