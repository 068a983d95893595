/*
 * Builds SurgePricingIndicatorPresenter. Its createPresenter takes no fragment, only the two
 * dependencies, which go straight to the constructor.
 */
package com.zenberel.delivery.ui.surge_pricing

import presentation.PresenterFactory2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider

class SurgePricingIndicatorPresenterFactory :
    PresenterFactory2<SurgePricingIndicatorFragment>() {

    fun createPresenter(
        courierProvider: CourierProvider,
        strings: Strings
    ) = SurgePricingIndicatorPresenter(
        courierProvider,
        strings
    )
}
