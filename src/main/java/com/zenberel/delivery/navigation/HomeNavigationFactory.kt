package com.zenberel.delivery.navigation

import android.content.Context
import android.content.Intent
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.taking.home.HomeScreenFactory
import ru.mibetec.model.analytics.events.HelpEvents
import secondary.TakingSecondaryScreen

class HomeNavigationFactory : HomeScreenFactory {
    override fun primaryScreen(): j5.n_2 {
        return k5.a_2.a(null, null, HelpActivityIntent)
    }

    override fun secondaryScreen(): TakingSecondaryScreen {
        return TakingSecondaryScreen()
    }

    /**
     * This object holds no state, so one instance serves every call. It opens help with the ORDERS
     * source and the DEFAULT type.
     */
    private object HelpActivityIntent : k5.c_2<Context, Intent> {
        override fun a(context: Context): Intent {
            return HelpActivity.newIntent(
                context,
                HelpEvents.Source.ORDERS,
                HelpType.DEFAULT
            )
        }
    }
}
