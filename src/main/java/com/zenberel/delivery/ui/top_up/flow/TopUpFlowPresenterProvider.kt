/*
 * Builds the flow presenter from the fragment, wiring its inner router and the source taken from
 * its arguments together with the A/B and courier providers.
 */
package com.zenberel.delivery.ui.top_up.flow

import app.abtest.AbTestProvider
import presentation.PresenterFactory
import ru.mibetec.model.courier.CourierProvider

class TopUpFlowPresenterProvider : PresenterFactory<TopUpFlowFragment>() {

    fun createPresenter(
        fragment: TopUpFlowFragment,
        abTestingProvider: AbTestProvider,
        courierProvider: CourierProvider
    ): TopUpFlowPresenter =
        TopUpFlowPresenter(
            fragment.innerCicerone.router,
            fragment.source,
            abTestingProvider,
            courierProvider
        )

}
