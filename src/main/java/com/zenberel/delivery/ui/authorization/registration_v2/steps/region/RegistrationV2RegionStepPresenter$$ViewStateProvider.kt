/*
 * Provides the view state for the region step presenter. RegionStepViewState routes each
 * RegionStepView command through OnceViewState under its method name. Only the error dialog goes
 * through once; all other commands go through latest.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region

import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region.RegionViewItem
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.mibetec.base.ui.trivial.OnceViewState

// Moxy locates this provider by the presenter's class name followed by "$$ViewStateProvider"
class `RegistrationV2RegionStepPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RegionStepViewState()
}

/** The error dialog shows once; every other command keeps its latest call (AddToEndSingle). */
class RegionStepViewState : OnceViewState<RegionStepView>(), RegionStepView {
    override fun showProgress() = latest("showProgress") { it.showProgress() }
    override fun showActionButton() = latest("showActionButton") { it.showActionButton() }
    override fun setTitle(title: String) = latest("setTitle") { it.setTitle(title) }
    override fun setActionButtonText(text: String) = latest("setActionButtonText") { it.setActionButtonText(text) }
    override fun setStepTitle(title: String) = latest("setStepTitle") { it.setStepTitle(title) }
    /**
     * Only the last region list is kept, so a view attaching later is shown the newest list, not
     * the earlier ones.
     */
    override fun showRegions(regions: List<RegionViewItem>) = latest("showRegions") { it.showRegions(regions) }
    /**
     * Stored as well, so a view attaching later is scrolled again to the last requested index.
     */
    override fun scrollToPosition(index: Int) = latest("scrollToPosition") { it.scrollToPosition(index) }
    /**
     * Going through once keeps a dialog the user has already seen from opening again on reattach.
     */
    override fun showErrorDialog(title: String, message: String) = once("showErrorDialog") { it.showErrorDialog(title, message) }
}
