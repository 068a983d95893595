/*
 * Holds a transport type's code, name and tags; walk and vehicle checks derive from them.
 */
package ru.mibetec.model.vehicle.local

import java.io.Serializable

data class CourierTransportType(
    val code: Int,
    val name: String,
    val tags: List<VehicleTag>
) : Serializable {

    val isVehicleRequired: Boolean = code == 3

    fun isWalkType(): Boolean {
        return VehicleTag.WALK in tags
    }
}
