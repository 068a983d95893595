/*
 * Enumerates the three states a bonus can be in: active, received or expired.
 */
package ru.mibetec.model.bonus.local

enum class BonusStatus {
    ACTIVE,
    RECEIVED,
    EXPIRED
}
