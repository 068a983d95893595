/*
 * Holds one bonus as Gson reads it from snake_case JSON; every field is nullable, and toLocalBonus
 * checks and converts them, with amounts arriving as strings.
 */
package courier.bonus

import com.google.gson.annotations.SerializedName

data class BonusDto(
    @SerializedName("amount_currency")
    val amountCurrency: String?,
    @SerializedName("amount_points")
    val amountPoints: String?,
    @SerializedName("orders_count")
    val ordersCount: Int?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("time_after_approval_to_fulfill_seconds")
    val timeAfterApprovalToFulfillSeconds: Int?,
    @SerializedName("fulfill_till_datetime")
    val fulfillTillDatetime: String?,
    @SerializedName("fulfilled_datetime")
    val fulfilledDatetime: String?
)
