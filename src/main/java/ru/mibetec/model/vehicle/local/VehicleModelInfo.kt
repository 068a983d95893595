/*
 * Common read-only view of model name, tonnage and volume, all nullable.
 */
package ru.mibetec.model.vehicle.local

interface VehicleModelInfo {

    val name: String?
    val tonnage: Int?
    val volume: String?
}
