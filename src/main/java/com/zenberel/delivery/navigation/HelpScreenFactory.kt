package com.zenberel.delivery.navigation

import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.ui.contract.home.RouteHomeScreenFactory
import com.zenberel.delivery.ui.help.HelpActivity
import contractshelp.ContractsHelpScreen
import ru.mibetec.model.analytics.events.HelpEvents

class HelpScreenFactory : RouteHomeScreenFactory {
    /**
     * Source and help type are fixed, so callers of this factory cannot open another help section.
     */
    override fun getPrimaryScreen(): k5.a_2 {
        return k5.a_2.b { context ->
            HelpActivity.createIntent(
                context,
                HelpEvents.Source.ROUTE,
                HelpType.CONTRACTS
            )
        }
    }

    override fun getSecondaryScreen(): ContractsHelpScreen {
        return ContractsHelpScreen()
    }
}
