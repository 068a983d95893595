/*
 * Builds a ProfileSettingsPresenter for ProfileSettingsFragment from the eight dependencies passed
 * in, and adds no state or logic of its own. Arguments are passed by name because the parameter
 * order here differs from the constructor's. The navigator store comes seventh in this method but
 * second in the constructor, while the config source comes first in both, so positional passing
 * would shift every dependency between them onto the wrong parameter.
 */
package com.zenberel.delivery.ui.profile.settings

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import navigator.NavigatorStore
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.server_locale.ServerLocaleProvider
import presentation.PresenterFactory2

class ProfileSettingsPresenterFactory : PresenterFactory2<ProfileSettingsFragment>() {
    fun createPresenter(
        appConfigProvider: AppConfigSource,
        profileSettingsProvider: ProfileSettingsProvider,
        countryProvider: CountryProvider,
        regionProvider: RegionProviderContract,
        serverLocaleProvider: ServerLocaleProvider,
        strings: Strings,
        navigatorProviderContract: NavigatorStore,
        courierProvider: CourierProvider,
    ): ProfileSettingsPresenter {
        return ProfileSettingsPresenter(
            appConfigProvider = appConfigProvider,
            navigatorProviderContract = navigatorProviderContract,
            profileSettingsProvider = profileSettingsProvider,
            countryProvider = countryProvider,
            regionProvider = regionProvider,
            serverLocaleProvider = serverLocaleProvider,
            strings = strings,
            courierProvider = courierProvider,
        )
    }
}
