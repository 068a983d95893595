/*
 * Gson-mapped statistics payload whose fields are all null when absent. toLocalStatistics turns it
 * into PeriodStatistics, parsing the string amounts and replacing missing values with zero or
 * blank templates.
 */
package statistics

import com.google.gson.annotations.SerializedName

class CourierStatisticsDto {
    /**
     * Money amounts arrive as strings; the mapper parses them to BigDecimal and uses zero when a
     * value is absent or unparsable.
     */
    @SerializedName("cash_earnings")
    val cashEarnings: String? = null

    @SerializedName("non_cash_earnings")
    val nonCashEarnings: String? = null

    @SerializedName("wallet_earnings")
    val walletEarnings: String? = null

    @SerializedName("point_earnings")
    val pointEarnings: String? = null

    @SerializedName("total_last_period_earnings")
    val totalLastPeriodEarnings: String? = null

    @SerializedName("total_earnings_by_period")
    val totalEarningsByPeriod: List<EarningsByPeriodDto>? = null

    /**
     * The mapper turns missing counts into 0.
     */
    @SerializedName("completed_orders_count")
    val completedOrdersCount: Int? = null

    @SerializedName("on_time_orders_count")
    val onTimeOrdersCount: Int? = null

    @SerializedName("abandoned_orders_count")
    val abandonedOrdersCount: Int? = null

    @SerializedName("completed_slots_count")
    val completedSlotsCount: Int? = null

    @SerializedName("abandoned_slots_count")
    val abandonedSlotsCount: Int? = null

    @SerializedName("ui_components")
    val uiComponents: UiComponentsDto? = null
}
