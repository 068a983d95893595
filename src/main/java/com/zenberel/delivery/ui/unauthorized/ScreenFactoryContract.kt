package com.zenberel.delivery.ui.unauthorized

import navigation.Screen2

interface ScreenFactoryContract {
    fun createWelcomeScreen(): Screen2

    fun createSignInScreen(): Screen2

    fun createSelectionScreen(): Screen2

    /**
     * The presenter passes its isGlobalApp value as this flag.
     */
    fun createMainScreen(isRootNavigationAllowed: Boolean): Screen2
}
