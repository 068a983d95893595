/*
 * Maps a push action's text label to an ActionType, ignoring case; fromLabel returns null for any
 * label that matches no entry.
 */
package com.zenberel.delivery.notifications.action_push.local

enum class ActionType(val label: String) {
    SCREEN_TYPE("screen_type");

    companion object {
        fun fromLabel(label: String) = values().firstOrNull { it.label.equals(label, true) }
    }
}
