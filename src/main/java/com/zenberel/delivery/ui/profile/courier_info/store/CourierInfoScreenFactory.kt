package com.zenberel.delivery.ui.profile.courier_info.store

import navigation.Screen2

/**
 * Navigation targets opened from the profile. createWebScreen is the only one that needs input,
 * the page URL.
 */
interface CourierInfoScreenFactory {
    fun createIdScreen(): Screen2
    fun createPromoScreen(): Screen2
    fun createWebScreen(url: String): Screen2
    fun createSelfieScreen(): Screen2
    fun createWalletScreen(): Screen2
    fun createStatisticsScreen(): Screen2
    fun createSettingsScreen(): Screen2
    fun createSelfEmployedScreen(): Screen2
    fun createDocumentsScreen(): Screen2
    fun createSupportScreen(): Screen2
    fun createPaymentsScreen(): Screen2
    fun createAccountScreen(): Screen2
    fun createHelpScreen(): Screen2
}
