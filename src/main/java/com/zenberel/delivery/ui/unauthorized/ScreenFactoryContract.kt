package com.zenberel.delivery.ui.unauthorized

import com.github.terrakok.cicerone.Screen as Screen2

interface ScreenFactoryContract {
    fun createRestoreSessionScreen(): Screen2

    fun createSelectCountryScreen(): Screen2

    fun createSelectLanguageScreen(): Screen2

    /**
     * The presenter passes its isGlobalApp value as this flag.
     */
    fun createAuthorizationScreen(isRootNavigationAllowed: Boolean): Screen2
}
