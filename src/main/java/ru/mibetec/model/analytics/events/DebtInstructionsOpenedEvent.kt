/*
 * Logs that debt instructions were opened, with the TopUpEvents.Source as its only parameter.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class DebtInstructionsOpenedEvent(
    @field:AnalyticsParam("source") val source: TopUpEvents.Source
) : Event(
    name = "debt_instructions_opened"
)
