/*
 * Builds the dialog's presenter from the fragment's own arguments. The fragment must already carry
 * the details set by newInstance, or getDetails throws.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails

import templates.ApiTemplateFormatter
import presentation.PresenterFactory as FragmentPresenterFactory2
import ru.mibetec.base.resource.strings.Strings

class PresenterFactory : FragmentPresenterFactory2<FullTariffDetailsDialogFragment>() {

    fun createPresenter(
        fragment: FullTariffDetailsDialogFragment,
        apiTemplateFormatterContract: ApiTemplateFormatter,
        strings: Strings
    ): FullTariffDetailsPresenter = FullTariffDetailsPresenter(
        fragment.getDetails(),
        apiTemplateFormatterContract,
        strings
    )
}
