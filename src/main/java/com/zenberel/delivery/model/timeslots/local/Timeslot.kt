package com.zenberel.delivery.model.timeslots.local

import org.joda.time.DateTime
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.model.shared.timeslots.TimeSlotId
import ru.mibetec.model.vehicle.local.VehicleTag
import ru.mibetec.model.vehicle.local.VehicleType

/**
 * One timeslot as the time-slot answer gives it, with its full tariff.
 */
data class Timeslot(
    val id: TimeSlotId,
    val since: DateTime,
    val until: DateTime,
    val tagCodes: List<String>,
    /** The vehicle type id the slot asks for, or null when any transport fits. */
    val transportType: Int?,
    val payment: TimeslotDetails.Payment,
    val fullTariffDetails: List<ApiTemplate>,
) {

    enum class TransportType {
        UNDEFINED,
        BICYCLE,
        PEDESTRIAN,
        VEHICLE;

        companion object {
            /**
             * Looks the vehicle type up among the known ones (and their children) and reads its
             * tags: WALK is on foot, BICYCLE a bicycle, any other known tag a vehicle. An unknown
             * or missing type is UNDEFINED.
             */
            fun find(vehicleTypeId: Int?, knownVehicleTypes: List<VehicleType>): TransportType {
                if (vehicleTypeId == null) return UNDEFINED
                val type = flatten(knownVehicleTypes).firstOrNull { it.id == vehicleTypeId } ?: return UNDEFINED
                return when {
                    VehicleTag.WALK in type.tags -> PEDESTRIAN
                    VehicleTag.BICYCLE in type.tags -> BICYCLE
                    type.tags.any { it != VehicleTag.UNKNOWN } -> VEHICLE
                    else -> UNDEFINED
                }
            }

            private fun flatten(types: List<VehicleType>): List<VehicleType> =
                types.flatMap { listOf(it) + flatten(it.children) }
        }
    }
}
