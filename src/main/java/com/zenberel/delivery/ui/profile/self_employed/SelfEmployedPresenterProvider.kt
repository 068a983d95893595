/*
 * Builds the flow presenter and passes it the fragment's inner Cicerone router, so screen
 * replacements happen in the fragment's own navigation stack rather than the activity's.
 */
package com.zenberel.delivery.ui.profile.self_employed

import ru.mibetec.model.courier.CourierProvider
import presentation.PresenterFactory

class SelfEmployedPresenterProvider : PresenterFactory<SelfEmployedFlowFragment>() {

    fun createPresenter(
        fragment: SelfEmployedFlowFragment,
        screenFactoryContract: ScreenFactoryContract,
        courierProvider: CourierProvider,
    ): SelfEmployedFlowPresenter {
        return SelfEmployedFlowPresenter(
            innerRouter = fragment.innerCicerone.router,
            screenFactoryContract = screenFactoryContract,
            courierProvider = courierProvider,
        )
    }
}
