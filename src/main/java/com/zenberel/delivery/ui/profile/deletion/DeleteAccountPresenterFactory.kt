/*
 * Builds a DeleteAccountPresenter for DeleteAccountFragment by passing the four dependencies
 * straight to its constructor. It keeps no state of its own.
 */
package com.zenberel.delivery.ui.profile.deletion

import time.Clock
import com.zenberel.delivery.model.registration.VerificationCodeProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider
import presentation.PresenterFactory

class DeleteAccountPresenterFactory : PresenterFactory<DeleteAccountFragment>() {
    fun createPresenter(
        clock: Clock,
        courierProvider: CourierProvider,
        strings: Strings,
        verificationCodeProvider: VerificationCodeProvider,
    ): DeleteAccountPresenter {
        return DeleteAccountPresenter(clock, courierProvider, strings, verificationCodeProvider)
    }
}
