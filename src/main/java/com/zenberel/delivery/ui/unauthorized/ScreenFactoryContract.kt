package com.zenberel.delivery.ui.unauthorized

import com.github.terrakok.cicerone.Screen as ScreenBuilder

interface ScreenFactoryContract {
    fun createRestoreSessionScreen(): ScreenBuilder

    fun createSelectCountryScreen(): ScreenBuilder

    fun createSelectLanguageScreen(): ScreenBuilder

    /**
     * The presenter passes its isGlobalApp value as this flag.
     */
    fun createAuthorizationScreen(isRootNavigationAllowed: Boolean): ScreenBuilder
}
