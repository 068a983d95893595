/*
 * Nests a three-value permission Status enum that tells full grants apart from while-use grants.
 */
package ru.mibetec.model.analytics.events

class PermissionEvents {

    enum class Status {
        GRANTED,
        GRANTED_WHILE_USE,
        NOT_GRANTED
    }
}
