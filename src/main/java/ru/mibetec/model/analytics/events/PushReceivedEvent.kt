/*
 * Logs receipt of a push, sent to Firebase as push_received and to PostHog under the alternative
 * name courier_push_received, passed positionally as the second argument.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class PushReceivedEvent(
    @field:AnalyticsParam("type") val type: String,
    @field:AnalyticsParam("analytics_id") val analyticsId: String,
    @field:AnalyticsParam("template_code") val templateCode: String,
    @field:AnalyticsParam("is_allowed_to_display") val isAllowedToDisplay: Boolean
) : Event(
    name = "push_received",
    mapOf(
        AnalyticsSystemType.POSTHOG to "courier_push_received"
    ),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
) {
    /**
     * Builds the event from PushAnalyticsData, turning a null type or templateCode into an empty
     * string so both parameters stay non-null Strings; analyticsId is passed through unchanged.
     */
    constructor(pushAnalyticsData: PushEvents.PushAnalyticsData, isAllowedToDisplay: Boolean) : this(
        type = pushAnalyticsData.type ?: "",
        analyticsId = pushAnalyticsData.analyticsId,
        templateCode = pushAnalyticsData.templateCode ?: "",
        isAllowedToDisplay = isAllowedToDisplay
    )
}
