/*
 * Wraps the string extras of an incoming push and derives its type and a few read-only fields from
 * them. The type defaults to a shared resolver that parses the "type" extra and remaps one
 * template case. The other properties each read their own key once, at construction.
 */
package com.zenberel.delivery.notifications.push_services.local

import ru.mibetec.base.utils.normalized
import ru.mibetec.model.analytics.events.PushEvents

data class PushNotification(val extras: Map<String, String>, val type: NotificationType = resolver.determineType(extras)) {

    companion object {
        private val resolver = PushTypeResolver()
    }

    private class PushTypeResolver {

        fun determineType(extras: Map<String, String>): NotificationType {
            val type = NotificationType.parse(extras["type"])
            val templateCode = getTemplateCode(extras)
            // For example, type "new_messages" with a normalized template_code of
            // "courierSuitableOrder" yields SUITABLE_ORDER_TAKING. Any other template keeps the
            // parsed type, and unknown types have already fallen back to GENERAL.
            return if (type == NotificationType.NEW_MESSAGES && templateCode == "courierSuitableOrder")
                NotificationType.SUITABLE_ORDER_TAKING
            else
                type
        }

        fun getTemplateCode(extras: Map<String, String>): String? = extras["template_code"].normalized()
    }

    private val templateCode = resolver.getTemplateCode(extras)
    val body = extras["body"]
    val orderId: String? = extras["order_id"].normalized()
    val analyticsData: PushEvents.PushAnalyticsData? = extras["analytics_id"]
        .normalized()
        ?.takeIf { it.isNotBlank() }
        ?.let { analyticsId ->
            PushEvents.PushAnalyticsData(
                type = extras["type"],
                analyticsId = analyticsId,
                templateCode = templateCode
            )
        }
    val hasAction: Boolean = !extras["action"].isNullOrEmpty()

    val isCourierContractWithTariffCancelledPush: Boolean
        get() = templateCode == "courierContractWithTariffCancelledPush"
}
