/*
 * Event for a clicked push that sends type, analytics id and template code under keys type,
 * analytics_id and template_code. It passes a POSTHOG-keyed alternative name and a systems
 * argument of FIREBASE and POSTHOG.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class PushClickedEvent(
    @AnalyticsParam("type") val type: String,
    @AnalyticsParam("analytics_id") val analyticsId: String,
    @AnalyticsParam("template_code") val templateCode: String
): Event(
    "push_clicked",
    mapOf(
        AnalyticsSystemType.POSTHOG to "courier_push_clicked"
    ),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
) {
    /**
     * Builds the event from PushEvents.PushAnalyticsData. A null type or template code becomes an
     * empty string through orEmpty, while analyticsId is passed through unchanged.
     */
    constructor(pushAnalyticsData: PushEvents.PushAnalyticsData) : this(
        type = pushAnalyticsData.type.orEmpty(),
        analyticsId = pushAnalyticsData.analyticsId,
        templateCode = pushAnalyticsData.templateCode.orEmpty()
    )
}
