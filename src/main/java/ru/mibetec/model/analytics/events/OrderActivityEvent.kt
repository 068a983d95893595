package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.systems.AnalyticsSystemType

/**
 * An order activity reported to Adjust (its token is in AdjustAnalytics).
 */
class OrderActivityEvent : Event(
    name = "order_activity",
    systems = listOf(AnalyticsSystemType.ADJUST)
)
