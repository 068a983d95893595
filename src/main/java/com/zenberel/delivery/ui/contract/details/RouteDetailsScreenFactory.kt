/*
 * Declares the navigation targets the route details screen can open. Each method returns a
 * Cicerone Screen for a router to show, and the implementation decides how each screen is built.
 */
package com.zenberel.delivery.ui.contract.details

import com.github.terrakok.cicerone.Screen

import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails

import onboarding.Onboarding

interface RouteDetailsScreenFactory {

    fun openOnboarding(onboarding: Onboarding): Screen
    fun openWebPage(url: String, title: String?, errorMessage: String?): Screen
    fun openRouteRules(): Screen
    fun openHelpScreen(): Screen
    fun openTariffDetails(details: FullTariffDetails): Screen
    fun createAddContractPointScreen(): Screen
    fun createManualAssignScreen(): Screen
}
