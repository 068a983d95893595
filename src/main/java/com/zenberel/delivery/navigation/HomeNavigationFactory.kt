/*
 * Supplies the two screens that the taking home screen links to: help, as a separate activity, and
 * support, as a screen.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.Creator
import android.content.Context
import android.content.Intent
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.taking.home.TakingHomeScreenFactory as HomeScreenFactory
import ru.mibetec.model.analytics.events.HelpEvents
import support.SupportScreen

class HomeNavigationFactory : HomeScreenFactory {
    override fun primaryScreen(): Screen {
        // HelpActivityIntent is a singleton object, so one creator instance is reused for every
        // primary screen.
        return ActivityScreen(null, null, HelpActivityIntent)
    }

    override fun secondaryScreen(): SupportScreen {
        return SupportScreen()
    }

    /**
     * Always opens help with the ORDERS source and the DEFAULT help type, and nothing the caller
     * passes changes them.
     */
    private object HelpActivityIntent : Creator<Context, Intent> {
        override fun create(context: Context): Intent {
            return HelpActivity.newIntent(
                context,
                HelpEvents.Source.ORDERS,
                HelpType.DEFAULT
            )
        }
    }
}
