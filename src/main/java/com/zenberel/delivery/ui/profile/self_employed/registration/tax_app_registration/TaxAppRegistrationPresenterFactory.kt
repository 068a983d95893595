/*
 * Builds a TaxAppRegistrationPresenter for TaxAppRegistrationFragment by passing its three
 * dependencies straight into the constructor in the same order, so each call returns a new
 * presenter.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration

import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import selfemployed.SelfEmployedRepository

class TaxAppRegistrationPresenterFactory : PresenterFactory<TaxAppRegistrationFragment>() {
    fun createPresenter(
        selfEmployedProvider: SelfEmployedRepository,
        strings: Strings,
        courierProvider: CourierProvider
    ): TaxAppRegistrationPresenter {
        return TaxAppRegistrationPresenter(selfEmployedProvider, strings, courierProvider)
    }
}
