package com.zenberel.delivery.ui.contract.details

import navigation.Screen2

import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails

import onboarding.Onboarding

/**
 * Builds the navigation destinations this screen can open.
 */
interface RouteDetailsScreenFactory {

    fun openOnboarding(onboarding: Onboarding): Screen2
    /**
     * title and errorMessage may be null.
     */
    fun openWebPage(url: String, title: String?, errorMessage: String?): Screen2
    fun openRouteRules(): Screen2
    fun openHelpScreen(): Screen2
    fun openTariffDetails(details: FullTariffDetails): Screen2
}
