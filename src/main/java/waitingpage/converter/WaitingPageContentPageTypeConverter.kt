/*
 * Converts WaitingPageContentPageType to and from its enum name, passing null through both ways;
 * fromName matches case-insensitively and returns null for unknown names.
 */
package waitingpage.converter

import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType

class WaitingPageContentPageTypeConverter {

    fun toName(pageType: WaitingPageContentPageType?): String? {
        return pageType?.name
    }

    fun fromName(name: String?): WaitingPageContentPageType? {
        name ?: return null
        return WaitingPageContentPageType.values().find { it.name.equals(name, ignoreCase = true) }
    }
}
