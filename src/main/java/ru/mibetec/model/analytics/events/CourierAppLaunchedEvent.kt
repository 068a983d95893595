/*
 * Logs a courier app launch with an is_first_launch flag, naming Firebase and PostHog explicitly
 * as the systems it is sent to.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class CourierAppLaunchedEvent(
    @field:AnalyticsParam("is_first_launch") val isFirstLaunch: Boolean
) : Event(
    name = "courier_app_launched",
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
)
