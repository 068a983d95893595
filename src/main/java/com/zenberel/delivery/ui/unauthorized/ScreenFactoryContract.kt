/*
 * Builds the Cicerone screens the unauthorized flow moves between: session restore, country
 * choice, language choice and authorization.
 */
package com.zenberel.delivery.ui.unauthorized

import com.github.terrakok.cicerone.Screen

interface ScreenFactoryContract {
    fun createRestoreSessionScreen(): Screen

    fun createSelectCountryScreen(): Screen

    fun createSelectLanguageScreen(): Screen

    fun createAuthorizationScreen(isRootNavigationAllowed: Boolean): Screen
}
