/*
 * Builds a TaxiAutoAssignPresenter from a courier provider, a router and a string source; each
 * createPresenter call returns a new instance.
 */
package com.zenberel.delivery.ui.taxi.autoassign

import navigation.Router
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider

class TaxiAutoAssignPresenterProvider : PresenterFactory<TaxiAutoAssignFragment>() {

    fun createPresenter(courierProvider: CourierProvider, router: Router, strings: Strings): TaxiAutoAssignPresenter {
        return TaxiAutoAssignPresenter(courierProvider, router, strings)
    }
}
