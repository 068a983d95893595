/*
 * Supplies the screens that the banned waiting page can move to: login, completed orders, courier
 * info, waiting page, statistics, top-up, debt payment and wallet. Screens that live in other
 * activities are ActivityScreens. Their intents come from private singleton creators or a
 * capturing lambda and are built only when a Context is given. The other screens are fragment
 * factories or screens created new on each call.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.Creator
import android.content.Context
import android.content.Intent
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoScreen
import com.zenberel.delivery.ui.profile.wallet.WalletFragmentFactory
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import com.zenberel.delivery.ui.waiting_page.banned.ScreenFactory as BannedScreenFactory
import com.zenberel.delivery.ui.waiting_page.banned.wrappers.CompletedOrdersFragmentFactory
import com.zenberel.delivery.ui.web_view.WebViewActivity
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.courier.local.models.LogoutReason
import ru.mibetec.ui.courier.statistics.view.CourierStatisticsFragmentFactory

class WaitingPageBannedScreenFactory : BannedScreenFactory {
    /**
     * Going to login builds an UnauthorizedActivity intent with MANUAL_LOGOUT as the logout
     * reason, which is always the same here.
     */
    override fun createLoginScreen(): ActivityScreen {
        return ActivityScreen(null, null, UnauthorizedActivityIntent)
    }

    override fun createCompletedOrdersScreen(): CompletedOrdersFragmentFactory {
        return CompletedOrdersFragmentFactory()
    }

    /**
     * The main screen here is the courier info screen, not the main activity; the main activity is
     * reached through createWaitingPageScreen.
     */
    override fun createMainScreen(): CourierInfoScreen {
        return CourierInfoScreen(true)
    }

    /**
     * Returning to the waiting page starts MainActivity through its buildIntent.
     */
    override fun createWaitingPageScreen(): ActivityScreen {
        return ActivityScreen(null, null, MainActivityIntent)
    }

    override fun createStatisticsScreen(): CourierStatisticsFragmentFactory {
        return CourierStatisticsFragmentFactory()
    }

    /**
     * Top-up opens TopUpBalanceActivity tagged with the WAITING_PAGE top-up event source.
     */
    override fun createTopUpScreen(): ActivityScreen {
        return ActivityScreen(null, null, TopUpBalanceIntent)
    }

    /**
     * url, title and errorMessage are captured by the lambda and passed to
     * WebViewActivity.newIntent in that order when it receives a Context.
     */
    override fun createPayDebtScreen(url: String, title: String, errorMessage: String): ActivityScreen {
        return ActivityScreen(null, null, Creator<Context, Intent> { context: Context ->
            WebViewActivity.newIntent(
                context,
                url,
                title,
                errorMessage
            )
        })
    }

    override fun createWalletScreen(): WalletFragmentFactory {
        return WalletFragmentFactory()
    }

    /**
     * These private objects hold no state, so each one is a single shared creator, reused by every
     * screen built from it.
     */
    private object UnauthorizedActivityIntent : Creator<Context, Intent> {
        override fun create(context: Context): Intent {
            return UnauthorizedActivity.LAUNCHER.createIntent(
                context = context, logoutReason = LogoutReason.MANUAL_LOGOUT
            )
        }
    }

    private object MainActivityIntent : Creator<Context, Intent> {
        override fun create(context: Context): Intent {
            return MainActivity.buildIntent(context)
        }
    }

    private object TopUpBalanceIntent : Creator<Context, Intent> {
        override fun create(context: Context): Intent {
            return TopUpBalanceActivity.LAUNCHER.createIntent(context, TopUpEvents.Source.WAITING_PAGE)
        }
    }
}
