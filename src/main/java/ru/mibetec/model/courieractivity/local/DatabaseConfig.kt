package ru.mibetec.model.courieractivity.local

/**
 * Schema version of UserLocationDatabase (the version its generated helper opens with).
 */
object DatabaseConfig {
    const val VERSION = 8
}
