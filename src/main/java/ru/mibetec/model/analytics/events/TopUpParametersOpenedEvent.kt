/*
 * Logs that the top-up parameters screen was opened, with its source and balance; Firebase gets
 * top_up_parameters_opened, and PostHog gets the alternative name
 * courier_topUpAmountScreen_opened.
 */
package ru.mibetec.model.analytics.events

import java.math.BigDecimal
import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class TopUpParametersOpenedEvent(
    @field:AnalyticsParam("source") val source: TopUpEvents.Source,
    @field:AnalyticsParam("balance") val balance: BigDecimal
) : Event(
    name = "top_up_parameters_opened",
    alternativeNames = mapOf(
        AnalyticsSystemType.POSTHOG to "courier_topUpAmountScreen_opened"
    ),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
