/*
 * Holds a mutable vehicle type, null by default, and a list of vehicle models that starts empty.
 */
package ru.mibetec.model.vehicle.local

class LocalVehicleState {
    var vehicle: VehicleType? = null
    var vehicles: List<VehicleModel> = ArrayList()
}
