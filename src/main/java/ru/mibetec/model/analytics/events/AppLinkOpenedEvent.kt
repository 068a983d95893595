/*
 * Logs an opened app link, sending the link string as the "link" parameter only to Firebase,
 * Facebook and Adjust.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class AppLinkOpenedEvent(
    @field:AnalyticsParam("link") val link: String
) : Event(
    name = "app_link_opened",
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.FACEBOOK,
        AnalyticsSystemType.ADJUST
    )
)
