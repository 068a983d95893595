/*
 * Parameterless singleton "approved" event, marked Behavior.SINGLE and sent only to Firebase,
 * Facebook and Adjust.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.systems.AnalyticsSystemType

object ApprovedEvent : Event(
    name = "approved",
    behavior = Behavior.SINGLE,
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.FACEBOOK,
        AnalyticsSystemType.ADJUST
    )
)
