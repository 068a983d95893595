/*
 * Converts a self-employed status to its constant name for storage and back.
 */
package ru.mibetec.model.courier.local.converters

import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus

class RussianSelfEmployedStatusConverter {
    /**
     * Reading back relies on findByName matching the name written here.
     */
    fun toName(status: RussianSelfEmployedStatus): String {
        return status.name
    }

    fun fromName(status: String): RussianSelfEmployedStatus {
        return RussianSelfEmployedStatus.findByName(status)
    }
}
