package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions

import selfemployed.SelfEmployedRepository
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import presentation.PresenterFactory

/**
 * Builds a TaxAppPermissionsPresenter from its three dependencies, passed through unchanged in
 * constructor order.
 */
class TaxAppPermissionsPresenterFactory : PresenterFactory<TaxAppPermissionsFragment>() {

    fun createPresenter(
        selfEmployedProvider: SelfEmployedRepository,
        strings: Strings,
        courierProvider: CourierProvider,
    ): TaxAppPermissionsPresenter {
        return TaxAppPermissionsPresenter(selfEmployedProvider, strings, courierProvider)
    }
}
