package ru.mibetec.model.bonus.local

/**
 * Enumerates the five kinds of bonus the model distinguishes.
 */
enum class BonusType {
    KICK_START,
    PERIOD,
    REFERRER,
    REGISTRATION,
    REPEATABLE
}
