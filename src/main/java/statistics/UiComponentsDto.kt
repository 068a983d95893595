/*
 * Server-supplied display pieces: a title template and a list of lines for each of the income,
 * orders and time-slot sections. In the mapper, a missing title becomes a blank template and a
 * missing list an empty one.
 */
package statistics

import com.google.gson.annotations.SerializedName

import ru.mibetec.base.model.templates.remote.ApiTemplateDto

class UiComponentsDto {
    @SerializedName("income_title")
    val incomeTitle: ApiTemplateDto? = null

    @SerializedName("earnings_by_type")
    val earningsByType: List<StatisticsItemDto>? = null

    @SerializedName("orders_title")
    val ordersTitle: ApiTemplateDto? = null

    @SerializedName("order_statistics")
    val orderStatistics: List<StatisticsItemDto>? = null

    @SerializedName("time_slots_title")
    val timeSlotsTitle: ApiTemplateDto? = null

    @SerializedName("time_slot_statistics")
    val timeSlotStatistics: List<StatisticsItemDto>? = null
}
