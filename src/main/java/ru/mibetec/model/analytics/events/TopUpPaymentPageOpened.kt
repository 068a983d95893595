/*
 * Analytics event for opening the top-up payment page, carrying source, current balance and
 * amount; it targets Firebase and PostHog, and PostHog receives it under an alternative name.
 */
package ru.mibetec.model.analytics.events

import java.math.BigDecimal

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class TopUpPaymentPageOpened(
    @field:AnalyticsParam("source")
    val source: TopUpEvents.Source,
    @field:AnalyticsParam("balance")
    val balance: BigDecimal,
    @field:AnalyticsParam("amount")
    val amount: BigDecimal,
) : Event(
        name = "top_up_payment_page_opened",
        alternativeNames = mapOf(AnalyticsSystemType.POSTHOG to "courier_topUpWebPage_opened"),
        systems = listOf(AnalyticsSystemType.FIREBASE, AnalyticsSystemType.POSTHOG),
    )
