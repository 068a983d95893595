/*
 * Every command but showError is AddToEndSingle, so a view that attaches again gets the last
 * texts, list, control visibility and confirm state again; showError runs once.
 */
package ru.mibetec.ui.district

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The preferred district screen: the district list with its controls and texts.
 */
interface DistrictView : MvpView {
    @AddToEndSingle
    fun showTexts(title: String, confirmButtonText: String, skipButtonText: String)

    @AddToEndSingle
    fun showDistricts(items: List<ViewTypedAdapter>)

    @AddToEndSingle
    fun showControls(visible: Boolean)

    @AddToEndSingle
    fun setConfirmEnabled(enabled: Boolean)

    @OneExecution
    fun showError(message: String)
}
