/*
 * Builds the presenter, taking the offer URL from the fragment's arguments.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining

import presentation.PresenterFactory2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider

class ObtainBackpackPresenterFactory : PresenterFactory2<ObtainBackpackFragment>() {

    fun createPresenter(
        courierProvider: CourierProvider,
        fragment: ObtainBackpackFragment,
        strings: Strings
    ) = ObtainBackpackPresenter(
        courierProvider,
        fragment.publicOfferUrl,
        strings
    )
}
