/*
 * Maps a courier status to a string for storage and back.
 */
package ru.mibetec.model.courier.local.converters

import ru.mibetec.model.courier.local.models.CourierEntity

class CourierStatusConverter {
    /**
     * Stores the enum constant name, so renaming a constant changes stored values.
     */
    fun toName(status: CourierEntity.Status): String {
        return status.name
    }

    fun fromName(status: String): CourierEntity.Status {
        return CourierEntity.Status.fromName(status)
    }
}
