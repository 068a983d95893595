/*
 * Both branches map one loaded entity into TimeslotDetailsData inside the Single, so the data
 * exists only after the load succeeds and a load error passes through unchanged. Key points are
 * looked up by id in the list getCachedGeoKeyPoints returns; an id missing from that list leaves
 * the point null. The vehicle type list is fixed at construction and is used only to resolve a
 * free slot's transport type.
 */
package com.zenberel.delivery.ui.timeslots.details

import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import com.zenberel.delivery.model.timeslots.local.Timeslot
import com.zenberel.delivery.model.timeslots.local.TimeslotDetails
import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails
import contracts.ContractId
import io.reactivex.Single
import ru.mibetec.model.shared.GeoKeyPointId
import ru.mibetec.model.vehicle.local.VehicleType

/**
 * Loads what the details screen shows: a free slot through the timeslot API, or the courier's
 * contract through the contract API.
 */
class TimeslotDetailsProvider(
    private val timeslotsProvider: TimeslotsProviderContract,
    private val contractProvider: ContractProvider,
    private val vehicleTypes: List<VehicleType>,
) {

    /**
     * The when covers the two argument kinds. For a contract, the contract is the only entry of
     * contracts, the status is Active with its id, the payment is the current earnings as a final
     * amount, and the transport type is undefined. Abandoning is allowed only when the contract
     * lists cancellation points, and repeating only when it has similar timeslots. The fee apply
     * time falls back to the contract's start when the contract gives none.
     */
    fun getTimeslot(arg: TimeslotDetailsArgs): Single<TimeslotDetailsData> = when (arg) {
        is TimeslotDetailsArgs.ForTimeslot -> timeslotsProvider.getTimeslot(arg.timeSlotId).map { slot ->
            val startKeyPoint = cachedKeyPoint(arg.keyPointId)
            // A free slot gets status Available, REGULAR mode for both the data and its booking,
            // no finish point and no contracts. Every other field keeps its default, so the fees
            // stay zero and isAbandonAllowed and isRepeatable stay false. The booking's start
            // point is the key point id from the arguments, so a slot opened without one is booked
            // with a null start.
            TimeslotDetailsData(
                timeslotId = slot.id,
                startDateTime = slot.since,
                finishDateTime = slot.until,
                status = TimeslotDetails.Status.Available,
                booking = TimeSlotBooking(slot.id, slot.since, slot.until, TimeslotMode.REGULAR, arg.keyPointId?.let { GeoKeyPointId(it) }, null, false),
                mode = TimeslotMode.REGULAR,
                payment = slot.payment,
                transportType = Timeslot.TransportType.find(slot.transportType, vehicleTypes),
                tags = timeslotsProvider.getTagsByCodes(slot.tagCodes),
                startKeyPoint = startKeyPoint,
                fullTariffDetails = FullTariffDetails.createFromTimeslot(slot),
            )
        }

        is TimeslotDetailsArgs.ForContract -> contractProvider.getContractById(ContractId(arg.contractId)).map { contract ->
            TimeslotDetailsData(
                timeslotId = contract.timeSlotId,
                startDateTime = contract.startDateTime,
                finishDateTime = contract.finishDateTime,
                status = TimeslotDetails.Status.Active(contract.id),
                booking = TimeSlotBooking(
                    contract.timeSlotId, contract.startDateTime, contract.finishDateTime, contract.timeslotMode,
                    contract.startKeyPoint?.keyPointId, contract.finishKeyPoint?.keyPointId, false, contract.similarTimeSlots,
                    contractId = contract.id,
                ),
                mode = contract.timeslotMode,
                payment = TimeslotDetails.Payment.FinalAmount(contract.currentEarnings),
                transportType = Timeslot.TransportType.UNDEFINED,
                // The contract names its key points; where they lie comes with the region's key points.
                startKeyPoint = cachedKeyPoint(contract.startKeyPoint?.id),
                finishKeyPoint = cachedKeyPoint(contract.finishKeyPoint?.id),
                contracts = listOf(contract),
                applyDateTime = contract.abandonFeeApplyDateTime ?: contract.startDateTime,
                contractAbandonFee = contract.partialCancelCompensation,
                contractLateAbandonFee = contract.fullCancelCompensation,
                isChargeAbandonFeeAsLate = contract.isCancelFullCompensation,
                isAbandonAllowed = contract.cancellationPoints.isNotEmpty(),
                isRepeatable = contract.similarTimeSlots.isNotEmpty(),
                confirmationState = contract.confirmationState,
                isConfirmationRequired = contract.isConfirmationEnabled,
                confirmationHours = contract.confirmationHours,
                routeRules = contract.routeRulesTitle,
                helpUrl = contract.routeRulesUrl,
                template = contract.titleTemplate,
                paymentDetails = contract.paymentRows,
                fullTariffDetails = FullTariffDetails.createFromContract(contract),
            )
        }
    }

    /** The region's key point of that id as last loaded (where it lies, its colour); null when none is known. */
    private fun cachedKeyPoint(id: Long?) = id?.let { timeslotsProvider.getCachedGeoKeyPoints().firstOrNull { it.id == id } }
}
