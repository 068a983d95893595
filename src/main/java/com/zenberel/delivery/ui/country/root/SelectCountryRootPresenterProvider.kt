package com.zenberel.delivery.ui.country.root

import di.PresenterFactory
import navigation.CountrySelectionCoordinator
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.model.server_locale.ServerLocaleProvider

class SelectCountryRootPresenterProvider : PresenterFactory<SelectCountryRootFragment>() {
    fun providePresenter(fragment: SelectCountryRootFragment, countryProvider: CountryProvider, serverLocaleProvider: ServerLocaleProvider): SelectCountryRootPresenter {
        // The coordinator comes from the fragment via findParent, so the fragment must sit under a
        // CountrySelectionCoordinator.
        val coordinator = findParent<CountrySelectionCoordinator>(fragment)
        return SelectCountryRootPresenter(coordinator, countryProvider, serverLocaleProvider)
    }
}
