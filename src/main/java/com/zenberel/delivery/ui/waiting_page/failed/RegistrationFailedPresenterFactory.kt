/*
 * Builds a RegistrationFailedPresenter around the given CourierProvider, and createPresenter
 * returns a new instance on each call.
 */
package com.zenberel.delivery.ui.waiting_page.failed

import presentation.PresenterFactory
import ru.mibetec.model.courier.CourierProvider

class RegistrationFailedPresenterFactory : PresenterFactory<RegistrationFailedFragment>() {
    fun createPresenter(courierProvider: CourierProvider): RegistrationFailedPresenter {
        return RegistrationFailedPresenter(courierProvider)
    }
}
