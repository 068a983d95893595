/*
 * Wires the registration flow presenter to the router of the fragment's innerCicerone. The flow's
 * screens are therefore opened by that nested router rather than by any outer one.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration

import presentation.PresenterFactory
import ru.mibetec.model.courier.CourierProvider
import selfemployed.SelfEmployedRepository

class SelfEmployedRegistrationFlowPresenterFactory : PresenterFactory<SelfEmployedRegistrationFlowFragment>() {

    fun create(
        courierProvider: CourierProvider,
        fragment: SelfEmployedRegistrationFlowFragment,
        selfEmployedProvider: SelfEmployedRepository,
        screenFactory: SelfEmployedRegistrationScreenFactory
    ): SelfEmployedRegistrationFlowPresenter {
        return SelfEmployedRegistrationFlowPresenter(
            innerRouter = fragment.innerCicerone.router,
            selfEmployedProvider = selfEmployedProvider,
            courierProvider = courierProvider,
            screenFactoryContract = screenFactory
        )
    }
}
