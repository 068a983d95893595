package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

/**
 * тап по категории
 */
class HelpSectionTap(
    @AnalyticsParam("title")
    val title: String,
) : Event("help_section_tap")
