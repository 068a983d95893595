/*
 * Supplies the screens for a user who is not signed in: authorization, session restore, country
 * selection and language selection, each a new object per call.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.authorization.AuthorizationFlowScreen
import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowFragmentProvider
import com.zenberel.delivery.ui.country.select_language_flow.SelectLanguageFlowScreen
import com.zenberel.delivery.ui.restore_session.RestoreSessionScreen
import com.zenberel.delivery.ui.unauthorized.ScreenFactoryContract

class UnauthorizedNavigationFactory : ScreenFactoryContract {
    /**
     * The root-navigation flag is passed to the authorization flow as is.
     */
    override fun createAuthorizationScreen(
        isRootNavigationAllowed: Boolean
    ) = AuthorizationFlowScreen(isRootNavigationAllowed)

    override fun createRestoreSessionScreen() = RestoreSessionScreen()

    override fun createSelectCountryScreen() = SelectCountryFlowFragmentProvider()

    override fun createSelectLanguageScreen() = SelectLanguageFlowScreen()
}
