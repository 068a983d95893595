package com.zenberel.delivery.ui.waiting_page.banned

import com.github.terrakok.cicerone.Screen

/**
 * Builds the navigation screens BannedPresenter routes to; only the pay-debt screen takes
 * arguments: the instructions URL, a title and an error message.
 */
interface ScreenFactory {
    fun createTopUpScreen(): Screen
    fun createPayDebtScreen(url: String, title: String, errorMessage: String): Screen
    fun createLoginScreen(): Screen
    fun createMainScreen(): Screen
    fun createCompletedOrdersScreen(): Screen
    fun createStatisticsScreen(): Screen
    fun createWalletScreen(): Screen
    fun createWaitingPageScreen(): Screen
}
