/*
 * One reported period, with its start date and total earnings as raw strings.
 */
package statistics

import com.google.gson.annotations.SerializedName

data class EarningsByPeriodDto(
    @SerializedName("period_start_date")
    val periodStartDate: String?,
    @SerializedName("total_earnings")
    val totalEarnings: String?
)
