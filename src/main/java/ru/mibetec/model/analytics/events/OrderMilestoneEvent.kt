package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.systems.AnalyticsSystemType

/**
 * An order milestone reported to Adjust (its token is in AdjustAnalytics).
 */
class OrderMilestoneEvent : Event(
    name = "order_milestone",
    systems = listOf(AnalyticsSystemType.ADJUST)
)
