/*
 * Holds a bonus group as Gson reads it: period bounds and earnings totals arrive as strings,
 * bonuses as a nested BonusDto list, and the description template inside ui_components. Every
 * field is nullable; toLocalBonusGroup decides which are required.
 */
package courier.bonus

import com.google.gson.annotations.SerializedName

data class BonusGroupDto(
    @SerializedName("type")
    val type: String?,
    @SerializedName("fulfill_calendar_period")
    val fulfillCalendarPeriod: String?,
    @SerializedName("fulfill_from_datetime")
    val fulfillFromDatetime: String?,
    @SerializedName("fulfill_till_datetime")
    val fulfillTillDatetime: String?,
    @SerializedName("total_earnings_currency")
    val totalEarningsCurrency: String?,
    @SerializedName("total_earnings_points")
    val totalEarningsPoints: String?,
    @SerializedName("total_orders_count")
    val totalOrdersCount: Int?,
    @SerializedName("completed_orders_count")
    val completedOrdersCount: Int?,
    @SerializedName("additional_description_html")
    val additionalDescriptionHtml: String?,
    @SerializedName("bonuses")
    val bonuses: List<BonusDto>?,
    @SerializedName("ui_components")
    val uiComponent: BonusGroupUiComponent?
)
