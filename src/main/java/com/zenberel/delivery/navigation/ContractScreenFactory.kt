/*
 * Implements RouteDetailsScreenFactory by turning each route-details request into a new screen
 * object, passing arguments straight into that screen's constructor. No state is kept, so the
 * methods can be called in any order. The web page entry defers building its intent until
 * navigation. Both help entries use the ROUTE source and differ only in whether a HelpType is
 * given.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFlowScreen
import com.zenberel.delivery.ui.contract.manualassign.ManualAssignFragmentFactory
import com.zenberel.delivery.ui.onboarding.OnboardingFragmentFactory
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetailsScreen
import com.zenberel.delivery.ui.contract.details.RouteDetailsScreenFactory
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.ui.help.HelpScreen
import ru.mibetec.model.analytics.events.HelpEvents
import com.zenberel.delivery.ui.web_view.WebViewActivity
import onboarding.Onboarding

class ContractScreenFactory :
    RouteDetailsScreenFactory {
    override fun createAddContractPointScreen(): AddContractPointFlowScreen {
        return AddContractPointFlowScreen()
    }

    override fun createManualAssignScreen(): ManualAssignFragmentFactory {
        return ManualAssignFragmentFactory()
    }

    override fun openOnboarding(onboarding: Onboarding): OnboardingFragmentFactory {
        return OnboardingFragmentFactory(onboarding)
    }

    override fun openTariffDetails(details: FullTariffDetails): FullTariffDetailsScreen {
        return FullTariffDetailsScreen(details)
    }

    override fun openWebPage(
        url: String,
        title: String?,
        errorMessage: String?
    ): ActivityScreen {
        // Cicerone runs this lambda only when the activity is started, using the context it
        // supplies; url, title and errorMessage are captured now and passed on unchanged, nulls
        // included.
        return ActivityScreen { context ->
            WebViewActivity.newIntent(context, url, title, errorMessage)
        }
    }

    /**
     * Opens help on the CONTRACTS topic, while openHelpScreen below uses the same source with no
     * type.
     */
    override fun openRouteRules(): HelpScreen = HelpScreen(HelpEvents.Source.ROUTE, HelpType.CONTRACTS)

    override fun openHelpScreen(): HelpScreen = HelpScreen(HelpEvents.Source.ROUTE)
}
