/*
 * Builds the flow presenter from the fragment's context and its inner Cicerone router.
 * requireContext throws if the fragment is not attached, so create must run after attachment.
 */
package com.zenberel.delivery.ui.country.change_language_flow

import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.model.courier.CourierProvider

class PresenterFactory : presentation.PresenterFactory<ChangeLanguageFlowFragment>() {

    fun create(
        fragment: ChangeLanguageFlowFragment,
        screenFactoryContract: ScreenFactory,
        countryProvider: CountryProvider,
        courierProvider: CourierProvider
    ): ChangeLanguageFlowPresenter {
        val context = fragment.requireContext()
        val innerRouter = fragment.innerCicerone.router
        return ChangeLanguageFlowPresenter(
            context,
            innerRouter,
            screenFactoryContract,
            countryProvider,
            courierProvider
        )
    }
}
