package ru.mibetec.model.courier.local.models

/**
 * Whether the server has approved the courier's current device (the "courier_device" status).
 */
enum class DeviceStatus {
    APPROVED,
    PENDING,
    REJECTED;

    companion object {
        /** Reads a stored constant name. */
        fun fromName(name: String): DeviceStatus = valueOf(name)

        /** Reads the server status ("approved", "pending", "rejected"); any other status is not approved. */
        fun fromString(status: String): DeviceStatus =
            values().firstOrNull { it.name.equals(status, ignoreCase = true) } ?: PENDING
    }
}
