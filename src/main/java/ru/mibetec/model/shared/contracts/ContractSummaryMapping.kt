/*
 * Maps an API ContractDto into a ContractSummary. The id, the time slot and both dates must be
 * present, and a null in any of them throws. Status, payment, progress and confirmation state fall
 * back to defaults.
 */
package ru.mibetec.model.shared.contracts

import com.google.gson.JsonElement
import contractapi.ContractDto
import contracts.ContractId
import java.math.BigDecimal
import org.joda.time.DateTime
import org.json.JSONObject
import ru.mibetec.model.shared.Point
import ru.mibetec.model.shared.timeslots.TimeSlotId

/**
 * The Gson element is reserialized and parsed as org.json so that Point.fromJson can read it, and
 * JSON null gives no point.
 */
private fun JsonElement?.toPoint(): Point? =
    if (this == null || this.isJsonNull) null else Point.fromJson(JSONObject(this.toString()))

/** A mapper helper from a single contract response from API to logical model. */
fun ContractDto.toContractSummary(): ContractSummary = ContractSummary(
    id = ContractId(id!!),
    timeSlotId = TimeSlotId(timeSlotId!!),
    since = DateTime.parse(since!!),
    until = DateTime.parse(until!!),
    status = ContractStatus.fromName(status) ?: ContractStatus.ACTIVE,
    payment = payment?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
    completedOrdersCount = completedOrdersCount ?: 0,
    start = start?.toPoint(),
    finish = finish?.toPoint(),
    confirmationState = confirmationState
        ?.let { rawValue -> ContractConfirmationState.values().firstOrNull { it.name.equals(rawValue, true) } }
        ?: ContractConfirmationState.NOT_REQUIRED
)

/** The same mapping under the name the balance screens use. */
fun ContractDto.toDomainModel(): ContractSummary = toContractSummary()
