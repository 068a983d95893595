/*
 * Three levels of checkin location checking: none, optional or required.
 */
package ru.mibetec.model.appconfig.client.local

enum class CheckinLocationCheckType {
    NONE, OPTIONAL, REQUIRED
}
