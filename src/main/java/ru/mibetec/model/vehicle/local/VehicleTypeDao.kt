/*
 * Storage operations for vehicle types and models; deletes and inserts are separate calls.
 */
package ru.mibetec.model.vehicle.local

interface VehicleTypeDao {

    fun getTypesWithModels(): List<LocalVehicleState>

    fun insertTypes(list: List<VehicleType>)

    fun insertModels(list: List<VehicleModel>)

    fun deleteAllTypes()

    fun deleteAllModels()
}
