/*
 * Builds the unauthorized flow presenter from a fragment and injected services. The router comes
 * from the fragment's inner Cicerone, so screens open inside that fragment's container. The logout
 * reason and skip flag are the fragment arguments set by newInstance, and the global-app flag is
 * read from AppSettings at creation time.
 */
package com.zenberel.delivery.ui.unauthorized

import settings.AppSettings
import resources.DependenciesScopeHandler
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import presentation.PresenterFactory

class UnauthorizedFlowPresenterFactory : PresenterFactory<UnauthorizedFlowFragment>() {
    fun createPresenter(
        fragment: UnauthorizedFlowFragment,
        courierProvider: CourierProvider,
        countryProvider: CountryProvider,
        unauthorizedFlowScreenFactoryContract: ScreenFactoryContract,
        strings: Strings,
        dependenciesScopeHandler: DependenciesScopeHandler,
        appConfigProvider: AppConfigSource
    ): UnauthorizedFlowPresenter {
        // Arguments are positional and must follow the order of the presenter constructor.
        return UnauthorizedFlowPresenter(
            fragment.innerCicerone.router,
            AppSettings.isGlobalApp(),
            fragment.getLogoutReason(),
            fragment.getSkipRestoreSession(),
            courierProvider,
            countryProvider,
            unauthorizedFlowScreenFactoryContract,
            strings,
            dependenciesScopeHandler,
            appConfigProvider
        )
    }
}
