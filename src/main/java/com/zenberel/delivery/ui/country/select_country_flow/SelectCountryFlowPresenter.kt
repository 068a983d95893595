/*
 * Drives the country flow and passes itself to the screen factory as both CountrySelectionListener
 * and CountryNavigationListener. Picks and selections from nested screens go up to the parent
 * coordinator, while a request for the next step pushes a nested screen onto the inner router.
 */
package com.zenberel.delivery.ui.country.select_country_flow

import navigation.Router
import coordinator.CountrySelectionListener as CountryCoordinator
import countryflow.CountryNavigationListener
import countryflow.CountrySelectionListener
import moxy.MvpView
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.model.appconfig.AppConfigSource

class SelectCountryFlowPresenter(
    innerRouter: Router,
    private val coordinator: CountryCoordinator,
    private val screenFactory: SelectCountryFlowScreenFactory,
    private val appConfigProvider: AppConfigSource,
) :
    BaseMoxyFlowPresenter<MvpView>(innerRouter),
    CountrySelectionListener,
    CountryNavigationListener {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // newRootScreen clears the inner stack first, so the initial screen is always its only
        // entry.
        router.newRootScreen(screenFactory.createInitialScreen(this))

        // Refresh the app config
        appConfigProvider.getClientConfigResource().update()
    }

    /**
     * A pick maps to onCountrySelected and a selection maps to onCountrySwitched, so keep this
     * pairing when renaming either side.
     */
    override fun onCountryPicked(country: Country) {
        coordinator.onCountrySelected(country)
    }

    override fun onCountrySelected(country: Country) {
        coordinator.onCountrySwitched(country)
    }

    override fun onNavigateNext() {
        router.navigateTo(screenFactory.createNestedScreen(this))
    }
}
