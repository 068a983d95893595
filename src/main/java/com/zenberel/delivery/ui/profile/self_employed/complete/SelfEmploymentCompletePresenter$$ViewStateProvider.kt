package com.zenberel.delivery.ui.profile.self_employed.complete

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.mibetec.base.ui.trivial.OnceViewState

// Moxy locates this provider by the presenter's class name followed by "$$ViewStateProvider"
class `SelfEmploymentCompletePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SelfEmploymentCompleteViewState()
}

/** The error and the confirmation show once; the rest keep their latest call, show and hide pairs under one tag. */
class SelfEmploymentCompleteViewState : OnceViewState<SelfEmploymentCompleteView>(), SelfEmploymentCompleteView {
    override fun showStopProgress() = latest("stopProgress") { it.showStopProgress() }
    override fun hideStopProgress() = latest("stopProgress") { it.hideStopProgress() }
    override fun showError(message: String) = once("showError") { it.showError(message) }
    override fun showStopBeingSelfEmployedConfirmation() =
        once("showStopBeingSelfEmployedConfirmation") { it.showStopBeingSelfEmployedConfirmation() }
    override fun showInfoDialog(bic: String, account: String) = latest("showInfoDialog") { it.showInfoDialog(bic, account) }
    override fun displayGovernmentSubsidiesWarning(subsidies: List<String>) =
        latest("subsidiesWarning") { it.displayGovernmentSubsidiesWarning(subsidies) }
    override fun hideSubsidiesWarning() = latest("subsidiesWarning") { it.hideSubsidiesWarning() }
}
