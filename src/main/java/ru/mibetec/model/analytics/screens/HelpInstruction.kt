/*
 * Help screen record that reports the shown instruction title as title.
 */
package ru.mibetec.model.analytics.screens

import ru.mibetec.model.analytics.AnalyticsParam

class HelpInstruction(
    @field:AnalyticsParam("title")
    val title: String,
) : Screen(category = "help", name = "help_instruction")
