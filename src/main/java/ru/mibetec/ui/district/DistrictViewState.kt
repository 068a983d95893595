/*
 * Each method passes its call to the attached DistrictView under a tag equal to its own name. The
 * texts, the district list, the controls and the confirm button go through latest. The error
 * message goes through once. The provider below gives Moxy the view state for DistrictPresenter.
 */
package ru.mibetec.ui.district

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.trivial.OnceViewState

/**
 * Keeps the commands of [DistrictView] for the views that attach later, as the strategies on the
 * view's methods say.
 */
class DistrictViewState : OnceViewState<DistrictView>(), DistrictView {

    override fun showTexts(title: String, confirmButtonText: String, skipButtonText: String) =
        latest("showTexts") { it.showTexts(title, confirmButtonText, skipButtonText) }

    override fun showDistricts(items: List<ViewTypedAdapter>) =
        latest("showDistricts") { it.showDistricts(items) }

    override fun showControls(visible: Boolean) = latest("showControls") { it.showControls(visible) }

    override fun setConfirmEnabled(enabled: Boolean) =
        latest("setConfirmEnabled") { it.setConfirmEnabled(enabled) }

    override fun showError(message: String) = once("showError") { it.showError(message) }
}

/**
 * Each call to getViewState builds a new DistrictViewState instance.
 */
class `DistrictPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DistrictViewState()
}
