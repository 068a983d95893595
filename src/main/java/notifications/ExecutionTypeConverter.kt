/*
 * Converts ExecutionType to text with toString and back by a case-insensitive name match,
 * returning null for null or unknown text.
 */
package notifications

import com.zenberel.delivery.notifications.action_push.local.ExecutionType

/**
 * Конвертер ExecutionType
 */
class ExecutionTypeConverter {

    fun formatExecutionType(type: ExecutionType?): String? = type?.toString()

    fun parseExecutionType(value: String?): ExecutionType? {
        return value?.let { v -> ExecutionType.values().firstOrNull { it.name.equals(v, true) } }
    }
}
