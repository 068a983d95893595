/*
 * Holds the Gson-parsed finished-bonuses reply: monthly totals and the finished bonus
 * transactions. Amounts and the timestamp stay as strings here. toBonusSummary and
 * toBonusTransaction turn them into BigDecimal and Joda DateTime values.
 */
package courier.bonus

import com.google.gson.annotations.SerializedName

/**
 * Response with finished bonuses and their monthly totals.
 */
data class FinishedBonusesResponse(
    @SerializedName("month_totals")
    val summaries: List<Summary>,
    @SerializedName("courier_bonuses_finished")
    val transactions: List<Transaction>
) {
    /**
     * The month value is compared with DateTime.monthOfYear (1 to 12) to attach a total to each
     * transaction. Amount strings that are not numeric throw NumberFormatException when mapped.
     */
    data class Summary(
        @SerializedName("month")
        val month: Int,
        @SerializedName("total_earnings_currency")
        val totalEarningsCurrency: String,
        @SerializedName("total_earnings_points")
        val totalEarningsPoints: String
    )

    /**
     * The mapping throws IllegalStateException unless type and status match a BonusType or
     * BonusStatus name, ignoring case.
     */
    data class Transaction(
        @SerializedName("bonus_participation_id")
        val id: Long,
        @SerializedName("type")
        val type: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("orders_count")
        val orders: Int,
        @SerializedName("bonus_amount_currency")
        val bonusAmountCurrency: String,
        @SerializedName("bonus_amount_points")
        val bonusAmountPoints: String,
        @SerializedName("finished_datetime")
        val timestamp: String,
        @SerializedName("courier_name")
        val name: String
    )
}
