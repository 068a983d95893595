/*
 * Gives each bonus kind a card background color, chosen from the current Design theme each time it
 * is called. It must be called from a composable, because it reads Design.colors.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ui.design.Design

enum class BonusColorScheme
{
    KICK_START,
    PERIOD,
    REFERRER,
    REGISTRATION,
    REPEATABLE;


    // Light theme palette first, dark theme palette otherwise
    @Composable
    fun backgroundColor(): Color = if (Design.colors.isLight)
    {
        // KICK_START and REGISTRATION share a color, and so do PERIOD and REPEATABLE. In each
        // when, one line per constant must be edited to restyle them apart; adding a constant
        // fails to compile until both branches map it.
        when (this)
        {
            KICK_START    -> Color(0xFFFFEACC)
            PERIOD        -> Color(0xFFE5F5D9)
            REFERRER      -> Color(0xFFF4F4F4)
            REGISTRATION  -> Color(0xFFFFEACC)
            REPEATABLE    -> Color(0xFFE5F5D9)
        }
    }
    else
    {
        when (this)
        {
            KICK_START    -> Color(0xFF6C4A1C)
            PERIOD        -> Color(0xFF38551C)
            REFERRER      -> Color(0xFF696665)
            REGISTRATION  -> Color(0xFF6C4A1C)
            REPEATABLE    -> Color(0xFF38551C)
        }
    }
}
