package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.mibetec.base.ui.trivial.OnceViewState

// Moxy locates this provider by the presenter's class name followed by "$$ViewStateProvider"
class `AcceptPublicOfferPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AcceptPublicOfferViewState()
}

/** Alerts and navigation run once; the rest keep their latest call (AddToEndSingle). */
class AcceptPublicOfferViewState : OnceViewState<AcceptPublicOfferView>(), AcceptPublicOfferView {
    override fun showProgress(visible: Boolean) = latest("showProgress") { it.showProgress(visible) }
    override fun showLoading() = latest("showLoading") { it.showLoading() }
    override fun loadPublicOffer(url: String) = latest("loadPublicOffer") { it.loadPublicOffer(url) }
    override fun showError(message: String) = once("showError") { it.showError(message) }
    override fun showNetworkError() = once("showNetworkError") { it.showNetworkError() }
    override fun onOfferAccepted() = once("onOfferAccepted") { it.onOfferAccepted() }
    override fun hideLoading() = latest("hideLoading") { it.hideLoading() }
}
