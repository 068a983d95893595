/*
 * Logs a failed top-up with its source and BigDecimal amount, sent to Firebase as top_up_failure
 * and to PostHog as courier_topUp_failed.
 */
package ru.mibetec.model.analytics.events

import java.math.BigDecimal
import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class TopUpFailureEvent(
    @field:AnalyticsParam("source") val source: TopUpEvents.Source,
    @field:AnalyticsParam("amount") val amount: BigDecimal
) : Event(
    name = "top_up_failure",
    alternativeNames = mapOf(
        AnalyticsSystemType.POSTHOG to "courier_topUp_failed"
    ),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
