/*
 * Logs that a debt blocker was shown, tagged with the TopUpEvents Action and Source values it was
 * shown for.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class DebtBlockerDisplayedEvent(
    @field:AnalyticsParam("action") val action: TopUpEvents.Action,
    @field:AnalyticsParam("source") val source: TopUpEvents.Source
) : Event(
    name = "debt_blocker_displayed"
)
