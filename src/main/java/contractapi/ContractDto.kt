package contractapi

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import ru.mibetec.model.shared.contracts.ContractSummary

/**
 * A contract (a booked shift) as the server sends it in order lists, timeslot lists and balance
 * transactions. Dates are ISO 8601 text, payment is decimal text, start and finish are point
 * objects.
 */
class ContractDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("time_slot_id") val timeSlotId: Long? = null,
    @SerializedName("since") val since: String? = null,
    @SerializedName("until") val until: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("payment") val payment: String? = null,
    @SerializedName("completed_orders_count") val completedOrdersCount: Int? = null,
    @SerializedName("start") val start: JsonElement? = null,
    @SerializedName("finish") val finish: JsonElement? = null,
    @SerializedName("confirmation_state") val confirmationState: String? = null
) {
    /** The stored form of a contract summary (ContractSummaryJson writes it back as this DTO). */
    constructor(summary: ContractSummary) : this(
        id = summary.id.value,
        timeSlotId = summary.timeSlotId.value,
        since = summary.since.toString(),
        until = summary.until.toString(),
        status = summary.status.name,
        payment = summary.payment.toPlainString(),
        completedOrdersCount = summary.completedOrdersCount,
        start = summary.start?.let { JsonParser.parseString(it.toJsonString()) },
        finish = summary.finish?.let { JsonParser.parseString(it.toJsonString()) },
        confirmationState = summary.confirmationState.name
    )
}
