package ru.mibetec.model.courier.local.models

/**
 * The tab the main screen opens on for this courier. Stored by constant name.
 */
enum class MainScreen {
    ORDERS_ENABLED,
    TIMESLOTS,
}
