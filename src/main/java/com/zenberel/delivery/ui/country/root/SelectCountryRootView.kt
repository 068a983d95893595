/*
 * Moxy view contract for the root country step. AddToEndSingle keeps only the latest call of each
 * method and replays it to a recreated view.
 */
package com.zenberel.delivery.ui.country.root

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import ru.mibetec.base.model.country.Country

@AddToEndSingle
interface SelectCountryRootView : MvpView {
    fun showNextStepProgress(show: Boolean)

    fun showCountry(country: Country)

    fun setNextStepButtonVisible(visible: Boolean)
}
