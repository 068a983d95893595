package com.zenberel.delivery.ui.timeslots.details

import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.timeslots.local.GeoKeyPoint
import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.delivery.model.timeslots.local.Timeslot.TransportType
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails
import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails
import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.model.shared.contracts.ContractConfirmationState
import ru.mibetec.model.shared.timeslots.TimeSlotId

/**
 * What the details screen shows of a free timeslot (status Available) or of the courier's
 * contract (status Active, with the contract in [contracts]).
 */
data class TimeslotDetailsData(
    val timeslotId: TimeSlotId,
    val startDateTime: DateTime,
    val finishDateTime: DateTime,
    val status: TimeslotDetails.Status,
    val booking: TimeSlotBooking,
    val mode: TimeslotMode,
    val payment: TimeslotDetails.Payment,
    val transportType: TransportType,
    val tags: List<Tag> = emptyList(),
    val startKeyPoint: GeoKeyPoint? = null,
    val finishKeyPoint: GeoKeyPoint? = null,
    val contracts: List<DetailedContract> = emptyList(),
    /** From this instant on, cancelling costs the abandon fee. */
    val applyDateTime: DateTime = startDateTime,
    val contractAbandonFee: BigDecimal = BigDecimal.ZERO,
    val contractLateAbandonFee: BigDecimal = BigDecimal.ZERO,
    val isChargeAbandonFeeAsLate: Boolean = false,
    val isAbandonAllowed: Boolean = false,
    val isRepeatable: Boolean = false,
    val confirmationState: ContractConfirmationState? = null,
    val isConfirmationRequired: Boolean = false,
    val confirmationHours: Int? = null,
    val routeRules: String? = null,
    val helpUrl: String? = null,
    val buyout: BigDecimal? = null,
    val routeNote: String? = null,
    val template: ApiTemplate? = null,
    val paymentDetails: List<DetailedContract.PaymentRow> = emptyList(),
    val fullTariffDetails: FullTariffDetails? = null,
)
