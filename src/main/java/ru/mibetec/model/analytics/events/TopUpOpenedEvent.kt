/*
 * Logs that top-up was opened, with its source and the current balance; Firebase receives
 * top_up_opened, and PostHog receives courier_topUpButton_clicked instead.
 */
package ru.mibetec.model.analytics.events

import java.math.BigDecimal
import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class TopUpOpenedEvent(
    @field:AnalyticsParam("source") val source: TopUpEvents.Source,
    @field:AnalyticsParam("balance") val balance: BigDecimal
) : Event(
    name = "top_up_opened",
    alternativeNames = mapOf(
        AnalyticsSystemType.POSTHOG to "courier_topUpButton_clicked"
    ),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
