/*
 * Supplies the route home with two destinations: a help activity opened on the contracts topic and
 * a support screen. Each call creates a new object.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.ui.contract.home.RouteHomeScreenFactory
import com.zenberel.delivery.ui.help.HelpActivity
import support.SupportScreen
import ru.mibetec.model.analytics.events.HelpEvents

class HelpScreenFactory : RouteHomeScreenFactory {
    override fun getPrimaryScreen(): ActivityScreen {
        // The intent is built only when navigation runs this lambda with a context; source ROUTE
        // and type CONTRACTS are fixed.
        return ActivityScreen { context ->
            HelpActivity.createIntent(
                context,
                HelpEvents.Source.ROUTE,
                HelpType.CONTRACTS
            )
        }
    }

    override fun getSecondaryScreen(): SupportScreen {
        return SupportScreen()
    }
}
