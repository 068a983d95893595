/*
 * Converts a device status to its constant name and back for storage.
 */
package ru.mibetec.model.courier.local.converters

import ru.mibetec.model.courier.local.models.DeviceStatus

class DeviceStatusConverter {
    /**
     * Renaming an enum constant changes what gets stored.
     */
    fun toName(status: DeviceStatus): String {
        return status.name
    }

    fun fromName(status: String): DeviceStatus {
        return DeviceStatus.fromName(status)
    }
}
