package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

/**
 * тап по карточке с инструкцией
 */
class HelpInstructionTap(
    @AnalyticsParam("title")
    val title: String,
) : Event("help_instruction_tap")
