/*
 * Screens a push can ask for, matched by label rather than by constant name and ignoring case, so
 * FIRST_ASSIGNED_ORDER is found only through "courier_first_assign_popup"; an unknown label yields
 * null.
 */
package com.zenberel.delivery.notifications.action_push.local

enum class ScreenType(val label: String) {
    COURIER_LATE_POPUP("courier_late_popup"),
    FIRST_ASSIGNED_ORDER("courier_first_assign_popup"),
    CONTRACT_AVAILABILITY("contract_availability_popup");

    companion object {
        fun fromLabel(label: String) = values().firstOrNull { it.label.equals(label, true) }
    }
}
