package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

/**
 * тап по кнопке "помощь"
 */
class HelpIconTap(
    @AnalyticsParam("source")
    val source: HelpEvents.Source,
) : Event("help_icon_tap")
