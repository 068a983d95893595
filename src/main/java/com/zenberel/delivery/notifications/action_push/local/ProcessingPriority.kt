/*
 * Processing priority read from a push label without regard to case; fromLabel returns null for a
 * label that matches no entry, so callers must choose their own fallback.
 */
package com.zenberel.delivery.notifications.action_push.local

enum class ProcessingPriority(val label: String) {
    DEFAULT("default"),
    PREFERRED("preferred"),
    FORCE("force");

    companion object {
        fun fromLabel(label: String) = values().firstOrNull { it.label.equals(label, true) }
    }
}
