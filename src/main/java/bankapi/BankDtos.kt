/*
 * Gson bodies for the bank calls: the account validation request and its answer, and the bank
 * list.
 */
package bankapi

import com.google.gson.annotations.SerializedName

class BankAccountRequest(
    @SerializedName("bank_id") val bankId: String,
    @SerializedName("account_number") val accountNumber: String
)

/**
 * An answer without the valid field reads as false.
 */
class BankAccountValidation(
    @JvmField @SerializedName("valid") val valid: Boolean = false
)

class BankListResponse(
    @SerializedName("banks") val banks: List<BankDto>
)

/**
 * The fee arrives as a String, and every field is null when it is absent from the JSON.
 */
class BankDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("local_name") val localName: String? = null,
    @SerializedName("courier_withdrawal_fee") val courierWithdrawalFee: String? = null
)
