package transactionapi

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Balance history: the transactions of one balance type, or of one order.
 */
interface TransactionApi {

    @GET("balance-transactions")
    fun queryBalanceTransactions(
        @Query("balance_type") balanceType: String,
        @Query("limit") limit: Int
    ): Single<QueryResponse>

    @GET("order-transactions")
    fun queryOrderTransactions(
        @Query("order_id") orderId: Long,
        @Query("limit") limit: Int
    ): Single<OrderTransactionsResponse>
}
