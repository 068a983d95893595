package bank

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import java.math.BigDecimal
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Withdraws money from the courier's balance to the courier's bank account.
 */
interface WithdrawApi {

    @POST("withdraw")
    fun withdraw(@Body request: WithdrawRequest): Completable
}

class WithdrawRequest(
    @SerializedName("amount") val amount: BigDecimal
)
