/*
 * Moxy view whose loading state keeps only the latest call, replayed after reattaching.
 */
package com.zenberel.delivery.ui.country.select_language_flow

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface SelectLanguageFlowView : MvpView {

    fun setLoading(isLoading: Boolean)
}
