package ru.mibetec.model.appconfig.server.local

/**
 * First day of the week in the courier's region (server config "week_start"); stored by name.
 */
enum class WeekStart {
    MONDAY,
    SUNDAY
}
