/*
 * Gson shapes of the two transaction replies. Each row carries its order id and contract id, and
 * the contract details come separately in the response wrapper rather than inside each row.
 */
package transactionapi

import com.google.gson.annotations.SerializedName
import contractapi.ContractDto

/**
 * Every field is nullable and defaults to null, so a missing key leaves null. amount and
 * created_date stay as server text and are not parsed here.
 */
class TransactionDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("order_id") val orderId: Long? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("created_date") val createdDate: String? = null,
    @SerializedName("contract_id") val contractId: String? = null
)

/**
 * The contracts that the transactions name come once each, in contract_summaries.
 */
class QueryResponse(
    @SerializedName("transactions") val transactions: List<TransactionDto>? = null,
    @SerializedName("contract_summaries") val contractSummaries: List<ContractDto>? = null
)

/**
 * An order's reply carries one contract summary, not a list, and it may be null.
 */
class OrderTransactionsResponse(
    @SerializedName("transactions") val transactions: List<TransactionDto>? = null,
    @SerializedName("contract_summary") val contractSummary: ContractDto? = null
)
