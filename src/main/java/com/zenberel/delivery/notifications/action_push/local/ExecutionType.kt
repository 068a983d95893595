/*
 * Parses when a push action runs, after a tap or immediately, from its label without regard to
 * case; an unmatched label gives null.
 */
package com.zenberel.delivery.notifications.action_push.local

enum class ExecutionType(val label: String) {
    AFTER_TAP("after_tap"),
    IMMEDIATELY("immediately");

    companion object {
        fun fromLabel(label: String) = values().firstOrNull { it.label.equals(label, true) }
    }
}
