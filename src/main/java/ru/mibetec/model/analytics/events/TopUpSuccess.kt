/*
 * Defines a top-up success event carrying a source, the prior balance and an amount. It targets
 * Firebase and PostHog and has a PostHog alternative name.
 */
package ru.mibetec.model.analytics.events

import java.math.BigDecimal
import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

/**
 * Event.parameters renders BigDecimal values with two decimals, rounding half-up, so an amount of
 * 100.005 becomes "100.01".
 */
class TopUpSuccess(
    @AnalyticsParam("source")
    val source: TopUpEvents.Source,
    @AnalyticsParam("balance_before")
    val balance: BigDecimal,
    @AnalyticsParam("amount")
    val amount: BigDecimal
) : Event(
    name = "top_up_success",
    alternativeNames = mapOf(AnalyticsSystemType.POSTHOG to "courier_topUp_successfully_completed"),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
