/*
 * Typed wrapper around a Long vehicle type id.
 */
package ru.mibetec.model.shared

@JvmInline
value class VehicleTypeId(val value: Long)
