/*
 * Builds the root presenter by walking up through the fragment's parent fragments and taking the
 * presenter of the nearest BaseMoxyFragment ancestor that is a CountrySelectionCoordinator.
 * first() throws NoSuchElementException if no ancestor qualifies.
 */
package com.zenberel.delivery.ui.country.root

import presentation.PresenterFactory
import countryflow.CountrySelectionListener as CountrySelectionCoordinator
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.model.server_locale.ServerLocaleProvider

class SelectCountryRootPresenterProvider : PresenterFactory<SelectCountryRootFragment>() {
    fun providePresenter(fragment: SelectCountryRootFragment, countryProvider: CountryProvider, serverLocaleProvider: ServerLocaleProvider): SelectCountryRootPresenter {
        // The walk starts at the parent, so the fragment's own presenter is never checked.
        val coordinator = generateSequence(fragment.parentFragment) { it.parentFragment }
            .mapNotNull { (it as? BaseMoxyFragment<*>)?.presenter as? CountrySelectionCoordinator }.first()
        return SelectCountryRootPresenter(coordinator, countryProvider, serverLocaleProvider)
    }
}
