/*
 * Declares the navigation targets handed to the command executor's base class. Each method builds
 * a Cicerone Screen for the router, and only the web screen takes an argument.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import com.github.terrakok.cicerone.Screen

interface CourierInfoScreenFactory {
    fun createIdScreen(): Screen
    fun createPromoScreen(): Screen
    fun createPromoCodeScreen(): Screen
    fun createNotificationSettingsScreen(): Screen
    /**
     * The screen is built around the given url, the one value this factory receives from callers.
     */
    fun createWebScreen(url: String): Screen
    fun createSelfieScreen(): Screen
    fun createWalletScreen(): Screen
    fun createStatisticsScreen(): Screen
    fun createSettingsScreen(): Screen
    fun createSelfEmployedScreen(): Screen
    fun createDocumentsScreen(): Screen
    fun createSupportScreen(): Screen
    fun createPaymentsScreen(): Screen
    fun createAccountScreen(): Screen
    fun createHelpScreen(): Screen
}
