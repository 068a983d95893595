/*
 * Converts ProcessingPriority to text with toString and back by a case-insensitive name match;
 * null or unmatched text gives null.
 */
package notifications

import com.zenberel.delivery.notifications.action_push.local.ProcessingPriority

/**
 * Конвертер ProcessingPriority
 */
class ProcessingPriorityConverter {

    fun formatProcessingPriority(type: ProcessingPriority?): String? = type?.toString()

    fun parseProcessingPriority(value: String?): ProcessingPriority? {
        return value?.let { v -> ProcessingPriority.values().firstOrNull { it.name.equals(v, true) } }
    }
}
