/*
 * Maps server keys that explain why orders are hidden onto enum constants. Two of the constants
 * also accept an alternative key. The first key of each constant serves as its canonical key.
 */
package ru.mibetec.model.order.local

enum class OrdersHiddenReason(vararg keys: String) {
    DISABLED_IN_REGION("disabled_in_region"),
    DISABLED_BY_TIMETABLE("disabled_by_timetable"),
    DISABLED_BY_OUTDATED_LOCATION(
        "disabled_by_outdated_location",
        "courier_disabled_by_outdated_location"
    ),
    COURIER_IS_NOT_WORKING("courier_is_not_working"),
    COURIER_ON_DEMAND_ENABLED("courier_on_demand_enabled"),
    COURIER_IS_TEMPORARILY_BANNED(
        "courier_is_temporarily_banned",
        "courier_temporarily_banned"
    ),
    COURIER_BALANCE_IS_BELOW_MINIMUM("courier_balance_is_below_minimum");

    /**
     * The vararg is copied into a list that the lookup searches.
     */
    private val keys: List<String> = listOf(*keys)

    /**
     * Every constant declares at least one key, so index 0 always exists.
     */
    val key: String
        get() = keys[0]

    companion object {
        @JvmStatic
        fun getReasonForKey(key: String?): OrdersHiddenReason? {
            // A null key returns null at once. Otherwise every alias is compared ignoring case, so
            // both "courier_temporarily_banned" and "COURIER_IS_TEMPORARILY_BANNED" resolve to
            // COURIER_IS_TEMPORARILY_BANNED. An unknown key gives null.
            if (key == null) return null
            return values().find { reason ->
                reason.keys.any { hiddenKey -> hiddenKey.equals(key, ignoreCase = true) }
            }
        }
    }
}
