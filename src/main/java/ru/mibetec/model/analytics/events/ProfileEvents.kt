/*
 * Nests a two-value WorkingStatus enum, WORKING or OFFLINE.
 */
package ru.mibetec.model.analytics.events

class ProfileEvents {

    enum class WorkingStatus {
        WORKING,
        OFFLINE
    }
}
