/*
 * Converts ScreenType to text with toString and back by a case-insensitive enum name match; null
 * or unknown text yields null.
 */
package notifications

import com.zenberel.delivery.notifications.action_push.local.ScreenType

/**
 * Конвертер ScreenType
 */
class ScreenTypeConverter {

    fun formatScreenType(type: ScreenType?): String? = type?.toString()

    fun parseScreenType(value: String?): ScreenType? {
        return value?.let { v -> ScreenType.values().firstOrNull { it.name.equals(v, true) } }
    }
}
